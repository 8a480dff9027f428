/*
 * Tests the frame codec without Android: the CRC, the byte layout of STOP, START and TSYNC frames,
 * parsing a DAQ frame, reading whole frames from a stream however it is split, and rejecting
 * malformed input. Byte 1 of a frame is its full length including the two CRC bytes, so STOP's six
 * bytes plus CRC make 8, START's ten make 12, and the type sits at byte 5.
 */
package it.vellevel.rockyrad

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.FilterInputStream
import java.io.IOException
import java.util.Calendar

class RADLinkMessageTest {

    /** A frame of the given bytes with its CRC appended high byte first. */
    private fun frame(vararg body: Int): ByteArray {
        val bytes = body.map { it.toUByte() }.toUByteArray()
        // The CRC covers every body byte; shr 8 gives its high byte and toByte keeps the low one.
        val crc = RADLinkMessage.crc16(bytes).toInt()
        return (bytes.toByteArray() + byteArrayOf((crc shr 8).toByte(), crc.toByte()))
    }

    private fun receive(bytes: ByteArray) = RADLinkMessage.receive(ByteArrayInputStream(bytes))

    @Test
    fun crc16IsCcittWithInit1D0F() {
        // The check value of CRC-16/AUG-CCITT over "123456789"
        assertEquals(0xE5CCu, RADLinkMessage.crc16("123456789".toByteArray().toUByteArray()))
    }

    @Test
    fun stopIsAnEightByteFrameWithTypeThree() {
        val stop = STOPMessage()
        assertArrayEquals(frame(0xec, 8, 0, 0, 0, 3), stop.data().toByteArray())
        assertEquals(RADLinkType.STOP.value, stop.type())
    }

    @Test
    fun startCarriesTheTargetTimeHighByteFirst() {
        val start = STARTMessage(UserInput().apply { targetTime = 0x01020304u })
        // Target time 0x01020304 appears as 1, 2, 3, 4 right after the type byte.
        assertArrayEquals(frame(0xec, 12, 0, 0, 0, 2, 1, 2, 3, 4), start.data().toByteArray())
    }

    @Test
    fun tsyncCarriesTheDateAndTimeHighByteFirst() {
        val bytes = TSYNCMessage().data()
        assertEquals(32, bytes.size)
        assertEquals(RADLinkType.TSYNC.value, bytes[5].toUInt())
        assertEquals(Calendar.getInstance().get(Calendar.YEAR).toUInt(), RADLinkMessage.repack(bytes.sliceArray(6..9)))
        // Calendar months count from zero, so the frame holds the month plus one; repack joins the
        // four bytes high byte first.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH).toUInt() + 1u, RADLinkMessage.repack(bytes.sliceArray(10..13)))
        // The CRC covers bytes 0 to 29 and fills the last two of the 32.
        assertEquals(RADLinkMessage.crc16(bytes.copyOfRange(0, 30)), RADLinkMessage.repack(bytes.sliceArray(30..31)))
    }

    @Test
    fun receivedDaqFrameIsParsed() {
        val received = receive(frame(0xec, 18, 0, 0, 0, 1, 0, 4, 0x12, 0x01, 0x02, 0x03, 0x13, 0, 0x12, 0x34))
        assertEquals(RADLinkType.DAQ.value, received.type())
        val daq = DAQMessage(received.data())
        assertEquals(GeigerStatus.DAQ.value, daq.GGRStatus)
        assertEquals(0x010203u, daq.LT)
        // The expected values sit in the frame as 01 02 03 and 12 34, high byte first.
        assertEquals(0x1234u, daq.counts)
    }

    @Test
    fun framesAreTakenFromTheStreamByTheirSizeHoweverTheyArrive() {
        val stop = frame(0xec, 8, 0, 0, 0, 3)
        val start = STARTMessage(UserInput().apply { targetTime = 60u }).data().toByteArray()
        val together = ByteArrayInputStream(stop + start)
        assertArrayEquals(stop, RADLinkMessage.receive(together).data().toByteArray())
        assertArrayEquals(start, RADLinkMessage.receive(together).data().toByteArray())
        val threeBytesARead = object : FilterInputStream(ByteArrayInputStream(start)) {
            // Serving at most three bytes per read shows receive keeps reading until the whole
            // frame is in.
            override fun read(b: ByteArray, off: Int, len: Int) = super.read(b, off, minOf(len, 3))
        }
        assertArrayEquals(start, RADLinkMessage.receive(threeBytesARead).data().toByteArray())
    }

    @Test
    fun malformedFramesAreRejected() {
        val good = frame(0xec, 8, 0, 0, 0, 3)
        // A wrong first byte, a corrupted CRC byte, a frame cut to seven bytes and an empty stream
        // all end in IOException.
        assertThrows(IOException::class.java) { receive(good.copyOf().also { it[0] = 0x55 }) }
        assertThrows(IOException::class.java) { receive(good.copyOf().also { it[7] = (it[7] + 1).toByte() }) }
        assertThrows(IOException::class.java) { receive(good.copyOf(7)) }
        assertThrows(IOException::class.java) { receive(ByteArray(0)) }
        assertThrows(IllegalArgumentException::class.java) { RADLinkMessage(7) }
        assertThrows(IllegalArgumentException::class.java) { DAQMessage(receive(good).data()) }
    }
}
