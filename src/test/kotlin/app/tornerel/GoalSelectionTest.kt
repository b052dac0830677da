package app.tornerel

import app.di.AppComponentImpl
import com.dorlalin.core.entity.item.RiskFactorArgs
import com.dorlalin.core.entity.item.RiskFactorFlowType
import org.junit.Assert.assertTrue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import riskfactor.ToRiskFactorScreenAction
import com.dorlalin.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class, start.ServiceSiteShadow::class])
class GoalSelectionTest {

    /** A tapped goal card is the goal the flow goes on to. */
    @Test
    fun aTappedGoalCardLeadsTheGoalFlow() {
        hostWithEmail("leaked.user@example.com").navController
            .navigate(ToRiskFactorScreenAction(RiskFactorArgs("riskGoalSelectionId", false, RiskFactorFlowType.ONBOARDING, null)))
        AppHost.idle(1500)
        AppHost.tap("Manage online reputation")
        AppHost.idle(500)

        val injector = App.AppHelpers.getInjector() as AppComponentImpl
        assertEquals("riskProfession", injector.riskFactorCoordinator.get().resolveGoalScreen(null, RiskFactorFlowType.ONBOARDING))

        // The goal's first step shows its answers, which have no image, as rows that take a tap.
        AppHost.tap("Next")
        AppHost.idle(2000)
        AppHost.tap("Employed")
        AppHost.idle(500)
        assertTrue(injector.riskModelPreferences.get().isRiskPrefEnabled("employedCheckboxItem"))
    }

    /** An answer of the profession step is stored as its selection, which picks the step that follows. */
    @Test
    fun anAnswerOfTheProfessionStepGoesOnToTheStepItLeadsTo() {
        hostWithEmail("leaked.user@example.com").navController
            .navigate(ToRiskFactorScreenAction(RiskFactorArgs("riskProfession", false, RiskFactorFlowType.ONBOARDING, null)))
        AppHost.idle(1500)
        AppHost.tap("Retired")
        AppHost.idle(2000)

        // Retirees go straight on to the social media step, past the career questions.
        assertTrue(AppHost.windows().flatMap { AppHost.composeNodes(it) }.any { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Social media title" }
        })
    }
}
