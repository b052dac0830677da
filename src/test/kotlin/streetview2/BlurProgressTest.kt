package streetview2

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.IntSize
import androidx.test.core.app.ApplicationProvider
import app.feature.Feature
import app.injection.ConsentStore
import app.media.ImageRequestFactory
import com.bumptech.glide.Glide
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewImage
import com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The blur step: once the Street View image is in at the canvas's size the loading screen gives
 * way to the canvas; strokes over the image count towards the blur, and once they cover the
 * threshold's share of it the whole image is shown blurred.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class BlurProgressTest {

    private val context = ApplicationProvider.getApplicationContext<Context>().also { testsupport.FakeAndroidKeyStore.install() }
    private val consent = object : ConsentStore {
        override fun isAllowed(feature: Feature) = false
        override fun setAllowed(feature: Feature, allowed: Boolean?) {}
    }
    private val repository = GoogleStreetViewRepository(context, consent)
        .also { it.image = GoogleStreetViewImage("https://maps.googleapis.com/maps/api/streetview?size=10x10") }
    private val viewModel = BlurViewModel(context, repository,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageRequestFactory::class.java)) { _, _, _ -> null } as ImageRequestFactory,
        consent)

    private fun image(width: Int, height: Int, painted: Int) = Bitmap.createBitmap(
        IntArray(width * height) { if (it < painted) 0xff336699.toInt() else 0xffcccccc.toInt() }, width, height, Bitmap.Config.ARGB_8888
    )

    @Test
    fun theImageInAtTheCanvasSizeEndsTheLoadingScreen() = runBlocking {
        val loader = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageRequestFactory::class.java)) { _, method, args ->
            if (method.name == "buildRequest") Glide.with(context).load(image(20, 20, painted = 200)).override(40, 80).centerCrop() else null
        } as ImageRequestFactory
        val screen = BlurViewModel(context, repository, loader, consent)
        screen.loadArgs(BlurViewModel.Args(null))
        assertTrue(screen.viewState.model!!.isLoadingScreen)

        screen.onCanvasSizeChanged(IntSize(40, 80))
        val shown = screen.viewState.model!!
        assertFalse(shown.isLoadingScreen)
        assertEquals(listOf(40, 80), listOf(shown.streetViewBitmap!!.width, shown.streetViewBitmap!!.height))
    }

    @Test
    fun strokesOverTheThresholdBlurTheWholeImage() = runBlocking {
        viewModel.loadArgs(BlurViewModel.Args(null))
        val original = image(10, 10, painted = 0)
        viewModel.bitmap = original
        viewModel.maskPixels = IntArray(100).also { original.getPixels(it, 0, 10, 0, 0, 10, 10) }
        ApplyBlurCoroutine(80, original, viewModel)(CoroutineScope(Job()))

        BlurProgressUpdatedCoroutine(image(10, 10, painted = 30).asImageBitmap(), viewModel, 1)()
        val partly = viewModel.viewState.model!!
        assertEquals(0.3f, partly.blurProgress)
        assertFalse(partly.didApplyAutoBlur)

        BlurProgressUpdatedCoroutine(image(10, 10, painted = 50).asImageBitmap(), viewModel, 2)()
        val blurred = viewModel.viewState.model!!
        assertTrue(blurred.didApplyAutoBlur)
        assertTrue(blurred.streetViewBitmap!!.asAndroidBitmap() === viewModel.blurredBitmap)
    }

    /** The tutorial draws each finger stroke to its last point. */
    @Test
    fun theTutorialDrawsEachStrokeToItsLastPoint() = runTest {
        viewModel.loadArgs(BlurViewModel.Args(null))
        viewModel.canvasSize = IntSize(100, 200)
        LaunchTutorialCoroutine(viewModel, BlurViewModel.TUTORIAL_HOLD_MILLIS)(this)
        assertEquals(viewModel.tutorialSteps().last(), viewModel.viewState.model!!.tutorialPoints!!.points.single())
    }
}
