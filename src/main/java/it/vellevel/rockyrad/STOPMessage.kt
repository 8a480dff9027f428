/*
 * Builds the minimal eight-byte frame with STOP as its type byte.
 */
package it.vellevel.rockyrad

class STOPMessage : RADLinkMessage() {

    init {
        message[5] = RADLinkType.STOP.value.toUByte()
        crcUpdate()
        validate()
    }
}
