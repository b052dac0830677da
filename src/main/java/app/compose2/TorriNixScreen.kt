/*
 * Builds a screen from a TorriNixScreenModel with three parts. At the top is a transparent bar
 * with a back icon and an optional title. At the bottom is an action area with a primary button
 * and an optional secondary button. Between them is a lazy list: a header card, then an insurance
 * benefits item when the model marks the screen as active insurance, then a trailing spacer. The
 * header italicizes part of the title when the model names that part and the title contains it.
 * Each click callback is passed straight through to the matching button or back icon.
 */
package app.compose2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.withStyle
import com.dorlalin.R
import com.dorlalin.logic.viewstate.torrinix.TorriNixScreenModel
import app.breach.ui2.ActionButtonLayout
import app.breach.ui2.CarouselSurface
import app.breach.ui2.InfoCard
import app.breach.ui2.StyledCard
import app.ui.theme.Dimens
import app.ui.theme.SystemBarsContent
import app.ui.toolbar.TopBarWithStringTitle
import app.ui.toolbar.isTopBarInsetRequired
import app.ui.toolbar.topBarInsetPadding

@Composable
fun TorriNixScreen(
    torriNixScreenModel: TorriNixScreenModel,
    onBackClicked: () -> Unit,
    ctaOnClick: () -> Unit,
    ctaSecondaryOnClick: () -> Unit,
) {
    SystemBarsContent {
        CarouselSurface(
            topBar = {
                val appBarModifier = Modifier.statusBarsPadding()
                TopBarWithStringTitle(
                    modifier = if (isTopBarInsetRequired()) appBarModifier.topBarInsetPadding() else appBarModifier,
                    title = torriNixScreenModel.appBarTitle?.let { stringResource(id = it) },
                    containerColor = Color.Transparent,
                    iconRes = R.drawable.ic_back_button,
                    onBackClick = onBackClicked,
                )
            },
            bottomBar = {
                val secondaryButtonTextRes = torriNixScreenModel.ctaSecondaryButtonText
                ActionButtonLayout(
                    title = if (torriNixScreenModel.ctaButtonSectionInfoText != null) {
                        // This branch runs only when the info text id passed the null check above,
                        // and the cast turns that nullable id into an Int for stringResource.
                        buildAnnotatedString {
                            append(
                                stringResource(
                                    id = torriNixScreenModel.ctaButtonSectionInfoText as Int
                                )
                            )
                        }
                    } else {
                        // With no info text resource, the action layout gets a null title.
                        null
                    },
                    enabled = true,
                    text = stringResource(id = torriNixScreenModel.ctaButtonText),
                    onClick = ctaOnClick,
                    secondaryEnabled = secondaryButtonTextRes != null,
                    secondaryText = secondaryButtonTextRes?.let {
                        // The secondary button is enabled exactly when its text resource exists;
                        // otherwise both the flag and the text are off (false and null).
                        stringResource(
                            id = it
                        )
                    },
                    onSecondaryClick = ctaSecondaryOnClick,
                )
            },
            content = {
                TorriNixBody(torriNixScreenModel)
            }
        )
    }
}


@Composable
internal fun TorriNixBody(
    model: TorriNixScreenModel
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        content = {


            item {
                TorriNixHeader(model = model)
            }

            if (model.isActiveInsuranceScreen) {
                // Without an active insurance screen, the list holds only the header and the
                // spacer.
                item {
                    // A missing formatted price becomes an empty string, so ShowInsuranceBenefits
                    // always receives a non-null String.
                    val formattedPriceString: String = model.formattedPriceInsuranceLevel ?: ""
                    ShowInsuranceBenefits(
                        formattedPriceString,
                        model.userFullName,
                        model.userEmail,
                    )
                }
            }

            item {
                // Adds Dimens.spacing of empty height after the last item.
                Spacer(Modifier.fillMaxWidth().height(Dimens.spacing))
            }
        }
    )
}


@Composable
internal fun TorriNixHeader(model: TorriNixScreenModel) {
    val title: String = model.title
    val italicizedTitlePortion: String? = model.italicizedPortionOfTitle

    // We default to showing non-italicized text
    if (italicizedTitlePortion == null) {
        InfoCard(
            badgeIcon = model.icon,
            title = title,
            subtitle = model.description
        )
    } else {
        // Retrieve the text before and after the italicizedTitlePortion
        val beforeItalicizedText = title.substringBefore(italicizedTitlePortion)
        // Both lookups return the whole title when the portion is absent, so equal halves mark it
        // as missing. For example, with the title "Get Pro now": the portion "Pro" gives "Get "
        // and " now", while the portion "Max" gives the whole title twice.
        val afterItalicizedText = title.substringAfter(italicizedTitlePortion, title)

        // If the italicized portion isn't found in the title, displays text in non-italicized format
        if (beforeItalicizedText == afterItalicizedText) {
            InfoCard(
                badgeIcon = model.icon,
                title = title,
                subtitle = model.description
            )
        } else {
            // Only the first occurrence is italic, because substringBefore and substringAfter both
            // split at the first match, and the text on either side keeps the default style.
            StyledCard(
                badgeIcon = model.icon,
                title = buildAnnotatedString {
                    append(beforeItalicizedText)
                    withStyle(
                        style = SpanStyle(fontStyle = FontStyle.Italic)
                    ) {
                        append(italicizedTitlePortion)
                    }
                    append(afterItalicizedText)

                },
                subtitle = model.description
            )
        }
    }
}
