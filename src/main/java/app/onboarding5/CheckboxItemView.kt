/*
 * Renders one selectable onboarding option as a flat card with an optional icon above a centered
 * label, and turns a tap anywhere inside the card into a call to onChecked. The caller owns any
 * checked state: this view keeps none and draws only the item's image and label.
 */
package app.onboarding5

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import app.ui.theme.ThemeDimensZero
import app.ui.theme.themeColors
import com.dorlalin.core.entity.form.CheckboxItem

@Composable
fun CheckboxItemView(
  checkboxItem: CheckboxItem,
  onChecked: (Boolean, CheckboxItem) -> Unit
) {
  // Padding comes before the size modifiers, so the spacing sits outside the card's surface, while
  // the card itself is full width and its height is held between 160 and 200 dp; a one-line label
  // therefore still gives a 160 dp card.
  Card(
    modifier = Modifier
      .padding(
        start = Dimens.spacingMedium,
        top = Dimens.spacingTiny,
        end = Dimens.spacingMedium,
        bottom = Dimens.spacingLarge
      )
      .fillMaxWidth()
      .wrapContentHeight()
      .heightIn(160.dp, 200.dp),
    shape = MaterialTheme.shapes.medium,
    elevation = ThemeDimensZero.ZERO_DP
  ) {
    Column(
      modifier = Modifier
        .fillMaxSize()
        .clickable {
          // Every tap sends true with this same item; no path in this view sends false.
          onChecked(true, checkboxItem)
        },
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {

      // With no image there is no icon and no top padding, so the label alone is centered
      // vertically.
      checkboxItem.image?.let { image ->
        Image(
          painter = painterResource(image),
          contentDescription = null,
          modifier = Modifier.padding(top = Dimens.spacingLarge).size(56.dp),
        )
      }

      // A null label shows as an empty string, so the text still takes up its padding.
      Text(
        text = checkboxItem.label ?: "",
        modifier = Modifier
          .fillMaxWidth(1f)
          .wrapContentHeight()
          .padding(Dimens.spacingMedium),
        color = MaterialTheme.colors.themeColors().primaryText,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1,
      )
    }
  }
}
