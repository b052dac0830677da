/*
 * Lays out the card body as a row: a weighted area holding an optional icon, the item's title, the
 * first code model's account name and one line per code model, then a trailing "more" button at
 * natural size. Each code line's button reports its own model through onCodeClick, while the
 * trailing button reports only the first model through onMoreClick. All text passes through
 * SpannedConverter with the current density and takes its colors and typography from the theme.
 */
package app.category2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.nonScaled
import com.dorlalin.R
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel
import app.ui.theme.textColors
import app.cards2.SpannedConverter
import app.ui.theme.Dimens

@Composable
internal fun CategoryCardContent(
    item: CategoryCardItem,
    modifier: Modifier,
    onCodeClick: (model: AuthenticationCodesModel) -> Unit,
    onMoreClick: (model: AuthenticationCodesModel) -> Unit
) {
    // The first child takes the width left over via weight, so the trailing button box keeps its
    // natural size at the end.
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The end side uses Dimens.contentEndPadding instead of contentPadding, which sets the gap
        // before the trailing button.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(
                    start = Dimens.contentPadding,
                    top = Dimens.contentPadding,
                    end = Dimens.contentEndPadding,
                    bottom = Dimens.contentPadding
                )
        ) {
            // The icon is drawn only when iconRes is non-null, at a fixed 56dp, with a null
            // content description so it carries no accessibility label.
            item.iconRes?.let { iconRes ->
                Image(
                    painterResource(iconRes),
                    null,
                    modifier = Modifier.size(56.dp)
                )
            }
            // This spacer is added even when no icon is drawn, so the text then starts after the
            // start padding plus this gap.
            Spacer(modifier = Modifier.size(Dimens.contentPadding))

            // The caller's modifier is applied to this text column rather than to the outer row,
            // and is extended here with weight and full height.
            Column(
                modifier = modifier
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center
            ) {
                // A null title becomes an empty string before conversion. The explicit size,
                // letter spacing and line height passed through nonScaled() override those fields
                // of the style argument, which still supplies the rest.
                Text(
                    SpannedConverter.toAnnotatedString(
                        item.title ?: "",
                        LocalDensity.current
                    ),
                    color = MaterialTheme.colors.textColors().primary,
                    fontSize = MaterialTheme.typography.body1.fontSize.nonScaled(),
                    fontWeight = FontWeight.W500,
                    letterSpacing = MaterialTheme.typography.body1.letterSpacing.nonScaled(),
                    lineHeight = MaterialTheme.typography.body1.lineHeight.nonScaled(),
                    style = MaterialTheme.typography.body1
                )
                // Only the first code model supplies the subtitle; it is null when the list is
                // null or empty.
                val authenticationModel =
                    item.authenticationCodesList?.let { it.firstOrNull() }
                // With no first model the subtitle is converted from an empty string, so the line
                // is still composed.
                Text(
                    SpannedConverter.toAnnotatedString(
                        authenticationModel?.serviceAccountName ?: "",
                        LocalDensity.current
                    ),
                    color = MaterialTheme.colors.textColors().secondary,
                    fontSize = MaterialTheme.typography.body2.fontSize.nonScaled(),
                    fontWeight = FontWeight.W300,
                    letterSpacing = MaterialTheme.typography.body2.letterSpacing.nonScaled(),
                    lineHeight = MaterialTheme.typography.body2.lineHeight.nonScaled(),
                    style = MaterialTheme.typography.body2
                )

                Spacer(modifier = Modifier.size(Dimens.contentPadding))

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // One row is composed per model in list order; a null or empty list leaves
                    // this column empty below the spacer.
                    item.authenticationCodesList?.let {
                        it.forEach { model ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                val code = model.authenticationCodes
                                // Six-digit codes are shown as two groups of three digits.
                                if (model.authenticationCodes.length == 6) {
                                    // For example "123456" yields "123" here and "456" below,
                                    // drawn as two texts separated by Dimens.contentPadding.
                                    val firstText =
                                        code.substring(0, 3)

                                    // Because the length is exactly 6, taking from index 3 to the
                                    // end always gives the last three characters.
                                    val secondText =
                                        code.substring(
                                            3,
                                            code.length
                                        )

                                    Text(
                                        SpannedConverter.toAnnotatedString(
                                            firstText,
                                            LocalDensity.current
                                        ),
                                        color = MaterialTheme.colors.textColors().accent,
                                        fontSize = MaterialTheme.typography.h5.fontSize.nonScaled(),
                                        fontWeight = FontWeight.W600,
                                        letterSpacing = MaterialTheme.typography.h5.letterSpacing.nonScaled(),
                                        lineHeight = MaterialTheme.typography.h5.lineHeight.nonScaled(),
                                        style = MaterialTheme.typography.h5
                                    )
                                    Spacer(modifier = Modifier.size(Dimens.contentPadding))
                                    Text(
                                        SpannedConverter.toAnnotatedString(
                                            secondText,
                                            LocalDensity.current
                                        ),
                                        color = MaterialTheme.colors.textColors().accent,
                                        fontSize = MaterialTheme.typography.h5.fontSize.nonScaled(),
                                        fontWeight = FontWeight.W600,
                                        letterSpacing = MaterialTheme.typography.h5.letterSpacing.nonScaled(),
                                        lineHeight = MaterialTheme.typography.h5.lineHeight.nonScaled(),
                                        style = MaterialTheme.typography.h5
                                    )
                                } else {
                                    // Any other length, such as an empty string or an
                                    // eight-character code, is shown unsplit in the same accent
                                    // style.
                                    Text(
                                        SpannedConverter.toAnnotatedString(
                                            code,
                                            LocalDensity.current
                                        ),
                                        color = MaterialTheme.colors.textColors().accent,
                                        fontSize = MaterialTheme.typography.h5.fontSize.nonScaled(),
                                        fontWeight = FontWeight.W600,
                                        letterSpacing = MaterialTheme.typography.h5.letterSpacing.nonScaled(),
                                        lineHeight = MaterialTheme.typography.h5.lineHeight.nonScaled(),
                                        style = MaterialTheme.typography.h5
                                    )
                                }

                                // This gap separates the code from its action button, whichever
                                // branch drew the code.
                                Spacer(modifier = Modifier.size(Dimens.codeActionSpacing))

                                // Each row's button captures that row's model, so onCodeClick
                                // receives the model whose code sits beside it.
                                IconButton(onClick = {
                                    onCodeClick.invoke(model)
                                }) {
                                    Icon(painterResource(R.drawable.ic_more_vert), null)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The box sizes to its icon plus padding; it has no start padding, so the weighted area's
        // end padding sets that gap.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    top = Dimens.contentPadding,
                    end = Dimens.contentPadding,
                    bottom = Dimens.contentPadding
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    role = Role.Button
                ) {
                    // Only the first model is passed on; when the list is null or empty the lambda
                    // returns early and onMoreClick is not called, so the tap then does nothing.
                    onMoreClick.invoke(
                        item.authenticationCodesList?.firstOrNull() ?: return@clickable
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // This icon carries the more_label string as its content description and is tinted
            // with the theme's primary text color.
            Icon(
                painterResource(R.drawable.ic_more_vert),
                stringResource(R.string.more_label),
                tint = MaterialTheme.colors.textColors().primary
            )
        }
    }
}
