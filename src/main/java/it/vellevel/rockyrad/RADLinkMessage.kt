/*
 * Builds and checks binary frames: byte 0 is the marker 0xEC, byte 1 the total length, bytes 3 to
 * 5 the type, and the last two bytes a CRC-16 over all bytes before them. Subclasses write their
 * fields into message, then call crcUpdate before validate, which rejects a stale CRC. receive
 * reads one frame from a stream and checks it the same way.
 */
package it.vellevel.rockyrad

import java.io.IOException
import java.io.InputStream

open class RADLinkMessage {
    /**
     * Whole frame from marker to CRC; its length must equal byte 1, which validate enforces.
     */
    protected var message: UByteArray

    companion object {
        /**
         * LSB puts the low byte first, so 0x12345678 gives 78 56 34 12, while MSB gives 12 34 56
         * 78.
         */
        @JvmStatic protected fun toUByteArray(value: UInt, order: ByteOrder = ByteOrder.LSB) : UByteArray {
            val ret = UByteArray(4)

            if (order == ByteOrder.LSB) {
                ret[0] = (value and 0x000000FFu).toUByte()
                ret[1] = (value and 0x0000FF00u shr 8).toUByte()
                ret[2] = (value and 0x00FF0000u shr 16).toUByte()
                ret[3] = (value and 0xFF000000u shr 24).toUByte()
            }
            else if (order == ByteOrder.MSB) {
                ret[3] = (value and 0x000000FFu).toUByte()
                ret[2] = (value and 0x0000FF00u shr 8).toUByte()
                ret[1] = (value and 0x00FF0000u shr 16).toUByte()
                ret[0] = (value and 0xFF000000u shr 24).toUByte()
            }

            return ret
        }

        // Repack bytes (most significant first) into a UInt
        fun repack(bytes: UByteArray) : UInt {
            // Reversing gives the last byte weight 1, so [0x01, 0x02] becomes 0x0102.
            val rev = bytes.reversedArray()

            var total = 0u
            for ((i, value) in rev.withIndex()) {
                total += value.toUInt() shl (i*8)
            }

            return total
        }

        // CCITT (CRC-16) (init 0x1D0F, poly 0x1021 (x16+x12+x5+1))
        fun crc16(buffer: UByteArray) : UInt {
            // Works byte by byte with shifts instead of a table; crcUpdate and validate both run
            // it over all but the last two bytes.
            var crc = 0x1D0Fu
            for (j in buffer) {
                var result = crc
                result = result shl 8 or (result shr 8) and 0xffffu
                result = result xor (j.toUInt() and 0xffu)
                result = result xor ((result and 0xffu) shr 4)
                result = result xor ((result shl 8) shl 4 and 0xffffu)
                result = result xor (((result and 0xffu) shl 4) shl 1 and 0xffffu)
                crc = result and 0xffffu
            }

            return crc and 0xffffu
        }

        // receive binary data from socket: one frame, its 2-byte header first and then as many
        // bytes as its size byte gives, however the stream splits or joins frames
        fun receive(inputStream: InputStream) : RADLinkMessage {
            val buffer = ByteArray(512)
            var numBytes = 0
            var frameSize = 2
            // The first pass asks for just two bytes, so numBytes lands exactly on 2 and byte 1
            // then sets the real length; a size byte below 2 ends the loop and validate throws.
            while (numBytes < frameSize) {
                val read = inputStream.read(buffer, numBytes, frameSize - numBytes)
                if (read < 0) throw IOException("Invalid Socket")
                numBytes += read
                if (numBytes == 2) frameSize = buffer[1].toInt() and 0xff
            }
            return RADLinkMessage(buffer.toUByteArray().sliceArray(IntRange(0, numBytes-1)))
        }
    }

    // constructor used in receiving message, and by DAQMessage
    protected constructor(buffer: UByteArray) : this() {
        message = buffer
        // Received bytes are checked as given, so a bad marker, length or CRC raises IOException.
        validate()
    }

    constructor() {
        message = UByteArray(8)
        message[0] = 0xec.toUByte()
        message[1] = 8.toUByte()

        crcUpdate()
        validate()
    }

    constructor(size: Int) : this() {
        if (size < 8)
            throw IllegalArgumentException("Invalid RADLinkMessage SIZE")

        // The delegated eight-byte frame is replaced; a size above 255 wraps in byte 1, so
        // validate throws.
        message = UByteArray(size)
        message[0] = 0xec.toUByte()
        message[1] = size.toUByte()

        crcUpdate()
        validate()
    }

    protected fun validate() {
        if (message[0] != 0xec.toUByte())
            throw IOException("Invalid RADLinkMessage STX")

        if ((message.size != size()) or (message.size < 8))
            throw IOException("Invalid RADLinkMessage SIZE")

        if (crc() != crc16(message.copyOfRange(0, message.size-2)))
            throw IOException("Invalid RADLinkMessage CRC")
    }

    protected fun addToMessage(payload: UByteArray, idx: Int) {
        for (i in payload.indices) {
            message[idx + i] = payload[i]
        }
    }

    fun data(): UByteArray {
        return message.copyOf()
    }

    fun size(): Int {
        return message[1].toInt()
    }

    fun type(): UInt {
        // Weights the three type bytes by 16, 4 and 1; the shown subclasses set only byte 5.
        return (message[3].toUInt() shl 4) + (message[4].toUInt() shl 2) + message[5].toUInt()
    }

    fun crc(): UInt {
        // Read big-endian from the last two bytes, the order crcUpdate writes.
        val lsb = message[message.size - 1].toUInt()
        val msb = message[message.size - 2].toUInt()
        return (msb shl 8) + lsb
    }

    fun crcUpdate(): UInt {
        val crc = crc16(message.copyOfRange(0, message.size -2))
        val pack = toUByteArray(crc)
        // pack is little-endian, so its low byte goes last and the high byte just before it.
        message[message.size - 1] = pack[0]
        message[message.size - 2] = pack[1]

        return crc
    }

    override fun toString(): String {
        return message.toHexString(startIndex = 0, endIndex = message.size, format = HexFormat.Default)
    }
}
