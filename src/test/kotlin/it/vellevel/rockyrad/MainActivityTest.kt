/*
 * Checks the first screen after AppHost starts MainActivity: the nav host shows GalleryFragment as
 * its current destination, and the toolbar is visible with the connection icon present.
 */
package it.vellevel.rockyrad

import android.view.View
import androidx.navigation.fragment.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startShowsTheGalleryWithToolbarAndConnectionIcon() {
        val activity = AppHost.startMainActivity().get()
        val screen = AppHost.screen(activity)
        assertTrue(screen is GalleryFragment)
        assertEquals(R.id.GalleryFragment, screen.findNavController().currentDestination!!.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.toolbar).visibility)
        assertTrue(activity.findViewById<View>(R.id.connectionIcon) != null)
    }
}
