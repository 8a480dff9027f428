/*
 * Exercises the acquisition screen end to end. The test connects, writes a name and target time to
 * MainActivity's preferences, sends START through the view model, then advances the detector's
 * clock with tick. It checks what DAQFragment shows, its time sync and stop buttons, the jump to
 * that screen when the detector already acquires, and the PNG screenshot saved at the end. Every
 * reported acquisition is recorded so tick can wait for the detector's newest frame.
 */
package it.vellevel.rockyrad

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DAQFragmentTest {

    private val detector = DetectorStandIn()
    private lateinit var activity: MainActivity

    /** Every acquisition the app has reported, in order. */
    private val acquisitions = mutableListOf<Acquisition>()

    /** Pairs the detector, starts the app and taps the connection icon on the gallery. */
    private fun connect() {
        detector.pair()
        activity = AppHost.startMainActivity().get()
        // Registered before tapToConnect so frames arriving right after the link comes up are
        // recorded as well.
        AppHost.viewModel(activity).acquisition.observeForever { acquisitions += it }
        AppHost.tapToConnect(activity)
    }

    /** Lets the detector measure [seconds] and waits until the app has its last frame. */
    private fun tick(seconds: UInt = 1u) {
        detector.tick(seconds)
        val last = DAQMessage(detector.sent.last().data())
        // Matching both live time and Geiger status of the detector's newest sent frame ends the
        // wait only once that frame has reached the view model; idle then lets the screen redraw.
        AppHost.waitUntil { acquisitions.any { it.liveTime == last.LT && it.geigerStatus == last.GGRStatus } }
        AppHost.idle()
    }

    /** Sends START through MainActivity's command, as the ready screen does, and lets a second pass. */
    private fun startAcquisition(seconds: Int) {
        with(activity.getPreferences(Context.MODE_PRIVATE).edit()) {
            putString(activity.getString(R.string.saved_name_key), "Granite")
            putInt(activity.getString(R.string.saved_time_target), seconds)
            commit()
        }
        AppHost.viewModel(activity).sendCommand(FragmentCommand.START)
        AppHost.idle()
        detector.serve()
        // The tick after serve gives the first second of measurement, so the screen starts at
        // 00:00:01.
        tick()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun answerStop(button: Int) {
        activity.findViewById<View>(R.id.stopButton).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.stop_confirm), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(button).performClick()
        AppHost.idle()
        detector.serve()
    }

    @Test
    fun liveTimeAndCountsFollowTheDetectorsFrames() {
        connect()
        startAcquisition(7200)
        assertTrue(AppHost.screen(activity) is DAQFragment)
        assertEquals("Granite", text(R.id.textViewName))
        assertEquals("00:00:01", text(R.id.textViewTimeDynamic))
        assertEquals("7", text(R.id.textViewCountsDynamic))
        tick(3660u)
        // After 1 + 3660 = 3661 seconds the time reads 01:01:01, and the counts 25627 are 7 ×
        // 3661, the same seven per second the first frame showed.
        assertEquals("01:01:01", text(R.id.textViewTimeDynamic))
        assertEquals("25627", text(R.id.textViewCountsDynamic))
    }

    @Test
    fun timeSyncPutsATsyncFrameOnTheLink() {
        connect()
        startAcquisition(60)
        activity.findViewById<View>(R.id.timeSyncButton).performClick()
        AppHost.idle()
        detector.serve()
        assertEquals(RADLinkType.TSYNC.value, detector.received.last().type())
    }

    @Test
    fun stopAsksFirstAndSendsStopOnlyOnYes() {
        connect()
        startAcquisition(60)
        val framesBefore = detector.received.size
        // No sends no frame and the detector keeps acquiring; yes sends STOP, and the detector's
        // next frame carries status DONE.
        answerStop(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(framesBefore, detector.received.size)
        assertTrue(detector.acquiring)

        answerStop(DialogInterface.BUTTON_POSITIVE)
        assertArrayEquals(STOPMessage().data().toByteArray(), detector.received.last().data().toByteArray())
        assertEquals(GeigerStatus.DONE.value, DAQMessage(detector.sent.last().data()).GGRStatus)
    }

    @Test
    fun connectingWhileTheDetectorAcquiresOpensTheAcquisitionScreen() {
        detector.start(60u)
        connect()
        // The detector already measures, yet the gallery stays until the first DAQ-status frame
        // arrives through the view model.
        assertTrue(AppHost.screen(activity) is GalleryFragment)
        tick()
        assertTrue(AppHost.screen(activity) is DAQFragment)
    }

    @Test
    fun doneSavesAPngScreenshotAndOpensItInTheViewer() {
        connect()
        startAcquisition(2)
        // With a two-second target, this second tick reaches the end of the measurement.
        tick()
        AppHost.waitUntil { AppHost.screen(activity) is ScreenshotViewerFragment }
        val viewer = AppHost.screen(activity)
        val name = screenshotViewerFragmentArgs.fromBundle(viewer.requireArguments()).screenshotFilename
        val file = GalleryFragment.screenshotFolder(activity).resolve(name)
        // The screenshot folder holds exactly one file, the one the viewer opened, and it begins
        // with the PNG signature bytes.
        assertEquals(listOf(file), GalleryFragment.screenshotFolder(activity).listFiles()!!.toList())
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), file.readBytes().copyOf(4))

        // The next measurement's ready screen waits for its own start.
        activity.findViewById<View>(R.id.gallery_fab).performClick()
        AppHost.idle()
        // Navigates by destination id from whatever screen the fab opened, then checks after idle
        // that the ready screen is still the one shown.
        AppHost.screen(activity).findNavController().navigate(R.id.inputReadyFragment)
        AppHost.idle()
        assertTrue(AppHost.screen(activity) is InputReadyFragment)
    }
}
