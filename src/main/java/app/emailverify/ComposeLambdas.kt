/*
 * Holds one shared composable lambda for the open-mail-app button's content: white, centred,
 * button-styled text taken from a string resource. The nested object owns the lambda, and
 * openMailAppButtonContent is an alias to it that the verification body passes as a Button's
 * content slot.
 */
package app.emailverify

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.dorlalin.R

object ComposeLambdas {
  object OpenMailAppButtonLambda {
    val instance: @Composable (RowScope.() -> Unit) = {
      Text(
        stringResource(R.string.open_mail_app_cta),
        color = Color.White,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.button
      )
    }
  }

  val openMailAppButtonContent = OpenMailAppButtonLambda.instance
}
