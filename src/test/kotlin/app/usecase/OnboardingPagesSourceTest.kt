package app.usecase

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.interactor.execute
import com.dorlalin.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingPagesSourceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val pages = OnboardingPagesSource(context)

    private fun page(position: Int, isBooster: Boolean = false) =
        runBlocking { pages.execute(OnboardingPagesSource.Args(position = position, isBooster = isBooster)) }

    @Test
    fun onlyTheFirstPageDiffersInTheBoosterFlowAndPagesEndAfterTheLast() {
        assertEquals(context.getString(R.string.jumbo_5_booster_1_subtitle), page(0, isBooster = true)!!.subtitle)
        assertEquals(context.getString(R.string.jumbo_5_onboarding_1_subtitle), page(0)!!.subtitle)
        assertEquals(page(1)!!.subtitle, page(1, isBooster = true)!!.subtitle)
        assertEquals(context.getString(R.string.jumbo_5_onboarding_6_cta), page(4)!!.ctaLabel)
        assertNull(page(5))
        assertNull(page(-1))
    }
}
