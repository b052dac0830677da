/*
 * Shows the recently detected trackers tab: a list drawn by three registered presenters and fed by
 * state, event and search collectors that run while the view is at least STARTED. A click on a
 * domain marks the view state as loading and asks the view model to toggle the domain. It then
 * passes a copy to the shared tab switch handler under this class's name. Toggles from the other
 * tab arrive through onTrackerClick, which rebuilds the seven day lists instead of reloading. The
 * settings switch row only forwards its on/off value; the other setting callbacks do nothing.
 */
package com.dorlalin.ui.pelrario.advanced

import android.os.Bundle
import android.view.View
import app.chat.text.updateViewInsets
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.settings.SettingItem
import com.dorlalin.ui.BaseMVIFragment
import app.cards2.safelyCollectFlowsInFragment
import kotlinx.coroutines.launch
import presenter.ObjectPresenterAdapter
import app.selnovel.items.SelnoVelNoResultsAdapter
import app.renbevan.NavBarInsetsUpdateLambda
import app.renbevan.RenbeVanEventCollector as RecentlyDetectedEventCollector
import app.renbevan.RenbeVanSearchCollector as RecentlyDetectedSearchCollector
import app.renbevan.RenbeVanStateCollector as RecentlyDetectedStateCollector
import settings.SettingItemHandler
import app.pelrario.BlockTrackersSettingsViewModel
import app.pelrario.RecentlyDetectedViewModel
import app.pelrario.StateViewModel
import app.pelrario.db.Domain
import app.pelrario.db.PelraRioRepository
import trackers.RecentlyDetectedTrackersModel
import app.state.RecentlyDetectedViewState

class RecentlyDetectedTrackersTabFragment : BaseMVIFragment<RecentlyDetectedViewModel, RecentlyDetectedViewState>(R.layout.fragment_tracking_report_recently_detected),
    TrackerMetadataCellView.OnDomainClickListener,
    BlockTrackersSettingsFragment.OnTrackerClickListener,
    SettingItemHandler.Listener {

    internal lateinit var recyclerView: RecyclerView
    internal val items = arrayListOf<Any>()

    /**
     * Set by the pager adapter when it creates this fragment; while it is null, a clicked domain
     * is not passed on.
     */
    var onTrackerSelectedCallback: ((String, Domain) -> Unit)? = null
    private lateinit var detailsStore: PelraRioRepository
    internal lateinit var trackerViewModel: StateViewModel

    override fun onDomainClick(domainModel: Domain) {
        // Loading is set before the toggle so the list shows progress at once; copy keeps every
        // other field of the current state.
        viewModel.state.value = viewModel.currentViewState().copy(isLoading = true)
        viewModel.onDomainToggled(domainModel)
        // Passes a copy, so the receiving tab does not share the instance used for this click.
        onTrackerSelectedCallback?.invoke("RecentlyDetectedTrackersTabFragment", domainModel.copy())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recently_detected_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Three presenters share one adapter; SettingItemHandler reports setting events back to
        // this fragment through the Listener callbacks below.
        recyclerView.adapter = ObjectPresenterAdapter().apply {
            registerPresenter(RecentlyDetectedAdapter(this@RecentlyDetectedTrackersTabFragment))
            registerPresenter(SettingItemHandler(this@RecentlyDetectedTrackersTabFragment))
            registerPresenter(SelnoVelNoResultsAdapter())
        }
        recyclerView.updateViewInsets(NavBarInsetsUpdateLambda)
        safelyCollectFlowsInFragment(this, Lifecycle.State.STARTED,
            RecentlyDetectedStateCollector(this),
            RecentlyDetectedEventCollector(this))
        trackerViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(StateViewModel::class.java)
        // Same activity-scoped instance the parent fragment uses, so the search collector sees the
        // query typed in the parent's toolbar.
        val parentViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(BlockTrackersSettingsViewModel::class.java)
        safelyCollectFlowsInFragment(this, Lifecycle.State.STARTED, RecentlyDetectedSearchCollector(parentViewModel, this))
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectRecentlyDetectedTrackersTab(this)
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Of the setting callbacks only the toggle has an effect; a long click returns false, leaving
     * the event unconsumed.
     */
    override fun onSettingClicked(item: SettingItem) = Unit

    override fun onSettingLongClicked(item: SettingItem) = false

    override fun onSettingSelectionChanged(settingItem: SettingItem, selection: String, position: Int) = Unit

    override fun onSettingToggled(settingItem: SettingItem, selection: Boolean) {
        // Forwards the switch value to the view model unchanged.
        viewModel.onBlockTrackersStateToggled(selection)
    }

    /**
     * Publishes a rebuilt model immediately, so the list updates from current state without
     * waiting for a reload. Every day list passes through withToggledDomain.
     */
    override fun onTrackerClick(model: Domain) {
        with(viewModel) {
            val updatedDetectedDomains = with(currentViewState().recentlyDetectedTrackersModel) {
                RecentlyDetectedTrackersModel(
                    todaysBlockedDomains = withToggledDomain(model, this.todaysBlockedDomains),
                    oneDayAgoBlockedDomains = withToggledDomain(model, this.oneDayAgoBlockedDomains),
                    twoDaysAgoBlockedDomains = withToggledDomain(model, this.twoDaysAgoBlockedDomains),
                    threeDaysAgoBlockedDomains = withToggledDomain(model, this.threeDaysAgoBlockedDomains),
                    fourDaysAgoBlockedDomains = withToggledDomain(model, this.fourDaysAgoBlockedDomains),
                    fiveDaysAgoBlockedDomains = withToggledDomain(model, this.fiveDaysAgoBlockedDomains),
                    sixDaysAgoBlockedDomains = withToggledDomain(model, this.sixDaysAgoBlockedDomains)
                )
            }
            // Replaces the whole state with a copy in which only the tracker model changes, so the
            // list redraws from it directly.
            state.value = currentViewState().copy(recentlyDetectedTrackersModel = updatedDetectedDomains)
        }
    }
}
