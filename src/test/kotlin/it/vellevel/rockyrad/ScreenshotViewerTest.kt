/*
 * Robolectric tests of the screenshot gallery and viewer. Before each test, two 4x4 PNGs with
 * different modification times are saved in GalleryFragment's screenshot folder, and only then is
 * MainActivity started. openFromGallery checks that the gallery holds exactly those two files,
 * clicks the item at a position, idles the looper and returns the viewer fragment now on screen.
 * The tests check newest-first order and the way back through gallery_fab, the share chooser's
 * content URI, and that the viewer's arguments refuse a missing or null filename.
 */
package it.vellevel.rockyrad

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ScreenshotViewerTest {

    private lateinit var older: File
    private lateinit var newer: File
    private lateinit var activity: MainActivity

    /**
     * Writes a real, decodable PNG and then sets its modification time; the time is set after the
     * write because writing the file would replace it.
     */
    private fun screenshot(folder: File, name: String, modified: Long) = File(folder, name).also {
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it)
        it.setLastModified(modified)
    }

    @Before
    fun saveTwoScreenshotsAndStart() {
        val folder = GalleryFragment.screenshotFolder(RuntimeEnvironment.getApplication()).apply { mkdirs() }
        // With times of 1,000,000 and 2,000,000 ms, newer.png is the later file, so newest-first
        // order puts it at adapter position 0 and older.png at position 1.
        older = screenshot(folder, "older.png", 1_000_000)
        newer = screenshot(folder, "newer.png", 2_000_000)
        activity = AppHost.startMainActivity().get()
    }

    private fun openFromGallery(position: Int): ScreenshotViewerFragment {
        val recycler = activity.findViewById<RecyclerView>(R.id.gallery_recycler)
        // Fails before any click if the gallery did not list exactly the two saved files.
        assertEquals(2, recycler.adapter!!.itemCount)
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppHost.idle()
        return AppHost.screen(activity) as ScreenshotViewerFragment
    }

    @Test
    fun galleryListsBothNewestFirstAndEachOpensInTheViewer() {
        for ((position, file) in listOf(newer, older).withIndex()) {
            val viewer = openFromGallery(position)
            assertEquals(file.name, screenshotViewerFragmentArgs.fromBundle(viewer.requireArguments()).screenshotFilename)
            val image = viewer.requireView().findViewById<ImageView>(R.id.screenshotView)
            // The drawable is polled for rather than expected right after idle, since it may be
            // set after the main looper has run dry.
            AppHost.waitUntil { image.drawable != null }

            viewer.requireView().findViewById<View>(R.id.gallery_fab).performClick()
            AppHost.idle()
            assertTrue(AppHost.screen(activity) is GalleryFragment)
        }
    }

    @Test
    fun shareOffersAContentUriThatResolvesToTheFile() {
        openFromGallery(0).requireView().findViewById<View>(R.id.share_fab).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", uri.scheme)
        assertEquals("it.vellevel.rockyrad.fileprovider", uri.authority)
        // Reading the URI back through the content resolver proves it maps to newer.png, the file
        // at position 0 that was opened.
        assertArrayEquals(newer.readBytes(), activity.contentResolver.openInputStream(uri)!!.readBytes())
    }

    @Test
    fun argsRefuseAMissingOrNullFilename() {
        assertThrows(IllegalArgumentException::class.java) { screenshotViewerFragmentArgs.fromBundle(Bundle()) }
        assertThrows(IllegalArgumentException::class.java) {
            // A key holding null is a separate case from a missing key, and both must throw
            // IllegalArgumentException.
            screenshotViewerFragmentArgs.fromBundle(Bundle().apply { putString("screenshotFilename", null) })
        }
    }
}
