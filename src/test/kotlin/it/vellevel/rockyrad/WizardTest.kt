/*
 * Robolectric tests that walk the wizard from name to photo, time, ready screen and acquisition.
 * start launches MainActivity, and goTo jumps straight to a destination through the current
 * fragment's NavController. click presses a view, and prefs reads the activity's preferences,
 * where the screens keep the name, photo URI and target time. Both goTo and click idle the main
 * looper, so each assertion sees the screen that follows. Tests that install CameraStandIn set
 * camera so that the @After shuts the CameraX provider down, and the acquisition test pairs a
 * DetectorStandIn before start and steps it by hand.
 */
package it.vellevel.rockyrad

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.fragment.findNavController
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PreviewSurfaceViewShadow::class, CaptureSessionShadow::class, JpegSurfaceImageShadow::class])
class WizardTest {

    private lateinit var activity: MainActivity
    /**
     * Set by each test that installs CameraStandIn, so that shutDownCamera only touches a provider
     * those tests used.
     */
    private var camera = false

    @After
    fun shutDownCamera() {
        if (camera) CameraStandIn.shutdown()
    }

    private fun start() {
        activity = AppHost.startMainActivity().get()
    }

    private fun goTo(destination: Int) {
        AppHost.screen(activity).findNavController().navigate(destination)
        AppHost.idle()
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        AppHost.idle()
    }

    private fun screen() = AppHost.screen(activity)

    private fun prefs() = activity.getPreferences(Context.MODE_PRIVATE)

