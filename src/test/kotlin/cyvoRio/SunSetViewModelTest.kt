package cyvoRio

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.feature.Feature
import app.injection.ConsentStore
import app.usecase.SunsetCardUseCase
import com.dorlalin.R
import cyvoRio.SunSetViewModel.SunSetEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SunSetViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val noFlags = object : ConsentStore {
        override fun isAllowed(feature: Feature) = false
        override fun setAllowed(feature: Feature, allowed: Boolean?) = Unit
    }

    @Test
    fun theSunsetFragmentsArgsLoadThePageAndNextFinishesAfterTheLastScreen() {
        val viewModel = SunSetViewModel(SunsetCardUseCase(context, noFlags))
        val args = SunSetViewModel.Args(
            screenIndex = 0, has2FAVault = true, hasArchiveVault = false, hasInsurance = false, screenCount = 1
        )

        val state = loaded(viewModel, args)
        assertEquals(context.getString(R.string.sunset_0_title), state.value.model!!.title)

        viewModel.onNextClicked(0)
        viewModel.onNextClicked(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SunSetEvent.ShowNextSunsetScreen(1, has2FAVault = true, hasArchiveVault = false, hasInsurance = false, screenCount = 1),
            viewModel.events.tryReceive().getOrNull())
        assertEquals(SunSetEvent.Finished, viewModel.events.tryReceive().getOrNull())
    }

    @Test
    fun theInsurancePageOffersNextWithoutAVaultAsThePageAfterItFollows() {
        val viewModel = SunSetViewModel(SunsetCardUseCase(context, noFlags))
        val args = SunSetViewModel.Args(
            screenIndex = 1, has2FAVault = false, hasArchiveVault = false, hasInsurance = true, screenCount = 3
        )

        val state = loaded(viewModel, args)
        assertEquals(context.getString(R.string.sunset_insurance_title), state.value.model!!.title)
        assertEquals(context.getString(R.string.onboarding_next), state.value.model!!.ctaLabel)
    }

    /** Starts [viewModel] on [args] and waits until its page's model is loaded. */
    private fun loaded(viewModel: SunSetViewModel, args: SunSetViewModel.Args) = viewModel.start(args).also { state ->
        repeat(100) { if (state.value.model == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
    }
}
