// Stand-in for the phone's back camera, a device that can't be had here: it registers a camera with
// Robolectric and does the host's and the device's part that CameraX needs to preview and to write
// a JPEG. Register its three shadows with @Config(shadows = [PreviewSurfaceViewShadow::class,
// CaptureSessionShadow::class, JpegSurfaceImageShadow::class]) and call CameraStandIn.install().
package it.vellevel.rockyrad

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession.CaptureCallback
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.impl.CameraCaptureSessionImpl
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.Looper
import android.util.Range
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.camera.lifecycle.ProcessCameraProvider
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import javax.imageio.ImageIO
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.shadows.TotalCaptureResultBuilder
import org.robolectric.util.ReflectionHelpers

object CameraStandIn {

    /** Registers a back camera of 1280x960 and grants the CAMERA permission. */
    fun install() {
        val app = RuntimeEnvironment.getApplication()
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val sensor = shadowOf(characteristics)
        sensor.set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK)
        sensor.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        sensor.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        sensor.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1280, 960))
        sensor.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
            intArrayOf(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        sensor.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, intArrayOf(CameraMetadata.CONTROL_AE_MODE_ON))
        sensor.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, intArrayOf(CameraMetadata.CONTROL_AF_MODE_OFF))
        sensor.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, arrayOf(Range(15, 30)))
        sensor.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false)
        // Internal formats: 0x21 JPEG (BLOB), 0x23 YUV_420_888, 0x22 PRIVATE
        val streams = StreamConfigurationMapBuilder.newBuilder()
        for (format in listOf(0x21, 0x23, 0x22)) {
            for (size in listOf(Size(1280, 960), Size(1280, 720), Size(640, 480), Size(320, 240))) {
                streams.addOutputSize(format, size)
            }
        }
        sensor.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams.build())
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    /** CameraX keeps one provider a process: shut it down so that no camera outlives a test. */
    fun shutdown() {
        ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication())
            .get(5, TimeUnit.SECONDS).shutdownAsync().get(5, TimeUnit.SECONDS)
    }
}

/** The window system's part: a SurfaceView whose holder has a Surface once its size is set. */
@Implements(SurfaceView::class)
class PreviewSurfaceViewShadow : ShadowSurfaceView() {
    private val holder = object : FakeSurfaceHolder() {
        private val surface = Surface(SurfaceTexture(false))

        override fun getSurface() = surface

        // A real SurfaceView gets its surface once it is laid out in a window; here setFixedSize
        // alone posts surfaceCreated and surfaceChanged to the main looper, always with RGBA_8888
        // and the requested size.
        override fun setFixedSize(width: Int, height: Int) {
            Handler(Looper.getMainLooper()).post {
                for (callback in callbacks.toList()) {
                    callback.surfaceCreated(this)
                    callback.surfaceChanged(this, PixelFormat.RGBA_8888, width, height)
                }
            }
        }
    }

    @Implementation
    override fun getHolder(): SurfaceHolder = holder
}

/**
 * The camera device's part: each capture puts one image into every ImageReader it targets and
 * reports a converged result; a repeating request reports one result.
 */
@Implements(CameraCaptureSessionImpl::class)
class CaptureSessionShadow : ShadowCameraCaptureSessionImpl() {
    @RealObject
    private lateinit var session: CameraCaptureSessionImpl

