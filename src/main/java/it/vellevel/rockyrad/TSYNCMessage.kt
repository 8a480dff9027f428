/*
 * Builds a 32-byte time-sync frame: year, month, day, hour, minute and second each fill four
 * big-endian bytes, starting at offset 6 in steps of 4 and ending at byte 29, just before the CRC.
 */
package it.vellevel.rockyrad

import java.util.Calendar

class TSYNCMessage : RADLinkMessage(32) {

    init {
        message[5] = RADLinkType.TSYNC.value.toUByte()
        // One reading of the clock, so all six fields are of the same moment.
        val now = Calendar.getInstance()
        val year = toUByteArray(now.get(Calendar.YEAR).toUInt(), ByteOrder.MSB)
        // Calendar counts months from 0, so January is sent as 1.
        val month = toUByteArray(now.get(Calendar.MONTH).toUInt() + 1u, ByteOrder.MSB)
        val day = toUByteArray(now.get(Calendar.DAY_OF_MONTH).toUInt(), ByteOrder.MSB)
        val hour = toUByteArray(now.get(Calendar.HOUR_OF_DAY).toUInt(), ByteOrder.MSB)
        val min = toUByteArray(now.get(Calendar.MINUTE).toUInt(), ByteOrder.MSB)
        val sec = toUByteArray(now.get(Calendar.SECOND).toUInt(), ByteOrder.MSB)

        addToMessage(year, 6)
        addToMessage(month, 10)
        addToMessage(day, 14)
        addToMessage(hour, 18)
        addToMessage(min, 22)
        addToMessage(sec, 26)

        crcUpdate()
        validate()
    }
}
