/*
 * Drives MainActivity's Bluetooth link under Robolectric against the detector object. It covers
 * connecting and disconnecting from the toolbar icon, a failed attempt, a link lost mid-session,
 * no paired detector, Bluetooth off, the permission flows, and commands sent straight to the
 * service's Messenger. The link works on other threads, so tests poll connectionStatus with
 * waitUntil and run idle before reading the UI.
 */
package it.vellevel.rockyrad

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.os.Message
import android.os.Messenger
import android.view.View
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.google.android.material.R as MaterialR
import java.io.IOException
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ConnectionTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own detector
     * with empty frame lists.
     */
    private val detector = DetectorStandIn()

    private fun tapConnectionIcon(activity: MainActivity) {
        shadowOf(activity).clickMenuItem(R.id.connectionIcon)
        AppHost.idle()
    }

    /**
     * Compares by the resource id the icon was created from, which is how the tests tell
     * R.drawable.connected from R.drawable.disconnected.
     */
    private fun iconResId(activity: MainActivity): Int {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        return shadowOf(toolbar.menu.findItem(R.id.connectionIcon).icon).createdFromResId
    }

    private fun status(activity: MainActivity) = AppHost.viewModel(activity).connectionStatus.value

    /**
     * Pairing comes first so the tap finds a detector; tapToConnect waits for STATE_CONNECTED and
     * the extra idle lets the icon update.
     */
    private fun connect(): MainActivity {
        detector.pair()
        val activity = AppHost.startMainActivity().get()
        AppHost.tapToConnect(activity)
        AppHost.idle()
        return activity
    }

    @Test
    fun tapsConnectAndDisconnect() {
        val activity = connect()
        assertEquals(R.drawable.connected, iconResId(activity))

        tapConnectionIcon(activity)
        AppHost.waitUntil { status(activity) == AsyncBluetoothManager.STATE_NONE }
        AppHost.idle()
        assertEquals(R.drawable.disconnected, iconResId(activity))

        AppHost.tapToConnect(activity)
        AppHost.idle()
        assertEquals(R.drawable.connected, iconResId(activity))
        AppHost.viewModel(activity).sendCommand(FragmentCommand.TSYNC)
        AppHost.idle()
        detector.serve()
        assertEquals(RADLinkType.TSYNC.value, detector.received.last().type())
    }

    /** The one socket that Robolectric hands every connection to the detector now. */
    private fun detectorSocket() = detector.device.createRfcommSocketToServiceRecord(UUID.randomUUID())

    @Test
    fun aDetectorOutOfRangeEndsTheAttemptDisconnected() {
        detector.pair()
        val activity = AppHost.startMainActivity().get()
        val socket = detectorSocket()
        // Blocking connect holds the attempt open so STATE_CONNECTING can be seen before the
        // outcome is chosen.
        shadowOf(socket).blockConnect()
        tapConnectionIcon(activity)
        AppHost.waitUntil { status(activity) == AsyncBluetoothManager.STATE_CONNECTING }
        // The attempt times out unanswered: the socket's connect() throws.
        shadowOf(socket).setConnectException(IOException("out of range"))
        socket.close()
        // The exception and the close are set before unblocking, so the released connect() fails
        // and the status falls back to STATE_NONE.
        shadowOf(socket).unblockConnect()
        AppHost.waitUntil { status(activity) == AsyncBluetoothManager.STATE_NONE }
    }

    @Test
    fun aDetectorSwitchedOffEndsTheLink() {
        val activity = connect()
        // Closing the feeder ends the stream the app reads from, and the status drops to
        // STATE_NONE without any tap.
        shadowOf(detectorSocket()).inputStreamFeeder.close()
        AppHost.waitUntil { status(activity) == AsyncBluetoothManager.STATE_NONE }
        AppHost.idle()
        assertEquals(R.drawable.disconnected, iconResId(activity))
        // Switched on again, it connects anew once the lost link is closed.
        AppHost.tapToConnect(activity)
    }

    @Test
    fun withoutPairedDetectorTapShowsToastAndNothingConnects() {
        val activity = AppHost.startMainActivity().get()
        tapConnectionIcon(activity)
        // No status change is there to wait on, so a short sleep gives the attempt time before
        // idle shows the toast; the status stays null.
        Thread.sleep(100)
        AppHost.idle()
        assertEquals("No paired RockyRAD found!", ShadowToast.getTextOfLatestToast())
        assertNull(status(activity))
    }

    @Test
    fun bluetoothOffAsksToEnableAndFinishesWhenDeclined() {
        val app = RuntimeEnvironment.getApplication()
        // The adapter is off before start, so MainActivity asks at once to enable it, and a
        // cancelled answer finishes the activity.
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(false)
        val activity = AppHost.startMainActivity().get()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.bluetooth.adapter.action.REQUEST_ENABLE", request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutThePermissionItAsksForBluetoothConnect() {
        val activity = AppHost.startMainActivity(grant = false).get()
        assertArrayEquals(arrayOf(Manifest.permission.BLUETOOTH_CONNECT), shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun permissionRationaleSnackbarAsksAgain() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT, true)
        val activity = AppHost.startMainActivity(grant = false).get()
        // When a rationale is due no request is made at start; the snackbar's action button makes
        // it.
        assertNull(shadowOf(activity).lastRequestedPermission)
        activity.findViewById<View>(MaterialR.id.snackbar_action).performClick()
        assertArrayEquals(arrayOf(Manifest.permission.BLUETOOTH_CONNECT), shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun serviceCommandsWorkOnALiveLink() {
        val activity = connect()
        val service = Messenger(AppHost.serviceBinder)
        service.send(Message.obtain(null, 0, TSYNCMessage()))
        AppHost.idle()
        detector.serve()
        assertEquals(RADLinkType.TSYNC.value, detector.received.last().type())

        // This STOPMessage both ends the link and reaches the detector byte for byte equal to a
        // fresh STOPMessage.
        service.send(Message.obtain(null, 3, STOPMessage()))
        AppHost.waitUntil { status(activity) == AsyncBluetoothManager.STATE_NONE }
        detector.serve()
        assertArrayEquals(STOPMessage().data().toByteArray(), detector.received.last().data().toByteArray())
    }
}
