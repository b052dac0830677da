/*
 * Draws a fixed 176 dp onboarding card with a text column on the left and a 134 by 160 dp picture
 * at the bottom right. All colors, texts and media come from resource ids and labels on the item.
 * The only remembered state is the animation's composition and progress, and it exists only when
 * the item has an animation resource.
 */
package app.onboarding5

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import app.ui.theme.Elevations
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorlalin.core.entity.onboarding.v2.WithJumboCardScreenItem

@Composable
fun WithJumboCardScreenItemCard(
  withJumboCardScreenItem: WithJumboCardScreenItem,
) {
  // Padding comes before fillMaxWidth, so the inset sits outside the surface and the card's
  // background and shadow start contentPadding in from each side.
  Surface(
    modifier = Modifier
      .padding(start = Dimens.contentPadding, end = Dimens.contentPadding, bottom = Dimens.bottomPadding)
      .fillMaxWidth()
      .height(176.dp),
    shape = MaterialTheme.shapes.medium,
    color = colorResource(withJumboCardScreenItem.backgroundColor ?: 0),
    elevation = Elevations.card,
    content = {
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .wrapContentHeight(),
      ) {
        // Weighted children in a Row are measured after unweighted ones, so the Box keeps its
        // picture width and the text column takes whatever width is left.
        Column(
          modifier = Modifier
            .padding(horizontal = Dimens.contentPadding)
            .fillMaxHeight()
            .weight(1f),
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          // A missing title shows as blank text instead of failing, and the subtitle below follows
          // the same rule.
          Text(
            text = withJumboCardScreenItem.titleLabel ?: "",
            modifier = Modifier
              .fillMaxWidth()
              .wrapContentHeight(),
            color = colorResource(withJumboCardScreenItem.titleLabelColor),
            style = MaterialTheme.typography.h6,
          )
          Text(
            text = withJumboCardScreenItem.subtitleLabel ?: "",
            modifier = Modifier
              .fillMaxWidth()
              .wrapContentHeight(),
            color = colorResource(withJumboCardScreenItem.subtitleLabelColor),
            style = MaterialTheme.typography.subtitle1,
          )
        }
        // The Box fills the card's height and pins its content to the bottom end, so the picture
        // rests on the card's lower right edge.
        Box(
          modifier = Modifier.fillMaxHeight(),
          contentAlignment = Alignment.BottomEnd,
        ) {
          // The animation wins whenever lottieRes is set, and imageRes is read only when it is
          // null, so an item with both shows just the animation.
          if (withJumboCardScreenItem.lottieRes != null) {
            // lottieRes was checked just above, so the 0 fallback matters only if a second read of
            // the property returned null.
            val composition by rememberLottieComposition(
              LottieCompositionSpec.RawRes(withJumboCardScreenItem.lottieRes ?: 0)
            )
            // The composition loads asynchronously and is null until it is parsed, so nothing is
            // drawn until it arrives; after that it loops forever.
            val progress by animateLottieCompositionAsState(
              composition,
              iterations = LottieConstants.IterateForever,
            )
            // Padding sits outside the fixed size, so the box is 160 dp plus topPadding tall, and
            // Crop fills the box while keeping the aspect ratio and trimming any overflow.
            LottieAnimation(
              composition = composition,
              progress = progress,
              modifier = Modifier
                .padding(top = Dimens.topPadding)
                .width(134.dp)
                .height(160.dp),
              contentScale = ContentScale.Crop,
            )
          } else {
            // The content description is null, so accessibility services treat the image as
            // decorative; unlike the animation, it has no top padding.
            Image(
              painter = painterResource(withJumboCardScreenItem.imageRes ?: 0),
              contentDescription = null,
              modifier = Modifier
                .width(134.dp)
                .height(160.dp),
            )
          }
        }
      }
    }
  )
}
