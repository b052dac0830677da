package app.priralio

import account.AccountManager
import android.content.Context
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import app.inhouse.ui.showScreen
import app.priralio.coroutine.PriraLioOptionsViewModel
import app.priralio.coroutine.PriraLioStepViewModel
import app.priralio.coroutine.StepNextClickedContinuation
import app.riskstate.IdInsurancePrefs
import app.riskstate.SharedInsuranceState
import app.usecase.PreFilledInsuranceUseCase
import com.dorlalin.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The in-house restoration path: the three steps, then the options mail to the restoration
 * address, which carries the email kept from the ID insurance enrolment.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class RestorationPathTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun stepsLeadToTheOptionsMailWithTheEnrolledEmail() = runBlocking {
        var step = 0
        val actions = mutableListOf<PriraLioStepViewModel.StepAction>()
        while (true) {
            val vm = PriraLioStepViewModel().apply { initState(step) }
            StepNextClickedContinuation(vm).onNextClicked()
            val action = vm.events.receive()
            actions += action
            if (action !is PriraLioStepViewModel.StepAction.ShowNextStepScreen) break
            step = action.step
        }
        assertEquals(
            listOf(
                PriraLioStepViewModel.StepAction.ShowNextStepScreen(1),
                PriraLioStepViewModel.StepAction.ShowNextStepScreen(2),
                PriraLioStepViewModel.StepAction.Complete,
            ),
            actions,
        )

        val prefs = IdInsurancePrefs(context.getSharedPreferences("risk", Context.MODE_PRIVATE))
        prefs.setIdInsuranceEmail("ann@mail.example")
        val prefill = PreFilledInsuranceUseCase(AccountManager(context.also { testsupport.FakeAndroidKeyStore.install() }), SharedInsuranceState(prefs.riskPrefs, prefs), prefs, prefs.riskPrefs)
        val options = PriraLioOptionsViewModel(context, prefill)
        options.onCtaClicked(listOf(R.string.in_house_1_title))
        val mail = options.effectChannel.receive() as PriraLioOptionsViewModel.Effect.SendEmail
        assertEquals(context.getString(R.string.jumbo_id_restoration_email_address), mail.email)
        assertTrue(mail.message.contains("ann@mail.example"))
        assertTrue(mail.message.contains(context.getString(R.string.in_house_1_title)))
    }

    @Test
    fun optionsNextTakesAFingersTap() {
        var chosen: List<Int>? = null
        compose.setContent { showScreen(onCtaClicked = { chosen = it }, onBackClicked = {}) }
        compose.onNodeWithText(context.getString(R.string.in_house_6_option_2)).performTouchInput { click() }
        compose.onNodeWithText(context.getString(R.string.onboarding_next)).performTouchInput { click() }
        assertEquals(listOf(R.string.in_house_6_option_2), chosen)
    }
}
