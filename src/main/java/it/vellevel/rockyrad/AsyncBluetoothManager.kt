package it.vellevel.rockyrad

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

class AsyncBluetoothManager {

    private var mMessenger: Messenger? = null

    private var mConnectThread: ConnectThread? = null
    private var mConnectedThread: ConnectedThread? = null
    /**
     * Only updateState() changes this. Reads are synchronized so the worker threads and callers
     * see the latest value.
     */
    var state: Int = 0
        private set
        @Synchronized get() = field

    companion object {
        // UUID for a RFCOMM Bluetooth Socket, this is officially fixed and equals 0x1101!
        private const val TAG = "BLT"
        /**
         * Standard Serial Port Profile UUID. The remote device must advertise this service record,
         * or the RFCOMM connect fails.
         */
        private val SERIAL_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")
        // Bluetooth states
        const val STATE_NONE = 0       // we're doing nothing
        const val STATE_CONNECTING = 1 // now initiating an outgoing connection
        const val STATE_CONNECTED = 2  // now connected to a remote device
        // Bluetooth Message Logs
        const val MESSAGE_STATE_CHANGE = 3
        const val MESSAGE_READ = 4
        const val MESSAGE_WRITE = 5
    }

    fun setMessenger(messenger: Messenger?) {
        mMessenger = messenger
    }

    /**
     * If no messenger has been set, the message is dropped. A RemoteException is logged and not
     * rethrown.
     */
    private fun sendToMessenger(message: Message) {
        if(mMessenger != null) {
            try {
                mMessenger!!.send(message)
            } catch (e: RemoteException) {
                Log.e(TAG, "Unable to send message")
            }
        }
    }

    /**
     * A MESSAGE_STATE_CHANGE goes out only on a real change, with the new state in arg1 and -1 in
     * arg2. A repeated STATE_NONE, as from cancel() followed by stop(), is sent only once.
     */
    @Synchronized private fun updateState(newState: Int) {
        val oldState = state
        if(oldState != newState) {
            state = newState
            Log.d(TAG, "updateState() $oldState -> $newState")
            // notify the parent activity for this connection
            val toSend = Message.obtain(null, MESSAGE_STATE_CHANGE, newState, -1)
            sendToMessenger(toSend)
        }
    }

    /**
     * The old link is torn down before a new ConnectThread starts, so two sockets to the device
     * are never handed to ConnectedThreads from one call.
     */
    @Synchronized fun connect(device: BluetoothDevice) {

        // Cancel any thread attempting to make a connection, also one that has not yet reported
        // STATE_CONNECTING
        if(mConnectThread != null) {
            Log.d(TAG, "Cancel ConnectThread")
            mConnectThread!!.cancel()
            mConnectThread = null
        }

        // Cancel any thread currently running a connection
        if (mConnectedThread != null) {
            Log.d(TAG, "Cancel ConnectedThread")
            mConnectedThread!!.cancel()
            mConnectedThread = null
        }

        // Start the thread to manage the connection and perform transmissions
        mConnectThread = ConnectThread(device)
        mConnectThread!!.start()
    }

    /**
     * Closes whichever sockets exist and always ends in STATE_NONE.
     */
    @Synchronized fun stop() {
        Log.d(TAG, "stop")
        if(mConnectThread != null) {
            mConnectThread!!.cancel()
            mConnectThread = null
        }
        if(mConnectedThread != null) {
            mConnectedThread!!.cancel()
            mConnectedThread = null
        }
        updateState(STATE_NONE)
    }

    /**
     * Writes are dropped unless connected. A failed write tears down the whole connection through
     * stop().
     */
    fun write(bytes: ByteArray?) {
        if(state == STATE_CONNECTED) {
            if (mConnectedThread != null) {
                try {
                    mConnectedThread!!.write(bytes)
                } catch (e: IOException) {
                    Log.e(
                        TAG,
                        "Error occurred when sending data, closing connection...",
                        e
                    )
                    this.stop()
                }
            }
        }
    }

