package app.briefing3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import com.dorlalin.R
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class, start.ServiceSiteShadow::class])
class BriefingSurveyReasonScreenTest {

    private fun nodes(): List<SemanticsNode> = AppHost.windows().flatMap { AppHost.composeNodes(it) }

    /** The colour the reason screen's Submit is drawn in. */
    private fun submitColor(): Color {
        val submit = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Submit" } }
        val layout = mutableListOf<TextLayoutResult>()
        submit.config[SemanticsActions.GetTextLayoutResult].action!!(layout)
        return layout.single().layoutInput.style.color
    }

    /** The reason screen's Submit looks otherwise while it takes no tap (no reason typed) than once it does. */
    @Test
    fun theSubmitIsDrawnApartWhileItIsDisabled() {
        AppHost.prepare()
        AppHost.onboarded()
        AppHost.launchHome().navController.navigate(R.id.briefingSurveyReasonFragment)
        AppHost.idle(1500)
        val disabled = submitColor()

        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("Too many notifications"))
        AppHost.idle(500)

        assertNotEquals(disabled, submitColor())
    }
}
