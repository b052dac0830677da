/*
 * Renders the referral bonus detail screen from a ReferralBonusViewState. It shows a loading
 * layout while state.isLoading is true; otherwise it shows a scrolling header list beneath a
 * transparent back bar, with an action button at the bottom. DetailContent builds the screen frame
 * and passes the possibly null model to DetailList, which adds lazy items only for the fields that
 * are present. The primary button and the skip button launch the view model's suspend handlers in
 * its viewModelScope, while the back arrow calls the caller's onBackClicked.
 */
package app.detail

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.toolbar.isTopBarInsetRequired
import app.ui.toolbar.topBarInsetPadding
import androidx.lifecycle.viewModelScope
import app.breach.ui2.ActionButtonLayout
import app.breach.ui2.CarouselSurface
import app.breach.ui2.SectionLayout
import app.cards2.toAnnotatedString
import app.referral.ReferralBonusViewModel
import app.ui.theme.Dimens
import app.ui.theme.SystemBarsContent
import app.ui.toolbar.BackButtonAppBar
import app.ui.toolbar.SkipButton
import kotlinx.coroutines.launch
import app.ui.theme.appColors
import referral.ReferralBonusModel
import referral.ReferralBonusViewState
import com.dorlalin.R
import androidx.compose.ui.graphics.Color

@Composable
fun DetailContent(
    state: ReferralBonusViewState,
    viewModel: ReferralBonusViewModel,
    onBackClicked: () -> Unit,
) {
    SystemBarsContent {
        // While loading, only the section layout is shown, so the model, buttons and back bar are
        // not composed at all.
        if (state.isLoading) {
            SectionLayout()
        } else {
            // The model may still be null after loading, so every use below goes through a safe
            // call.
            val model = state.model

            // The top bar slot is left empty because the back bar is drawn inside the content
            // instead, overlaying the list.
            CarouselSurface(
                topBar = {},
                bottomBar = {
                    ActionButtonLayout(
                        enabled = true,
                        text = model?.primaryCtaLabel,
                        onClick = {
                            viewModel.viewModelScope.launch { viewModel.onInviteFriendsClicked() }
                        },
                        secondaryEnabled = false,
                        secondaryText = null,
                        onSecondaryClick = null,
                    )
                },
                content = {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        // Composed first so that, inside the Box, the app bar drawn after it sits
                        // on top of the list and its header image.
                        DetailList(model)

                        // The status bar inset keeps the back button clear of the system bar,
                        // since the content is drawn behind it.
                        val barModifier = Modifier.statusBarsPadding()
                        // A transparent background without a divider lets the header image show
                        // through under the back and skip buttons.
                        BackButtonAppBar(
                            modifier = if (isTopBarInsetRequired()) barModifier.topBarInsetPadding() else barModifier,
                            title = null,
                            backgroundColor = Color.Transparent,
                            backButtonImageResId = R.drawable.ic_back_button,
                            showDivider = false,
                            actionButton = {
                                SkipButton(
                                    text = model?.skipLabel,
                                    backgroundColor = Color.Transparent,
                                    onClicked = {
                                        viewModel.viewModelScope.launch { viewModel.onSkipClicked() }
                                    },
                                )
                            },
                            onBackClicked = onBackClicked,
                        )
                    }
                },
            )
        }
    }
}

@Composable
fun DetailList(model: ReferralBonusModel?) {
    // With a null model the list holds only the trailing bottom spacer.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
    ) {
        if (model != null) {
            // The header image is shown whenever a model exists. Its width fills the screen and
            // its height is capped by a dimension resource, and Crop scales the image to fill
            // those bounds, cutting off any overflow.
            item {
                Image(
                    painter = painterResource(model.largeHeaderIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .heightIn(max = dimensionResource(R.dimen.v4_screen_image_height)),
                    contentScale = ContentScale.Crop,
                )
            }
        }

        // A non-null title also implies a non-null model. The spacer before it is added only
        // together with the title, so no empty gap appears when the title is missing.
        if (model?.title != null) {
            item(content = spacerLambda)

            item {
                Text(
                    text = toAnnotatedString(model.title, LocalDensity.current),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = Dimens.horizontalPadding),
                    color = MaterialTheme.colorScheme.appColors().primaryText,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium,
                )
            }
        }

        // The subtitle's spacer and text share one lazy item, so they are laid out and scrolled as
        // a single unit.
        if (model?.subtitle != null) {
            item {
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(Dimens.textSpacing),
                )
                // Uses the secondary text colour without the title's bold weight, so it reads as
                // lower-emphasis text beneath the heading.
                Text(
                    text = toAnnotatedString(model.subtitle, LocalDensity.current),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = Dimens.horizontalPadding),
                    color = MaterialTheme.colorScheme.appColors().secondaryText,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }

        // Added unconditionally, so the list always ends with bottom spacing, even when the model
        // is null.
        item(content = dividerLambda)
    }
}
