/*
 * Draws the "not helpful" feedback option as a centered, full-width column with a sad-face image
 * above a one-line label. Both the image and the label change appearance depending on whether
 * HelpfulOptionsLambda.isNotHelpfulSelected reports the option as selected for the isHelpful state
 * passed in.
 */
package app.breach.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dorlalin.R
import app.ui.theme.Dimens
import app.ui.theme.contentColors

@Composable
fun HelpfulFeedbackContent(
    isHelpful: MutableState<Boolean>,
) {
    val isSelectedNotHelpful = HelpfulOptionsLambda.isNotHelpfulSelected(isHelpful)
    Column(
        modifier = Modifier.padding(Dimens.contentPadding).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uses the selected drawable when the option is selected. A null contentDescription makes
        // accessibility services treat the image as decorative.
        Image(
            painter = painterResource(id = if (isSelectedNotHelpful) R.drawable.risk_sad_face_selected else R.drawable.risk_sad_face),
            contentDescription = null
        )
        // The selection check runs again here instead of reusing isSelectedNotHelpful. Black marks
        // the selected state; otherwise the theme's content text color is used.
        val colorNotHelpful =
            if (HelpfulOptionsLambda.isNotHelpfulSelected(isHelpful)) {
                Color.Black
            } else {
                MaterialTheme.colorScheme.contentColors().text
            }
        // maxLines = 1 with an ellipsis keeps a long translated label from wrapping.
        Text(
            text = stringResource(id = R.string.weekly_not_helpful),
            modifier = Modifier.padding(top = 10.dp),
            color = colorNotHelpful,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.headlineSmall
        )
    }
}
