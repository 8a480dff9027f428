package it.vellevel.rockyrad

import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.util.Log

/**
 * Log tag shared by every message this file writes.
 */
private const val TAG = "BluetoothService"
/**
 * Background service that manages the AsyncBluetoothManager
 */
class BluetoothService : Service() {

    /**
     * Implementation of a Handler able to interact with the Messenger
     */
    class IncomingHandler: Handler(Looper.getMainLooper()) {

        /**
         * Receive a message from the UI thread and use it in the BluetoothService
         * @param msg message to handle
         */
        override fun handleMessage(msg: Message) {
            // Any other code is ignored. A wrong obj type for a code throws ClassCastException.
            when(msg.what) {
                //Write
                0x00 -> {
                    //Get the message composed in LiveFragment
                    val message = msg.obj as RADLinkMessage

                    //Send message with bluetooth
                    bluetoothManager.write(message.data().toByteArray())

                    //Log the message sent
                    Log.d(TAG, message.toString())
                }
                //Connect
                0x01 -> {
                    //Get the target device
                    val target = msg.obj as BluetoothDevice

                    //Set up bluetoothManager
                    mClient = msg.replyTo
                    // The latest replyTo replaces any earlier client messenger and may be null.
                    bluetoothManager.setMessenger(mClient)

                    //Check for state and if different, connect
                    if(bluetoothManager.state != AsyncBluetoothManager.STATE_CONNECTED){
                        bluetoothManager.connect(target)
                        Log.d(TAG, "CNN!")
                    }
                }
                //Disconnect
                0x02 -> {
                    bluetoothManager.stop()
                    Log.d(TAG, "DISC")
                }
                //Disconnect after sending a message
                0x03 -> {
                    //Get the message composed in LiveFragment
                    val message = msg.obj as RADLinkMessage

                    //Send the message with bluetooth
                    bluetoothManager.write(message.data().toByteArray())

                    //Log the sent message
                    Log.d(TAG, message.toString())

                    //Disconnect
                    bluetoothManager.stop()
                    // Stop comes after write, so the message is issued while the link is still
                    // open.
                    Log.d(TAG, "DISC")

                }
            }
        }
    }

    /**
     * Binding of the service to the UI thread
     */
    override fun onBind(intent: Intent): IBinder? {
        return mMessenger.binder
    }

    /**
     * The handler runs on the main looper, so incoming commands are handled one at a time on the
     * main thread.
     */
    private val mMessenger = Messenger(IncomingHandler())

    companion object{
        // The manager lives in the companion object, so all instances of this service share one
        // connection. The handler is a nested class, not an inner one, so it can only reach these
        // companion members.
        private val bluetoothManager = AsyncBluetoothManager()
        var mClient: Messenger? = null
    }
}
