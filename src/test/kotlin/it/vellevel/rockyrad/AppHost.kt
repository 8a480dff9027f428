package it.vellevel.rockyrad

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The host's part of starting the app under Robolectric: the real BluetoothService binder answers
 * bindService, the user has granted BLUETOOTH_CONNECT, and MainActivity is started.
 */
object AppHost {

    fun startMainActivity(): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, BluetoothService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent,
            ComponentName(app, BluetoothService::class.java),
            Robolectric.setupService(BluetoothService::class.java).onBind(intent)
        )
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun navHost(activity: MainActivity) = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment

    /** The fragment of the destination on screen. */
    fun screen(activity: MainActivity) = navHost(activity).childFragmentManager.primaryNavigationFragment!!
}
