/*
 * Renders each booster view state into the TorriNix fragment's toolbar, buttons and list. Only the
 * first booster screen is used. The toolbar and CTA settings come from that screen, and the list
 * is its optional title and image followed by the state's display items.
 */
package app.boosters

import android.view.View
import app.aldario.state.AldaRioBoosterViewState
import com.dorlalin.R
import com.dorlalin.core.entity.item.BoosterImageItem
import com.dorlalin.ui.boosters.TorriNixBoosterFragment
import kotlinx.coroutines.flow.FlowCollector
import app.chat.text.getObjectAdapter

internal class TorriNixStateCollector(
    private val fragment: TorriNixBoosterFragment,
) : FlowCollector<AldaRioBoosterViewState> {
    override suspend fun emit(value: AldaRioBoosterViewState) {
        with(fragment) {
            // If there is no model, no screens, or an empty screen list, the emission changes
            // nothing; binding!! throws when the view binding is null.
            value.boosterModel?.boosterScreens?.firstOrNull()?.let { boosterScreenModel ->
                with(binding!!) {
                    val boosterTitle: Int? = boosterScreenModel.toolbarTitle

                    // A null title clears the toolbar text; otherwise the Int is passed to
                    // setTitle.
                    if (boosterTitle == null) {
                        overlayView.title = null
                    } else {
                        boosterScreenModel.toolbarTitle?.let { overlayView.setTitle(it) }
                    }

                    if (boosterScreenModel.showBackButton) {
                        overlayView.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
                    } else {
                        overlayView.navigationIcon = null
                    }

                    contentView.setCtaButtonText(boosterScreenModel.primaryCtaText)

                    if (boosterScreenModel.secondaryCtaText == null) {
                        // INVISIBLE hides the tertiary button but keeps its space in the layout.
                        contentView.setTertiaryButtonVisibility(View.INVISIBLE)
                    } else {
                        contentView.setTertiaryButtonVisibility(View.VISIBLE)
                        contentView.setTertiaryText(boosterScreenModel.secondaryCtaText)
                    }

                    // Order is title, then image, then display items; with both present and three
                    // items, five entries are submitted.
                    val displayList = mutableListOf<Any>()
                    boosterScreenModel.boosterTitle?.let { displayList.add(it) }
                    boosterScreenModel.imageRsrc?.let {
                        displayList.add(BoosterImageItem(it))
                    }
                    displayList.addAll(value.displayItems)
                    // If there is no adapter, the list is dropped.
                    recyclerView.getObjectAdapter()?.submitList(displayList)
                }
            }
        }
    }
}
