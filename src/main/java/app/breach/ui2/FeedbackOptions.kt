/*
 * Shows a "not helpful" tile and then a "helpful" tile in a FlowRow, which moves the second tile
 * to a new line when the width can't hold both. Each tile's selected flag lives in a remembered
 * MutableState. Each tile's ToggleHandler receives the caller's callback, the tile's own state and
 * the other tile's state. The tile colors and contents read these same states, so they recompose
 * when either flag changes.
 */
package app.breach.ui2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import app.ui.theme.palette
import app.ui.theme.Dimens
import app.ui.theme.ThemeDimensZero

/**
 * Applied through Modifier.width, so it fixes each tile's width exactly. Two tiles plus the spacer
 * need 300 dp plus horizontalPadding on one line, or the row wraps.
 */
val minItemWidth = 150.dp

@Composable
fun FeedbackOptions(
    onHelpfulValueChanged: (Boolean) -> Unit,
    onNotHelpfulValueChanged: (Boolean) -> Unit
) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth(1f)
            .wrapContentSize()
            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
        crossAxisSpacing = Dimens.verticalPadding
    ) {
        // Both flags start false, so no tile is selected at first. remember keeps them across
        // recompositions while this composable stays in composition.
        val helpfulState = remember { mutableStateOf(false) }
        val notHelpfulState = remember { mutableStateOf(false) }
        // This read feeds toggleable's value. The color below reads the same state again and gets
        // the same result within one composition.
        val notHelpfulSelected = notHelpfulState.value

        Surface(
            modifier = Modifier
                .width(minItemWidth)
                .toggleable(
                    value = notHelpfulSelected,
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    enabled = true,
                    role = Role.Button,
                    onValueChange = remember(notHelpfulState, helpfulState, onNotHelpfulValueChanged) {
                        // Keyed on both states and the callback, so the handler is rebuilt only
                        // when one of them changes, for example when the caller passes a new
                        // lambda.
                        ToggleHandler(onNotHelpfulValueChanged, notHelpfulState, helpfulState)
                    }
                ),
            color = if (notHelpfulState.value) MaterialTheme.colors.palette.neutralDark else MaterialTheme.colors.palette.neutralLight,
            shape = MaterialTheme.shapes.medium,
            elevation = ThemeDimensZero.elevation,
            content = { HelpfulFeedbackContent(notHelpfulState) }
        )

        Spacer(Modifier.size(Dimens.horizontalPadding))

        val helpfulSelected = helpfulState.value
        // The helpful tile uses accent colors instead of neutral ones. Its content is a
        // HelpfulButtonLambda instance rather than an inline lambda.
        Surface(
            modifier = Modifier
                .width(minItemWidth)
                .toggleable(
                    value = helpfulSelected,
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    enabled = true,
                    role = Role.Button,
                    onValueChange = remember(helpfulState, notHelpfulState, onHelpfulValueChanged) {
                        // The argument order mirrors the first tile: the callback, then this
                        // tile's own state, then the other tile's state.
                        ToggleHandler(onHelpfulValueChanged, helpfulState, notHelpfulState)
                    }
                ),
            color = if (helpfulState.value) MaterialTheme.colors.palette.accent else MaterialTheme.colors.palette.accentLight,
            shape = MaterialTheme.shapes.medium,
            elevation = ThemeDimensZero.elevation,
            content = HelpfulButtonLambda(helpfulState))
    }
}
