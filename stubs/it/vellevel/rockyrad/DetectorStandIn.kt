// Stand-in for the RockyRAD Geiger detector, a device that can't be had here: paired through
// Robolectric's Bluetooth shadows, it serves the RFCOMM socket the app opens to it. Like the real
// detector it takes a new connection after the app has closed the last one: DetectorSocketShadow,
// registered for every test in robolectric.properties, gives the next connection a new socket.
package it.vellevel.rockyrad

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import java.util.UUID
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothSocket

/**
 * A bonded device named [name]. It reads the frames the app writes, checking them with
 * RADLinkMessage's own rules, and answers in the same format. After START with a target time T it
 * measures [countsPerSecond] counts a second: each [tick] sends a DAQ frame with the live time
 * climbing to T, and reaching T sends a DONE frame. STOP ends the acquisition with a DONE frame at
 * once; TSYNC is accepted. Nothing runs by itself: a test steps it with [serve] and [tick], which
 * work on the connection that is open now.
 */
class DetectorStandIn(name: String = "RockyRAD 01", private val countsPerSecond: UInt = 7u) {

    val device: BluetoothDevice = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        .also { shadowOf(it).setName(name) }

    /** Frames the app wrote, in order. */
    val received = mutableListOf<RADLinkMessage>()

    /** Frames sent to the app, in order. */
    val sent = mutableListOf<RADLinkMessage>()

    var acquiring = false
        private set
    private var targetTime = 0u
    private var liveTime = 0u

    /** The socket last served; once the app has closed it, [serve] still reads what was written before. */
    private var served: BluetoothSocket? = null

    /** The socket of the connection open now, or of the next one once the app has closed the last. */
    private val socket: BluetoothSocket
        get() = served?.takeIf { it.isConnected }
            ?: device.createRfcommSocketToServiceRecord(SERIAL_UUID).also { served = it }

    fun pair() {
        val adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setBondedDevices(setOf(device))
    }

    /** Reads and answers every frame the app has written so far. */
    fun serve() {
        // A closed connection's last frames first, then the open one's.
        for (connection in listOfNotNull(served, socket).distinct()) {
            val sink = shadowOf(connection).outputStreamSink
            while (sink.available() > 0) {
                val message = RADLinkMessage.receive(sink)
                received += message
                when (message.type()) {
                    RADLinkType.START.value -> start(RADLinkMessage.repack(message.data().sliceArray(6..9)))
                    RADLinkType.STOP.value -> if (acquiring) finish()
                }
            }
        }
    }

    /** Starts an acquisition of [seconds] live time, as a START frame or the detector's own button does. */
    fun start(seconds: UInt) {
        targetTime = seconds
        liveTime = 0u
        acquiring = true
    }

    /** Lets [seconds] of live time pass in an acquisition and reports it. */
    fun tick(seconds: UInt = 1u) {
        if (!acquiring) return
        liveTime = minOf(liveTime + seconds, targetTime)
        send(DAQFrame(GeigerStatus.DAQ, liveTime, liveTime * countsPerSecond))
        if (liveTime == targetTime) finish()
    }

    private fun finish() {
        acquiring = false
        send(DAQFrame(GeigerStatus.DONE, liveTime, liveTime * countsPerSecond))
    }

    /** Writes one frame and waits until the app has read it, so frames never run together. */
    private fun send(frame: RADLinkMessage) {
        sent += frame
        shadowOf(socket).inputStreamFeeder.write(frame.data().toByteArray())
        val deadline = System.currentTimeMillis() + 5000
        while (socket.inputStream.available() > 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(5)
        }
    }

    /** An 18-byte DAQ frame: status in bytes 6..7, live time in 9..11 after its tag 0x12, counts in 13..15 after 0x13. */
    private class DAQFrame(status: GeigerStatus, liveTime: UInt, counts: UInt) : RADLinkMessage(18) {
        init {
            message[5] = RADLinkType.DAQ.value.toUByte()
            addToMessage(toUByteArray(status.value, ByteOrder.MSB).sliceArray(2..3), 6)
            addToMessage(ubyteArrayOf(0x12u) + toUByteArray(liveTime, ByteOrder.MSB).sliceArray(1..3), 8)
            addToMessage(ubyteArrayOf(0x13u) + toUByteArray(counts, ByteOrder.MSB).sliceArray(1..3), 12)
            crcUpdate()
            validate()
        }
    }

    companion object {
        private val SERIAL_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")
    }
}

/**
 * Robolectric hands every RFCOMM connection one shared socket. Once the app closes it, this drops
 * it, so that the app's next connection to the detector gets a new socket, as a real one would.
 */
@Implements(BluetoothSocket::class)
class DetectorSocketShadow : ShadowBluetoothSocket() {
    @Implementation
    override fun close() {
        super.close()
        ShadowBluetoothDevice.reset()
    }
}
