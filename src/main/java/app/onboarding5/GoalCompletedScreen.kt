/*
 * Shows the goal completed step as a single card centered below a top gap, with an image above a
 * label. Every color and image comes from resource ids in GoalCompletedScreenItem and is resolved
 * here with colorResource and painterResource. The item must therefore carry valid color and
 * drawable ids, or the lookup fails during composition.
 */
package app.onboarding5

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import app.ui.theme.ThemeDimensZero
import com.dorlalin.core.entity.onboarding.v2.GoalCompletedScreenItem

@Composable
fun GoalCompletedScreen(goalCompletedScreenItem: GoalCompletedScreenItem) {
  // Top padding is applied before fillMaxSize, so the card is centered in the space left under the
  // gap, not in the whole screen.
  Box(
    modifier = Modifier
      .padding(top = Dimens.spacingHuge)
      .fillMaxSize(),
    contentAlignment = Alignment.Center,
  ) {
    // The width is fixed at 164 dp and the height starts at 164 dp, so a short label gives a
    // square card and a longer label only makes it taller.
    Card(modifier = Modifier.width(164.dp).wrapContentHeight().heightIn(min = 164.dp),
      shape = MaterialTheme.shapes.medium,
      backgroundColor = colorResource(goalCompletedScreenItem.backgroundColor),
      elevation = ThemeDimensZero.ZERO_DP
    ) {
      Column(
        modifier = Modifier
          .wrapContentWidth()
          .padding(Dimens.spacingMedium),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Image(
          painter = painterResource(goalCompletedScreenItem.imageRes),
          contentDescription = null,
          modifier = Modifier.size(48.dp)
        )

        // The label fills the card's inner width, so center alignment spans the 164 dp card minus
        // its padding.
        Text(
          text = goalCompletedScreenItem.label,
          modifier = Modifier
            .padding(top = Dimens.spacingLarge)
            .fillMaxWidth()
            .wrapContentHeight(),
          color = colorResource(goalCompletedScreenItem.labelColor),
          fontWeight = FontWeight.Medium,
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.subtitle1,
        )
      }
    }
  }
}
