package it.vellevel.rockyrad

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Base for screens that talk to the RockyRAD through BluetoothService. It handles binding, the
 * Messenger exchange in both directions and the connection state.
 */
abstract class BluetoothActivity : AppCompatActivity() {

    private lateinit var bluetoothAdapter: BluetoothAdapter
    /**
     * Scoped to the activity by viewModels(), so connectionStatus survives configuration changes.
     */
    protected val myViewModel: MyViewModel by viewModels()

    // Input from EditTexts
    protected val userInput = UserInput()

    // Bluetooth permissions
    protected val requestBTPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                // The result is only logged; no later step here waits on the grant.
                Log.i("Permission: ", "Granted")
            } else {
                Log.i("Permission: ", "Denied")
            }
        }

    companion object {
        private const val TAG: String = "BluetoothActivity"
    }

    // Messengers for Bluetooth Service
    private var mBound: Boolean = false
    private var outboundMessenger: Messenger? = null
    /** Defines callbacks for service binding, passed to bindService() */
    private val connection = object : ServiceConnection {
        // Until this runs, outboundMessenger is null and sendToBluetoothService() drops messages.
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // Wrap the service binder in a Messenger to talk to the Bluetooth Service
            Log.d("TAG", "Service connected!")
            outboundMessenger = Messenger(service)
            mBound = true
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            // Only the flag is cleared; the old outboundMessenger is kept.
            mBound = false
        }
    }
    // Handler of messages from Bluetooth Service
    private val myHandler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so handlers may touch views. Codes other than state change and
        // read, such as MESSAGE_WRITE, are ignored.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                AsyncBluetoothManager.MESSAGE_STATE_CHANGE -> {
                    handleStateChanged(msg.arg1)
                }
                AsyncBluetoothManager.MESSAGE_READ -> {
                    val inc = msg.obj as RADLinkMessage
                    Log.d("HND", "Received!")
                    handleIncomingMessage(inc)
                }
            }
        }
    }
    /**
     * Passed as replyTo so the service can send state changes and incoming frames back here.
     */
    protected val inboundMessenger = Messenger(myHandler)

    /**
     * The service is started as well as bound, so it keeps running after onStop() unbinds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // Start BLT Service
        startService(Intent(this, BluetoothService::class.java))

        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // Bluetooth permission request
        if(Build.VERSION.SDK_INT > 30) {
            // BLUETOOTH_CONNECT is a runtime permission only from API 31, hence the check for SDK
            // above 30.
            requestBTPermission()
        }

        // Bluetooth initialization
        bluetoothAdapter = getSystemService(BluetoothManager::class.java).adapter
        if (!bluetoothAdapter.isEnabled) {
            // If the user declines to enable Bluetooth, the activity finishes.
            val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){result ->
                if (result.resultCode != RESULT_OK){
                    // Bluetooth not enabled; finish activity
                    finish()
                }
            }
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startForResult.launch(enableBtIntent)
        }

        // Bind BLT Service to this activity
        Intent(this, BluetoothService::class.java).also { intent ->
            bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }

    }

    /**
     * Pairs with bindService() in onStart(). The started service itself keeps running.
     */
    override fun onStop() {
        super.onStop()
        unbindService(connection)
        mBound = false
    }

    /** Override in descendants to define necessary steps in case permissions are not granted **/
    open fun requestBTPermission() {
        // There are three outcomes: already granted, show a rationale (left to subclasses), or ask
        // directly.
        when {
            ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
                    == PackageManager.PERMISSION_GRANTED -> {
                Log.d(TAG, "Permission already granted!")
            }
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT) -> {
                // In an educational UI, explain to the user why your app requires this
                // permission for a specific feature to behave as expected, and what
                // features are disabled if it's declined. In this UI, include a
                // "cancel" or "no thanks" button that lets the user continue
                // using your app without granting the permission.
                onShowBTRationale()
            }
            else -> {
                // Directly asks for permission
                requestBTPermissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT)
            }
        }
    }

    /** Override in descendants to define necessary steps in case permissions are not granted **/
    open fun onShowBTRationale(){}

    /** ACTIONS TO CONNECT/COMMUNICATE WITH RockyRAD **/
    protected fun sendToBluetoothService(message: Message?) {
        try{
            // A NullPointerException here means the service is not bound yet. The message is then
            // dropped with only a log line.
            outboundMessenger!!.send(message)
        }
        catch (e: RemoteException){
            Log.e("TAG", "Unable to send message")
        }
        catch (e: NullPointerException){
            Log.e("TAG", "Unable to send message")
        }
    }

    /**
     * Service code 1 means connect, with the device in obj. getRockyRAD() throws when no paired
     * match exists, and that exception reaches the caller.
     */
    protected fun connectToRockyRAD() {
        // Get device
        val device: BluetoothDevice = getRockyRAD()
        // Send service message
        val serviceMessage = Message.obtain(null, 1, device)
        serviceMessage.replyTo = inboundMessenger
        sendToBluetoothService(serviceMessage)
    }

    protected fun disconnectFromRockyRAD() {
        // Send service message
        val serviceMessage = Message.obtain(null, 2)
        serviceMessage.replyTo = inboundMessenger
        sendToBluetoothService(serviceMessage)
    }

    protected fun startAcquisition() {
        // Send service message
        val sharedPref = this.getPreferences(Context.MODE_PRIVATE) ?: return
        // Defaults are 0 for the target time and "unnamed" for the name. A negative stored int
        // wraps through toUInt(), for example -1 becomes 4294967295.
        userInput.targetTime = sharedPref.getInt(getString(R.string.saved_time_target), 0).toUInt()
        userInput.name = sharedPref.getString(
            getString(R.string.saved_name_key),
            "unnamed"
        ).toString()
        val startMessage = STARTMessage(userInput)
        // Service code 0 carries a RADLinkMessage in obj.
        val serviceMessage = Message.obtain(null, 0, startMessage)
        sendToBluetoothService(serviceMessage)
    }

    protected fun stopAcquisition() {
        // Send service message
        val stopMessage = STOPMessage()
        val serviceMessage = Message.obtain(null, 0, stopMessage)
        sendToBluetoothService(serviceMessage)
    }

    protected fun stopAndDisconnect() {
        // Send service message
        val finishMessage = STOPMessage()
        // This is the same STOP payload as stopAcquisition(), but under service code 3 (send,
        // then disconnect) instead of 0.
        val serviceMessage = Message.obtain(null, 3, finishMessage)
        sendToBluetoothService(serviceMessage)
    }

    protected fun sendTimeSyncMessage() {
        // Send service message
        val timeSyncMessage = TSYNCMessage()
        val serviceMessage =
            Message.obtain(null, 0, timeSyncMessage)
        sendToBluetoothService(serviceMessage)
    }

    /**
     * The base class only logs DAQ fields and ignores other types. Subclasses override this to act
     * on data.
     */
    open fun handleIncomingMessage(message: RADLinkMessage) {
        Log.d(TAG, message.toString())
        Log.d(TAG, message.type().toString())
        when (message.type()) {
            RADLinkType.DAQ.value -> {
                val daqMessage = DAQMessage(message.data())
                Log.d(TAG, "LT: " + daqMessage.LT)
                Log.d(TAG, "CNTS: " + daqMessage.counts)
            }
        }
    }

    /** FINDING THE PAIRED RockyRAD DEVICE BY NAME **/

    protected fun getRockyRAD() : BluetoothDevice {
        // Only bonded devices are searched, with no discovery. The first whose name contains
        // "RockyRad", ignoring case, wins in set iteration order. If none matches,
        // RuntimeException is thrown.
        Log.d(TAG, "Searching for paired devices...")
        val pairedDevices: Set<BluetoothDevice> = bluetoothAdapter.bondedDevices
        if (pairedDevices.size > 0) {
            // There are paired devices. Get the name and address of each paired device.
            for (foundDevice in pairedDevices) {
                val deviceName = foundDevice.name
                val deviceHardwareAddress = foundDevice.address // MAC address
                Log.d(TAG, "Found device" + deviceName + " with address " + deviceHardwareAddress)
                // If device name contains "RockyRad", connect to that device
                if (deviceName?.contains("RockyRad", ignoreCase = true) == true) {
                    return foundDevice
                }
            }
        }
        throw RuntimeException("No RockyRad found!")
    }

    protected fun handleStateChanged(changedState: Int){
        // Mirrors the manager state into the view model. An unknown value leaves it unchanged, but
        // the menu is still rebuilt.
        when(changedState){
            AsyncBluetoothManager.STATE_NONE -> {
                Log.d("HND", "Disconnected!")
                myViewModel.setConnectionStatus(AsyncBluetoothManager.STATE_NONE)
            }
            AsyncBluetoothManager.STATE_CONNECTING -> {
                Log.d("HND", "Connecting...")
                myViewModel.setConnectionStatus(AsyncBluetoothManager.STATE_CONNECTING)
            }
            AsyncBluetoothManager.STATE_CONNECTED -> {
                Log.d("HND", "Connected!")
                myViewModel.setConnectionStatus(AsyncBluetoothManager.STATE_CONNECTED)
            }
        }
        // Forces onCreateOptionsMenu/onPrepareOptionsMenu to run again, so menu items follow the
        // new connection state.
        this.invalidateOptionsMenu()
    }



}
