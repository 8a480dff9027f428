/*
 * Builds a 12-byte START frame carrying targetTime big-endian in bytes 6 to 9, so 300 becomes 00
 * 00 01 2C.
 */
package it.vellevel.rockyrad

class STARTMessage(userInput: UserInput) : RADLinkMessage(12) {

    init {
        val payload = toUByteArray(userInput.targetTime, ByteOrder.LSB)
        message[5] = RADLinkType.START.value.toUByte()
        message[6] = payload[3]
        message[7] = payload[2]
        message[8] = payload[1]
        message[9] = payload[0]

        crcUpdate()
        validate()
    }
}
