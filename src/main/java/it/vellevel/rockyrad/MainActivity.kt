/*
 * Hosts the app's navigation UI on top of BluetoothActivity and routes traffic between fragments
 * and the Bluetooth link. Fragments post FragmentCommand values to the shared MyViewModel. The
 * observer set in onCreate passes them to handleFragmentCommand, which calls the inherited
 * connect, acquisition and time-sync methods. Incoming DAQ messages travel the other way: they
 * become Acquisition objects published through the same view model. The connection status held in
 * the view model sets the toolbar's connection icon.
 */
package it.vellevel.rockyrad

import android.Manifest
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.snackbar.Snackbar
import it.vellevel.rockyrad.FragmentCommand.*
import it.vellevel.rockyrad.databinding.ActivityMainBinding

class MainActivity : BluetoothActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity is the lifecycle owner, so commands arrive only while it is at least
        // started. A value set before observation begins is delivered once observation becomes
        // active.
        myViewModel.command.observe(this) { fragmentCommand ->
            handleFragmentCommand(
                fragmentCommand
            )
        }

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val navController = findNavController(R.id.nav_host_fragment_content_main)

        // Top-level destinations come from the graph's start destination, so no Up arrow shows
        // there. There is no drawer and the fallback returns false, so onSupportNavigateUp falls
        // back to the superclass when the controller cannot go up.
        appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()

        // The toolbar, and with it the connection menu item, is shown only on GalleryFragment.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id != R.id.GalleryFragment) {
                binding.toolbar.visibility = View.GONE
            } else {
                binding.toolbar.visibility = View.VISIBLE
            }
        }

        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val connectedItem = menu.findItem(R.id.connectionIcon)

        // STATE_NONE and STATE_CONNECTING both show the disconnected icon. A null status or any
        // other value leaves the icon as inflated.
        when (myViewModel.connectionStatus.value) {
            AsyncBluetoothManager.STATE_NONE -> connectedItem.icon =
                ContextCompat.getDrawable(this, R.drawable.disconnected)
            AsyncBluetoothManager.STATE_CONNECTING -> connectedItem.icon =
                ContextCompat.getDrawable(this, R.drawable.disconnected)

            AsyncBluetoothManager.STATE_CONNECTED -> connectedItem.icon =
                ContextCompat.getDrawable(this, R.drawable.connected)
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The connection icon disconnects when connected and connects otherwise.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.connectionIcon) {
            // A null status counts as not connected, so a tap before any status arrives sends CNN.
            val connected = myViewModel.connectionStatus.value == AsyncBluetoothManager.STATE_CONNECTED
            handleFragmentCommand(if (connected) DIS else CNN)
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    override fun onShowBTRationale() {
        super.onShowBTRationale()

        // The snackbar is indefinite, so the rationale stays until OK is tapped, which requests
        // BLUETOOTH_CONNECT again.
        val snackBar = Snackbar.make(
            binding.mainLayout,
            R.string.bt_permission_rationale,
            Snackbar.LENGTH_INDEFINITE
        )
        snackBar.setAction(R.string.ok) {
            requestBTPermissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT)
        }
        snackBar.show()

    }

    override fun handleIncomingMessage(message: RADLinkMessage) {
        super.handleIncomingMessage(message)
        // Only DAQ messages are handled beyond the superclass. Their counts, live time and Geiger
        // status are copied into a new Acquisition for observers of myViewModel.acquisition.
        when (message.type()) {
            RADLinkType.DAQ.value -> {
                val daqMessage = DAQMessage(message.data())
                val acquisition = Acquisition().apply {
                    counts = daqMessage.counts
                    liveTime = daqMessage.LT
                    geigerStatus = daqMessage.GGRStatus
                }
                myViewModel.setAcquisition(acquisition)
            }
        }
    }

    /**
     * Handles the command from a fragment
     *
     * @param fragmentCommand
     */
    fun handleFragmentCommand(fragmentCommand: FragmentCommand) {
        when (fragmentCommand) {
            // A RuntimeException from the connect attempt is shown as a "no paired RockyRAD" toast
            // instead of crashing the activity.
            CNN -> try {
                connectToRockyRAD()
            } catch (e: RuntimeException) {
                Toast.makeText(this, "No paired RockyRAD found!", Toast.LENGTH_SHORT).show()
            }
            DIS -> disconnectFromRockyRAD()
            START -> startAcquisition()
            STOP -> stopAcquisition()
            TSYNC -> sendTimeSyncMessage()
        }
    }

    companion object {
        private const val TAG = "MainActivity"
    }
}