    private inner class ConnectThread(device: BluetoothDevice) : Thread() {

        private val mmSocket: BluetoothSocket?
        private val mmDevice: BluetoothDevice

        init {
            var tmp: BluetoothSocket? = null
            mmDevice = device
            try {
                // Get a BluetoothSocket for a connection with the given BluetoothDevice
                tmp = device.createRfcommSocketToServiceRecord(SERIAL_UUID)
            } catch (e: IOException) {
                Log.e(TAG, "Socket's create() method failed", e)
            }
            mmSocket = tmp
        }

        /**
         * STATE_CONNECTING is reported before the blocking connect(), so listeners see it while
         * the attempt is in progress.
         */
        override fun run() {
            try {
                // Connect to the remote device through the socket. This call blocks
                // until it succeeds or throws an exception.
                updateState(STATE_CONNECTING)
                mmSocket!!.connect()
            } catch (connectException: IOException) {
                // Unable to connect; close the socket and return.
                try {
                    mmSocket!!.close()
                } catch (closeException: IOException) {
                    Log.e(TAG, "Could not close the client socket", closeException)
                    return
                }
                // Unless connect() or stop() cancelled this attempt and reported it, report STATE_NONE.
                synchronized(this@AsyncBluetoothManager) { if (mConnectThread === this) updateState(STATE_NONE) }
                return
            }

            // This thread needs now to connect to the controller thread
            updateState(STATE_CONNECTED)
            // The connected socket is handed to ConnectedThread. This thread ends right after
            // starting it.
            mConnectedThread = ConnectedThread(mmSocket)
            mConnectedThread!!.start()
        }

        // Closes the client socket and causes the thread to finish.
        @Synchronized fun cancel() {
            // Closing the socket from another thread makes a blocking connect() throw IOException,
            // which ends run().
            try {
                // This will also cause the thread to finish.
                mmSocket!!.close()
                // State change
                updateState(STATE_NONE)
            } catch (e: IOException) {
                Log.e(TAG, "Could not close the client socket", e)
            }
        }

    }

    /**
     * Owns the open socket. Its thread reads frames until the stream fails, and write() is called
     * from the caller's thread.
     */
    private inner class ConnectedThread(private val mmSocket: BluetoothSocket?) : Thread() {

        private val mmInStream: InputStream?
        private val mmOutStream: OutputStream?

        init {
            var tmpIn: InputStream? = null
            var tmpOut: OutputStream? = null
            try {
                tmpIn = mmSocket!!.inputStream
            } catch (e: IOException) {
                Log.e(TAG, "Error occurred when creating input stream", e)
            }
            try {
                tmpOut = mmSocket!!.outputStream
            } catch (e: IOException) {
                Log.e(TAG, "Error occurred when creating output stream", e)
            }
            mmInStream = tmpIn
            mmOutStream = tmpOut
        }

        /**
         * A frame that receive() rejects with IllegalArgumentException is skipped and reading goes
         * on. An IOException, including one caused by cancel() closing the socket, ends the loop,
         * and one that cancel() did not cause also stops the connection.
         */
        override fun run() {
            // Keep listening to the InputStream until an exception occurs
            while (true) {
                try {
                    // Read from the InputStream
                    val incoming = RADLinkMessage.receive(mmInStream!!)
                    // The parsed RADLinkMessage travels in obj, and the activity handler casts it
                    // back.
                    val readMsg = Message.obtain(null, MESSAGE_READ, incoming)
                    sendToMessenger(readMsg)
                } catch (e: IllegalArgumentException) {
                    Log.d(TAG, e.message!!)
                }
                catch (e: IOException) {
                    Log.d(TAG, e.message!!)
                    break
                }
            }
            // Unless cancel() ended the loop, the link is gone: close it and report STATE_NONE.
            synchronized(this@AsyncBluetoothManager) { if (mConnectedThread === this) this@AsyncBluetoothManager.stop() }
        }

        // Call this from the main activity to send data to the remote device.
        fun write(bytes: ByteArray?) {
            // An IOException propagates to AsyncBluetoothManager.write(), which then stops the
            // connection.
            mmOutStream!!.write(bytes)

            // Share the sent message with the UI activity.
            val writtenMsg = Message.obtain(null, MESSAGE_WRITE, -1, -1, bytes)
            sendToMessenger(writtenMsg)
        }

        /**
         * Closing the socket unblocks the pending read in run(), which then exits.
         */
        @Synchronized fun cancel() {
            try {
                mmSocket!!.close()
            } catch (e: IOException) {
                Log.e(TAG, "Could not close the connect socket", e)
            }
        }

    }

}