    /**
     * Saves a 4x4 PNG in filesDir and stores its file URI under saved_uri_key; commit writes
     * synchronously, so the value is in place before the next navigation reads it.
     */
    private fun savePhoto(): File = File(activity.filesDir, "sample.png").also {
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it)
        prefs().edit().putString(activity.getString(R.string.saved_uri_key), Uri.fromFile(it).toString()).commit()
    }

    @Test
    fun nameIsRequiredSavedAndBackReturnsToTheGallery() {
        start()
        click(R.id.fab)
        assertTrue(screen() is InputNameFragment)
        click(R.id.nameReady)
        assertEquals(activity.getString(R.string.name_error), ShadowToast.getTextOfLatestToast())
        assertTrue(screen() is InputNameFragment)

        // Counted before leaving the name screen and compared after coming back, so returning to
        // it must not leave extra lifecycle observers registered.
        val observers = (screen().lifecycle as LifecycleRegistry).observerCount
        activity.findViewById<EditText>(R.id.editTextName).setText("Granite")
        click(R.id.nameReady)
        assertTrue(screen() is InputPhotoFragment)
        assertEquals("Granite", prefs().getString(activity.getString(R.string.saved_name_key), null))

        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.idle()
        assertTrue(screen() is InputNameFragment)
        assertEquals(observers, (screen().lifecycle as LifecycleRegistry).observerCount)
        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.idle()
        assertTrue(screen() is GalleryFragment)
    }

    @Test
    fun doneOnTheKeyboardMovesOn() {
        start()
        click(R.id.fab)
        val name = activity.findViewById<EditText>(R.id.editTextName)
        name.setText("Basalt")
        // Sends the keyboard's Done action instead of clicking nameReady, and it must save the
        // name and move on just the same.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppHost.idle()
        assertTrue(screen() is InputPhotoFragment)
        assertEquals("Basalt", prefs().getString(activity.getString(R.string.saved_name_key), null))
    }

    @Test
    fun shutterSavesAJpegAndOpensThePhotoViewer() {
        CameraStandIn.install()
        camera = true
        start()
        goTo(R.id.inputPhotoFragment)
        val fragment = screen()
        // The private imageCapture field is read by reflection, and the shutter is clicked only
        // once it is set.
        AppHost.waitUntil { ReflectionHelpers.getField<Any?>(fragment, "imageCapture") != null }
        click(R.id.takePhotoImageView)
        AppHost.waitUntil { screen() is PhotoViewerFragment }
        val saved = Uri.parse(prefs().getString(activity.getString(R.string.saved_uri_key), null))
        val bytes = File(saved.path!!).readBytes()
        // A JPEG begins with the bytes 0xFF 0xD8, so matching the first two shows that the saved
        // file is a JPEG and not the PNG format of savePhoto.
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), bytes.copyOf(2))
        val photo = activity.findViewById<ImageView>(R.id.imageViewerPhoto)
        AppHost.waitUntil { photo.drawable != null }
    }

    @Test
    fun refusedCameraPermissionTakesNoPicture() {
        CameraStandIn.install()
        camera = true
        // Denial comes after install, which grants CAMERA, so this later call decides the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        start()
        goTo(R.id.inputPhotoFragment)
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        // Robolectric records the permission request but never answers it, so the test delivers
        // the denial to the activity itself.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppHost.idle()
        assertEquals(activity.getString(R.string.permission_required), ShadowToast.getTextOfLatestToast())
        click(R.id.takePhotoImageView)
        // The pause gives any background capture time to finish, so that finding no .jpg
        // afterwards is not just a race.
        Thread.sleep(500)
        AppHost.idle()
        assertTrue(screen() is InputPhotoFragment)
        assertFalse(activity.filesDir.list()!!.any { it.endsWith(".jpg") })
    }

    @Test
    fun photoViewerOkGoesToTimeAndRedoBackToPhoto() {
        start()
        savePhoto()
        goTo(R.id.photoViewerFragment)
        click(R.id.okImageView)
        assertTrue(screen() is InputTimeFragment)
        goTo(R.id.photoViewerFragment)
        click(R.id.redoImageView)
        assertTrue(screen() is InputPhotoFragment)
    }

    @Test
    fun timeOfZeroIsRefusedAndNinetyMinutesSaved() {
        start()
        goTo(R.id.inputTimeFragment)
        // With the pickers left untouched, the time is zero and the click must be refused.
        click(R.id.timeReady)
        assertEquals(activity.getString(R.string.time_error), ShadowToast.getTextOfLatestToast())
        assertTrue(screen() is InputTimeFragment)

        activity.findViewById<NumberPicker>(R.id.numberPickerHH).value = 1
        activity.findViewById<NumberPicker>(R.id.numberPickerMM).value = 30
        click(R.id.timeReady)
        // 1 hour and 30 minutes gives 1*3600 + 30*60 = 5400 seconds.
        assertEquals(5400, prefs().getInt(activity.getString(R.string.saved_time_target), 0))
        assertTrue(screen() is InputReadyFragment)
    }

    @Test
    fun readyShowsTheMeasureAndStartOpensTheAcquisitionAtTheFirstLiveTime() {
        val detector = DetectorStandIn().apply { pair() }
        start()
        AppHost.tapToConnect(activity)
        prefs().edit().putString(activity.getString(R.string.saved_name_key), "Granite")
            .putInt(activity.getString(R.string.saved_time_target), 5400).commit()
        savePhoto()
        // A live time from before START is no start.
        AppHost.viewModel(activity).setAcquisition(Acquisition().apply { liveTime = 5u })
        goTo(R.id.inputReadyFragment)
        assertTrue(screen() is InputReadyFragment)
        assertEquals("Granite", activity.findViewById<TextView>(R.id.textViewPrevName).text.toString())
        // The 5400 seconds saved above are shown as hours, minutes and seconds.
        assertEquals("01:30:00", activity.findViewById<TextView>(R.id.readyTimeTarget).text.toString())
        val photo = activity.findViewById<ImageView>(R.id.imageView)
        AppHost.waitUntil { photo.drawable != null }

        click(R.id.allReady)
        // The dialog that appears after clicking allReady must stay open until the detector
        // reports live time.
        val waiting = ShadowDialog.getLatestDialog()
        assertTrue(waiting.isShowing)
        detector.serve()
        val start = detector.received.single().data()
        assertEquals(RADLinkType.START.value, start[5].toUInt())
        // 0x1518 is 21*256 + 24 = 5400, the saved target, written big-endian in bytes 6..9.
        assertArrayEquals(byteArrayOf(0, 0, 0x15, 0x18), start.sliceArray(6..9).toByteArray())

        // Two frames before the navigation is done open the acquisition once.
        detector.tick()
        detector.tick()
        AppHost.waitUntil { screen() is DAQFragment }
        // The waiting dialog is gone once the acquisition screen has opened.
        assertFalse(waiting.isShowing)
    }
}
