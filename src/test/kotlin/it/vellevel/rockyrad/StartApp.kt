package it.vellevel.rockyrad

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (README): MainActivity in Robolectric, its host here, with the detector stand-in
 * paired and the camera stand-in installed. It prints the screen that shows and saves a PNG of it under target/. Its name keeps it
 * out of the default test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PreviewSurfaceViewShadow::class, CaptureSessionShadow::class, JpegSurfaceImageShadow::class])
class StartApp {

    @Test
    fun start() {
        DetectorStandIn().pair()
        CameraStandIn.install()
        val activity = AppHost.startMainActivity().get()
        println("Showing: " + AppHost.screen(activity).javaClass.simpleName)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.path)
    }
}
