/*
 * Assembles the email-verification screen inside SystemBarsContent: a full-size box with the theme
 * background and status-bar padding, holding a Scaffold whose top bar and body come from
 * closeButtonLambda and bodyLambda. All four parameters go unchanged to those two builders.
 */
package app.emailverify

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.shouldApplyNavBarInsets
import app.ui.theme.SystemBarsContent

@Composable
fun VerifyEmailScreen(
  showResend: Boolean,
  enabled: Boolean,
  onSkipPressed: () -> Unit,
  onOpenMailAppClicked: () -> Unit,
) {
  SystemBarsContent {
    val screenModifier = Modifier
      .fillMaxSize()
      .background(MaterialTheme.colors.background)
      .statusBarsPadding()
    Box(
      modifier = if (shouldApplyNavBarInsets()) screenModifier.navigationBarsPadding() else screenModifier
    ) {
      // Remembered here so the scroll position survives recompositions, even though bodyLambda
      // builds a new lambda on each one.
      val scrollState = rememberScrollState()
      // enabled affects only the close button, while showResend drives the body's button and
      // overlay.
      Scaffold(
        topBar = closeButtonLambda(enabled, onSkipPressed),
        content = bodyLambda(showResend, scrollState, onOpenMailAppClicked)
      )
    }
  }
}
