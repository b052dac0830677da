/*
 * Builds the Scaffold body of the email-verification screen as a composable that receives the
 * Scaffold's inner padding. An outer column splits the height between a weighted, scrollable
 * column (illustration, title, subtitle, open-mail-app button) and a resend description below it.
 * The caller supplies the ScrollState, so the scroll position is kept outside this lambda. While
 * showResend is true, the open-mail-app button is disabled and a full-size box with the overlay
 * background is emitted after the column.
 */
package app.emailverify

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.dorlalin.R
import app.breach.ui2.SpacerLarge
import app.ui.theme.AppTheme as AppStyle
import app.ui.theme.overlayColors
import app.ui.theme.primaryButtonColors
import app.ui.theme.textColors
import app.ui.theme.ButtonDimens
import app.ui.theme.Dimens
import app.ui.theme.body
import app.ui.theme.title

/**
 * innerPadding is applied before the horizontal screen padding, so the content first clears the
 * Scaffold's bars and is then inset from the sides.
 */
fun bodyLambda(
  showResend: Boolean,
  scrollState: ScrollState,
  onOpenMailAppClicked: () -> Unit,
): @Composable (PaddingValues) -> Unit = { innerPadding ->
  Column(
    modifier = Modifier
      .fillMaxSize()
      .padding(innerPadding)
      .padding(horizontal = Dimens.horizontalPadding),
    verticalArrangement = Arrangement.SpaceBetween
  ) {
    // Scrollable part that takes the space left above the description
    Column(
      modifier = Modifier
        .wrapContentHeight()
        .fillMaxWidth()
        .weight(1f)
        .verticalScroll(scrollState)
    ) {
      // A null contentDescription marks the image as decorative for accessibility services.
      Image(
        painterResource(R.drawable.ic_already_subscribed_email),
        contentDescription = null,
        modifier = Modifier
          .padding(vertical = Dimens.spacingLarge)
          .wrapContentWidth()
          .align(Alignment.CenterHorizontally)
      )
      Text(
        stringResource(R.string.already_subscribed_header),
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = Dimens.spacingLarge),
        color = AppStyle.colors.textColors().primary,
        textAlign = TextAlign.Center,
        style = AppStyle.typography.title
      )
      Text(
        stringResource(R.string.already_subscribed_subheader),
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = Dimens.spacingSmall),
        color = AppStyle.colors.textColors().secondary,
        textAlign = TextAlign.Center,
        style = AppStyle.typography.body
      )
      // Enabled only while showResend is false, the same condition that shows the overlay. The
      // content is the shared lambda from ComposeLambdas, so each recomposition passes the same
      // instance.
      Button(
        onClick = onOpenMailAppClicked,
        modifier = Modifier
          .fillMaxWidth()
          .defaultMinSize(minHeight = ButtonDimens.minHeight)
          .padding(top = Dimens.spacingMedium),
        enabled = !showResend,
        colors = AppStyle.colors.primaryButtonColors(),
        content = ComposeLambdas.openMailAppButtonContent
      )
    }
    // This text sits outside the weighted scroll column. The scroll column takes the remaining
    // height, so this text stays visible at the bottom and never scrolls.
    Text(
      stringResource(R.string.resend_email_description),
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = Dimens.spacingMedium),
      color = AppStyle.colors.textColors().secondary,
      textAlign = TextAlign.Center,
      style = AppStyle.typography.body
    )
  }
  // Overlay covering the content while showResend is set
  if (showResend) {
    // The box fills the whole body area and centres its single child.
    Box(
      modifier = Modifier
        .fillMaxSize()
        .background(AppStyle.colors.overlayColors().background),
      contentAlignment = Alignment.Center
    ) {
      SpacerLarge()
    }
  }
}
