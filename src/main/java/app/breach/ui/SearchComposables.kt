/*
 * Compose UI for the search screen, driven by a SearchModel snapshot, with user actions sent to a
 * SearchViewModel. SearchScreen sets up the theme and a Scaffold with the search field on top,
 * then SearchContent chooses one of three states in a fixed priority: the looping loading
 * animation, a horizontal row of result cards, or the contact list grouped by connection type.
 * Result cards are Android views built by factory objects inside AndroidView. The contact list is
 * a LazyColumn whose items are emitted in a fixed order, so section order never depends on the
 * order of the model's map.
 */
package app.breach.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.insets.ui.Scaffold
import com.dorlalin.R
import com.dorlalin.core.entity.search.JalreNexSearchCard
import com.dorlalin.core.entity.search.SearchCard
import com.dorlalin.core.entity.search.TeamBreachesSearchCard
import app.model.ConnectionType
import app.model.ContactDataLeakItem
import app.search.SearchModel
import app.ui.theme.AppTheme
import app.ui.theme.Dimens
import search.SearchViewModel

@Composable
fun SearchCardsRow(
    modifier: Modifier = Modifier,
    cards: List<SearchCard>,
    viewModel: SearchViewModel,
) {
    // With one card it fills the whole row width; with two or more each card takes 97% of it, e.g.
    // a 400dp-wide row gives each card 388dp.
    val cardModifierFraction = if (cards.size < 2) 1f else 0.97f
    LazyRow(
        contentPadding = PaddingValues(vertical = 0.dp, horizontal = Dimens.cardRowHorizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.cardSpacing),
        modifier = modifier
    ) {
        // Each matched card becomes its own lazy item, in list order; a card that is neither of
        // the two handled types adds nothing to the row.
        cards.forEach { card ->
            when (card) {
                is JalreNexSearchCard -> {
                    item {
                        JalreNexCard(
                            modifier = Modifier.fillParentMaxWidth(cardModifierFraction),
                            card = card,
                            viewModel = viewModel
                        )
                    }
                }

                is TeamBreachesSearchCard -> {
                    item {
                        TeamBreachesCard(
                            modifier = Modifier.fillParentMaxWidth(cardModifierFraction),
                            card = card,
                            viewModel = viewModel
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds the contact list: a leading spacer, the optional contact search card, the contact
 * sections, then a footer.
 */
@Composable
fun ContactSearchList(
    searchModel: SearchModel,
    viewModel: SearchViewModel,
) {
    // The spacer is emitted before the LazyColumn, so it sits above the list in the caller's
    // layout rather than scrolling with it.
    Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.contactListTopSpacing))
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
    ) {
        item { ContactLeakItemContent2Spacer() }
        // The toggle card and its divider are added only while showContactSearchCard is true, and
        // always directly after the leading spacer.
        if (searchModel.showContactSearchCard) {
            item {
                ContactSearchToggleRefContent(
                    searchModel = searchModel,
                    viewModel = viewModel
                )
            }
            item { ContactSearchCardDivider() }
        }

        val contactLeakItems = searchModel.contactDataLeakItems
        // A null or empty map skips all sections, leaving just the spacer, the optional card and
        // the footer.
        if (contactLeakItems != null && contactLeakItems.isNotEmpty()) {
            // A type missing from the map becomes an empty list, so its whole section, header
            // included, is skipped.
            val meItems: List<ContactDataLeakItem> =
                contactLeakItems[ConnectionType.ME] ?: emptyList()
            val recommendedItems: List<ContactDataLeakItem> =
                contactLeakItems[ConnectionType.RECOMMENDED] ?: emptyList()
            val coworkersItems: List<ContactDataLeakItem> =
                contactLeakItems[ConnectionType.COWORKERS] ?: emptyList()
            val otherItems: List<ContactDataLeakItem> =
                contactLeakItems[ConnectionType.OTHER] ?: emptyList()
            // ME entries come first and get no section header, unlike the three sections below;
            // map keys other than these four types are never shown.
            if (meItems.isNotEmpty()) {
                meItems.forEach { contact ->
                    item {
                        ContactDataLeakHeaderItem(viewModel, contact)
                    }
                }
            }

            // Each section emits its header once, then one item per contact, e.g. two RECOMMENDED
            // contacts give three items.
            if (recommendedItems.isNotEmpty()) {
                item { RecommendedSectionHeader() }
                recommendedItems.forEach { contact ->
                    item {
                        ContactDataLeakHeaderItem(viewModel, contact)
                    }
                }
            }

            if (coworkersItems.isNotEmpty()) {
                item { CoworkersSectionHeader() }
                coworkersItems.forEach { contact ->
                    item {
                        ContactDataLeakHeaderItem(viewModel, contact)
                    }
                }
            }

            if (otherItems.isNotEmpty()) {
                item { OtherSectionHeader() }
                otherItems.forEach { contact ->
                    item {
                        ContactDataLeakHeaderItem(viewModel, contact)
                    }
                }
            }
        }
        // The footer is always the last item, even when there are no contacts.
        item { SearchListFooter() }
    }
}

@Composable
fun SearchLoading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        // The composition is null until the raw resource has been parsed, so the animation draws
        // nothing until then.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.search_animation))
        // Plays the search animation in an endless loop
        val progress by animateLottieCompositionAsState(
            composition,
            iterations = LottieConstants.IterateForever
        )
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.wrapContentSize(),
            contentScale = ContentScale.Crop
        )
    }
}


@Composable
fun SearchScreen(
    searchModel: SearchModel,
    viewModel: SearchViewModel,
    onBackClicked: () -> Unit,
) {
    // imePadding keeps the content above the on-screen keyboard, and the Scaffold padding is
    // applied to the Column so content is not drawn under the top or bottom bar.
    AppTheme {
        Scaffold(
            modifier = Modifier.fillMaxSize().imePadding(),
            topBar = { PrivateSearchFieldContent(searchModel, onBackClicked, viewModel) },
            bottomBar = { NavigationBarSpacer() },
            backgroundColor = MaterialTheme.colors.background,
            contentColor = contentColorFor(MaterialTheme.colors.background),
        ) { padding ->
            Column(modifier = Modifier.padding(padding)) {
                SearchContent(searchModel, viewModel)
            }
        }
    }
}

/**
 * Declared on ColumnScope so the card row can take weight in the caller's Column.
 */
@Composable
fun ColumnScope.SearchContent(
    searchModel: SearchModel,
    viewModel: SearchViewModel
) {
    // The loading flag takes priority: while animateSearch is true, neither results nor contacts
    // are shown.
    if (searchModel.animateSearch) {
        SearchLoading()
    } else {
        val results = searchModel.results
        // Any non-null results, even an empty list, show the card row instead of the contact list.
        if (results != null) {
            Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.cardsTopSpacing))
            // weight(1f) gives the row all the column height left after the spacer.
            SearchCardsRow(
                cards = results,
                modifier = Modifier.fillMaxWidth().weight(1f, fill = true),
                viewModel = viewModel
            )
        } else {
            ContactSearchList(searchModel, viewModel)
        }
    }
}

@Composable
fun JalreNexCard(
    modifier: Modifier = Modifier,
    card: JalreNexSearchCard,
    viewModel: SearchViewModel
) {
    Box(modifier = modifier) {
        // The factory runs when the view is first created and no update block is given, so the
        // view keeps the card and view model it was built with.
        AndroidView(
            factory = SnapshotViewFactory(card, viewModel),
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
fun TeamBreachesCard(
    modifier: Modifier = Modifier,
    card: TeamBreachesSearchCard,
    viewModel: SearchViewModel,
) {
    Box(modifier = modifier) {
        // Built the same way as JalreNexCard, but with SearchCardViewFactory creating the view.
        AndroidView(
            factory = SearchCardViewFactory(card, viewModel),
            modifier = Modifier.fillMaxSize()
        )
    }
}
