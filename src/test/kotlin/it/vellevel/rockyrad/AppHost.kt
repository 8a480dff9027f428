package it.vellevel.rockyrad

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The host's part of starting the app under Robolectric: the real BluetoothService binder answers
 * bindService, the user has granted BLUETOOTH_CONNECT, and MainActivity is started. The service's
 * link lives in its companion object, so a link left by an earlier test is stopped first.
 */
object AppHost {

    lateinit var serviceBinder: IBinder

    fun startMainActivity(grant: Boolean = true): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, BluetoothService::class.java)
        serviceBinder = Robolectric.setupService(BluetoothService::class.java).onBind(intent)!!
        Messenger(serviceBinder).send(Message.obtain(null, 2))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, BluetoothService::class.java), serviceBinder
        )
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, while the app's Bluetooth threads work. */
    fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            idle()
            Thread.sleep(10)
        }
    }

    /** Taps the toolbar's connection icon and waits until the service reports the link up. */
    fun tapToConnect(activity: MainActivity) {
        shadowOf(activity).clickMenuItem(R.id.connectionIcon)
        waitUntil { viewModel(activity).connectionStatus.value == AsyncBluetoothManager.STATE_CONNECTED }
    }

    fun viewModel(activity: MainActivity) = ViewModelProvider(activity)[MyViewModel::class.java]

    fun navHost(activity: MainActivity) = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment

    /** The fragment of the destination on screen. */
    fun screen(activity: MainActivity) = navHost(activity).childFragmentManager.primaryNavigationFragment!!
}
