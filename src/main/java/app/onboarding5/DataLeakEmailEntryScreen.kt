/*
 * Lays out the data leak email entry step of onboarding as one top-aligned column: a title, an
 * email field, body text and a wrapping row of feature badges. Every value comes from a
 * DataLeakEmailEntryScreenItem. Edits and submission go back up through the two callbacks together
 * with the screen's email InputItem, so the caller can update its state and recompose with a new
 * item. Nothing is stored here, and FeatureItem draws each badge from an IconTextItem.
 */
package app.onboarding5

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import app.breach.ui2.EmailField
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.dorlalin.core.entity.form.InputItem
import com.dorlalin.core.entity.item.IconTextItem
import com.dorlalin.core.entity.onboarding.v2.DataLeakEmailEntryScreenItem

@Composable
fun DataLeakEmailEntryScreen(
  item: DataLeakEmailEntryScreenItem,
  onInputItemValueChanged: (String, InputItem) -> Unit,
  onEmailSubmitted: (String, InputItem) -> Unit
) {
  val paddedModifier = Modifier
    .fillMaxSize()
    .padding(horizontal = Dimens.spacingMedium)
  Column(
    modifier = paddedModifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Spacer(modifier = Modifier.height(Dimens.spacingLarge).wrapContentWidth())

    Text(
      text = item.titleText,
      modifier = Modifier
        .fillMaxWidth(1f)
        .wrapContentHeight(),
      color = Color.Black,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.h5,
    )

    Spacer(modifier = Modifier.height(Dimens.spacingLarge).wrapContentWidth())

    val emailInputItem = item.emailInputItem
    // The field is driven entirely by emailInputItem. A null text shows as empty, null hint and
    // error labels stay null instead of becoming text, and showError is passed on as
    // alwaysShowError. Both lambdas hand back item.emailInputItem, the same object read above, so
    // the caller can tell which input changed.
    EmailField(
        modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
        value = emailInputItem.text ?: "",
        label = emailInputItem.label,
        supportingText = emailInputItem.hintLabel?.toString(),
        errorText = emailInputItem.errorLabel?.toString(),
        enabled = emailInputItem.enabled,
        alwaysShowError = emailInputItem.showError,
        onValueChanged = { newEmail: String ->
            onInputItemValueChanged(newEmail, item.emailInputItem)
        },
        onEmailSubmitted = { email: String ->
            onEmailSubmitted(email, item.emailInputItem)
        }
    )

    Spacer(modifier = Modifier.height(Dimens.spacingLarge).fillMaxWidth())

    Text(
      text = item.bodyText,
      modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
      color = Color.Black.copy(alpha = 0.5f),
      fontWeight = FontWeight.W900,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.caption,
    )

    Spacer(modifier = Modifier.height(Dimens.spacingMedium).fillMaxWidth())

    // SpaceBetween spreads each row's badges across the full width. When the badges don't fit on
    // one line, FlowRow starts a new row, with spacingLarge between rows.
    FlowRow(
      modifier = Modifier
        .fillMaxWidth(1f)
        .wrapContentHeight(),
      mainAxisAlignment = MainAxisAlignment.SpaceBetween,
      crossAxisSpacing = Dimens.spacingLarge,
    ) {
      item.featureItems.forEach { featureItem ->
        FeatureItem(featureItem)
      }
    }

    // The trailing spacer keeps the last badge row off the column's bottom edge.
    Spacer(modifier = Modifier.fillMaxWidth(1f).height(Dimens.spacingMedium))
  }
}

/**
 * Draws one badge: a 24 dp icon taken from the item's drawable resource id, with its title
 * centered beneath and cut to at most two lines.
 */
@Composable
fun FeatureItem(item: IconTextItem) {
  Column(
    modifier = Modifier
      .wrapContentWidth()
      .wrapContentHeight(),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Image(
      painter = painterResource(item.icon),
      contentDescription = null,
      modifier = Modifier.size(24.dp)
    )

    Spacer(modifier = Modifier.height(Dimens.spacingSmall).wrapContentWidth())

    Text(
      text = item.title.toString(),
      modifier = Modifier
        .wrapContentWidth()
        .wrapContentHeight(),
      color = Color.Black,
      fontWeight = FontWeight.W900,
      textAlign = TextAlign.Center,
      maxLines = 2,
      style = MaterialTheme.typography.caption,
    )
  }
}
