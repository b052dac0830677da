package app.breach.ui

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.search.SearchModel
import app.ui.screens.SectionTitle
import app.ui.theme.Dimens
import app.ui.widgets.ComposeSnapshotView
import com.dorlalin.R
import com.dorlalin.core.entity.search.TeamBreachesSearchCard
import search.SearchViewModel

/** Large gap above the first section of the contact list. */
@Composable
fun ContactLeakItemContent2Spacer() {
    Spacer(Modifier.fillMaxWidth().height(Dimens.spacingLarge))
}

/** Small gap below the contact search card. */
@Composable
fun ContactSearchCardDivider() {
    Spacer(Modifier.fillMaxWidth().height(Dimens.spacingSmall))
}

/** Bottom gap, the same large spacing as the top one, so the list is padded evenly. */
@Composable
fun SearchListFooter() {
    Spacer(Modifier.fillMaxWidth().height(Dimens.spacingLarge))
}

/** Keeps the content clear of the navigation bar. */
@Composable
fun NavigationBarSpacer() {
    Spacer(Modifier.fillMaxWidth().windowInsetsBottomHeight(WindowInsets.navigationBars))
}

// Header texts come from string resources, so they follow the device locale.
@Composable
fun RecommendedSectionHeader() {
    SectionTitle(stringResource(R.string.contact_data_leaks_recommended))
}

@Composable
fun CoworkersSectionHeader() {
    SectionTitle(stringResource(R.string.contact_data_leaks_coworkers))
}

@Composable
fun OtherSectionHeader() {
    SectionTitle(stringResource(R.string.contact_data_leaks_contacts))
}

/** Consent card that turns the contact search on or off, or hides itself. */
@Composable
fun ContactSearchToggleRefContent(searchModel: SearchModel, viewModel: SearchViewModel) {
    SearchConsentPanel(
        modifier = Modifier.fillMaxSize().wrapContentHeight().padding(horizontal = Dimens.horizontalPadding),
        checked = searchModel.onContactSearchEnableState,
        onClosedClicked = HideContactSearchCardRef(viewModel),
        onChecked = ContactSearchToggleRef(viewModel),
    )
}

/** Team breaches card inside a snapshot view; the share icon shows once the card is captured. */
@Composable
fun TeamBreachesSnapshotContent(view: ComposeSnapshotView, card: TeamBreachesSearchCard, viewModel: SearchViewModel) {
    val bitmapState = remember { mutableStateOf<Bitmap?>(null) }
    val isCapturingState = remember { mutableStateOf(false) }
    TeamBreachesSearchCard(
        Modifier.fillMaxSize(),
        card,
        true,
        isCapturingState.value && !card.hideShareButton,
        BitmapCaptureOnce(view, isCapturingState, bitmapState),
        ShareCardOnClick(viewModel, card, bitmapState),
    )
}