    private fun report(requests: List<CaptureRequest>, callback: CaptureCallback?, run: (Runnable) -> Unit, images: Boolean): Int {
        val sequenceId = sequences.incrementAndGet().toInt()
        for ((frame, request) in requests.withIndex()) {
            var timestamp = 0L
            for (target in request.targets) {
                if (images && target.javaClass.name.endsWith("FakeSurface")) {
                    target.unlockCanvasAndPost(target.lockCanvas(null))
                    val reader = ReflectionHelpers.getField<ShadowImageReader>(target, "this$0")
                    timestamp = ReflectionHelpers.getField<AtomicLong>(reader, "imageCount").get()
                }
            }
            // Unlike a real camera, every result reports converged exposure and white balance from
            // the first frame, and SENSOR_TIMESTAMP is the reader's image count (0 with no image
            // target), not a sensor time in nanoseconds.
            val result = TotalCaptureResultBuilder.newBuilder()
                .set(CaptureResult.SENSOR_TIMESTAMP, timestamp)
                .set(CaptureResult.CONTROL_AE_STATE, CaptureResult.CONTROL_AE_STATE_CONVERGED)
                .set(CaptureResult.CONTROL_AWB_STATE, CaptureResult.CONTROL_AWB_STATE_CONVERGED)
                .set(CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_INACTIVE)
                .set(CaptureResult.FLASH_STATE, CaptureResult.FLASH_STATE_UNAVAILABLE)
                .setSequenceId(sequenceId)
                .build()
            ReflectionHelpers.setField(CaptureResult::class.java, result, "mRequest", request)
            run(Runnable {
                callback?.onCaptureStarted(session, request, timestamp, frame.toLong())
                callback?.onCaptureCompleted(session, request, result)
            })
        }
        run(Runnable { callback?.onCaptureSequenceCompleted(session, sequenceId, requests.size - 1L) })
        return sequenceId
    }

    private fun on(handler: Handler?): (Runnable) -> Unit = { (handler ?: Handler(Looper.getMainLooper())).post(it) }

    private fun on(executor: Executor): (Runnable) -> Unit = { executor.execute(it) }

    @Implementation
    override fun capture(request: CaptureRequest, callback: CaptureCallback?, handler: Handler?) =
        report(listOf(request), callback, on(handler), true)

    @Implementation
    override fun captureSingleRequest(request: CaptureRequest, executor: Executor, callback: CaptureCallback?) =
        report(listOf(request), callback, on(executor), true)

    @Implementation
    fun captureBurst(requests: List<CaptureRequest>, callback: CaptureCallback?, handler: Handler?) =
        report(requests, callback, on(handler), true)

    @Implementation
    fun captureBurstRequests(requests: List<CaptureRequest>, executor: Executor, callback: CaptureCallback?) =
        report(requests, callback, on(executor), true)

    /**
     * A real repeating request delivers frames until it is stopped or replaced; here it reports
     * one result and writes no image into any reader.
     */
    @Implementation
    override fun setRepeatingRequest(request: CaptureRequest, callback: CaptureCallback?, handler: Handler?) =
        report(listOf(request), callback, on(handler), false)

    @Implementation
    override fun setSingleRepeatingRequest(request: CaptureRequest, executor: Executor, callback: CaptureCallback?) =
        report(listOf(request), callback, on(executor), false)

    companion object {
        private val sequences = AtomicLong()
    }
}

/** The bytes the camera writes: each image of an ImageReader holds a JPEG of the reader's size. */
@Implements(className = "android.media.ImageReader\$SurfaceImage")
class JpegSurfaceImageShadow : ShadowImageReader.ShadowSurfaceImage() {
    @RealObject
    private lateinit var image: Image

    /**
     * Each image gets one plane holding a whole JPEG of the reader's size, whatever numPlanes and
     * readerFormat ask for, whereas a real YUV_420_888 image has three planes of raw samples.
     */
    @Implementation
    protected fun nativeCreatePlanes(numPlanes: Int, readerFormat: Int, readerUsage: Long): Any {
        val reader = ReflectionHelpers.getField<ImageReader>(image, "this$0")
        val jpeg = ByteArrayOutputStream()
        ImageIO.write(BufferedImage(reader.width, reader.height, BufferedImage.TYPE_INT_RGB), "jpg", jpeg)
        val planeClass = Class.forName("android.media.ImageReader\$SurfaceImage\$SurfacePlane")
        val constructor = planeClass.getDeclaredConstructor(image.javaClass, Int::class.java, Int::class.java, ByteBuffer::class.java)
        constructor.isAccessible = true
        val planes = java.lang.reflect.Array.newInstance(planeClass, 1)
        java.lang.reflect.Array.set(planes, 0, constructor.newInstance(image, 0, 0, ByteBuffer.wrap(jpeg.toByteArray())))
        return planes
    }
}
