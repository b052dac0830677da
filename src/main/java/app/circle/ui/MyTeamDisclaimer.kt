/*
 * Renders the bottom disclaimer block. It shows a centered paragraph built from three string
 * resources, with only the middle one underlined, then a spacer and a done button that is always
 * enabled. A tap on the paragraph runs the handler that LaunchRetryAction builds from the view
 * model, while the button only invokes onDoneClicked.
 */
package app.circle.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import com.dorlalin.R
import app.breach.ui2.PrimaryActionButton
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.ui.theme.extendedColors
import app.ui.theme.Dimens
import app.circle.viewmodel.TeamDataCollectionViewModel
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight

/** Shows what info is collected and how it's used, followed by the done button. */
@Composable
fun MyTeamDisclaimer(viewModel: TeamDataCollectionViewModel, onDoneClicked: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The clickable modifier sits on the whole Text, so a tap anywhere in the paragraph
        // triggers the handler, not only a tap on the underlined words.
        // LaunchRetryAction(viewModel) is called each time this composable runs.
        Text(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .padding(horizontal = Dimens.screenPadding)
                .clickable(onClick = LaunchRetryAction(viewModel)),
            text = buildAnnotatedString {
                append(stringResource(R.string.my_team_what_info_disclaimer_pt_1))
                // The three parts are joined by single spaces added here in code.
                append(" ")
                // withStyle applies the underline only inside its block and pops it afterwards, so
                // the trailing space and the third part stay plain.
                withStyle(
                    style = SpanStyle(
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(stringResource(R.string.my_team_what_info_disclaimer_pt_2))
                }
                append(" ")
                append(stringResource(R.string.my_team_what_info_disclaimer_pt_3))
            },
            color = MaterialTheme.colors.extendedColors().secondaryText,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1
        )
        // The gap between the text and the button reuses the screen padding dimension.
        Spacer(modifier = Modifier.height(Dimens.screenPadding))
        PrimaryActionButton(
            enabled = true,
            text = stringResource(R.string.done_label),
            onPrimaryClick = onDoneClicked
        )
    }
}
