/*
 * Shows all trackers in a list and turns the user's clicks into new view-model state. Once the
 * view exists, the list gets three presenters and three flow collectors, which run while the
 * fragment is at least STARTED. A domain click sets the loading flag, starts the domain toggle and
 * tells the optional callback. A tracker click swaps the matching entry in the current tracker
 * list and publishes the copied state. The binding lives from onCreateView to onDestroyView.
 */
package com.dorlalin.ui.pelrario.advanced

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.chat.text.updateViewInsets
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.renbevan.AllTrackersEffectCollectorCoroutine
import app.renbevan.AllTrackersSearchCollectorCoroutine
import app.renbevan.AllTrackersStateCollectorCoroutine
import app.renbevan.ViewInsetsUpdateLambda
import app.cards2.safelyCollectFlowsInFragment
import app.cards3.SpacerAdapter
import app.state.AllTrackersViewState
import app.pelrario.AllTrackersViewModel
import app.pelrario.BlockTrackersSettingsViewModel
import app.pelrario.domainToggled
import app.pelrario.StateViewModel
import app.pelrario.toggleBlockTrackers
import app.pelrario.db.Domain
import com.dorlalin.App
import com.dorlalin.core.entity.settings.SettingItem
import com.dorlalin.databinding.FragmentTrackingReportAllTrackersBinding
import com.dorlalin.ui.BaseMVIFragment
import presenter.ObjectPresenterAdapter
import settings.SettingItemHandler

class AllTrackersTabFragment :
    BaseMVIFragment<AllTrackersViewModel, AllTrackersViewState>(),
    TrackerMetadataCellView.OnDomainClickListener,
    BlockTrackersSettingsFragment.OnTrackerClickListener,
    SettingItemHandler.Listener {

    /**
     * Non-null only between onCreateView and onDestroyView, so the `!!` uses throw if they run
     * outside that span.
     */
    internal var binding: FragmentTrackingReportAllTrackersBinding? = null
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var blockTrackersSettingsViewModel: StateViewModel
    /**
     * When null, domain clicks notify nobody; when set, it receives a fixed source tag and a copy
     * of the clicked domain.
     */
    var onTrackerSelected: ((String, Domain) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTrackingReportAllTrackersBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            allTrackersRecyclerview.updateViewInsets(ViewInsetsUpdateLambda)
            allTrackersRecyclerview.layoutManager = LinearLayoutManager(requireContext())
            // The first two presenters get this fragment, which implements the click listener
            // interfaces handled below.
            allTrackersRecyclerview.adapter = ObjectPresenterAdapter().apply {
                registerPresenter(AllTrackersAdapter(this@AllTrackersTabFragment))
                registerPresenter(SettingItemHandler(listener = this@AllTrackersTabFragment))
                registerPresenter(SpacerAdapter())
            }
        }

        safelyCollectFlowsInFragment(
            state = Lifecycle.State.STARTED,
            AllTrackersStateCollectorCoroutine(this@AllTrackersTabFragment),
            AllTrackersEffectCollectorCoroutine(this@AllTrackersTabFragment)
        )

        // It is scoped to the activity, so other fragments of the same activity that use this
        // factory get the same instance.
        blockTrackersSettingsViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(StateViewModel::class.java)

        safelyCollectFlowsInFragment(
            state = Lifecycle.State.STARTED,
            AllTrackersSearchCollectorCoroutine(
                ViewModelProvider(requireActivity(), viewModelFactory).get(
                    BlockTrackersSettingsViewModel::class.java
                ),
                this@AllTrackersTabFragment
            )
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectAllTrackersTab(this)
    }

    internal val items = arrayListOf<Any>()

    override fun onTrackerClick(model: Domain) {
        // The cast throws ClassCastException if the current state is of another type; if
        // allTrackers is null, nothing changes.
        val currentState = viewModel.currentViewState as AllTrackersViewState
        currentState.allTrackers?.let{
            // The copy keeps the old state's list untouched, so the old and new states hold
            // different list instances.
            val newList = ArrayList(it)

            // Replace the first entry whose domain matches the updated model
            run breaking@{
                // Returning to the label stops at the first match. For [a.com, b.com, a.com] and
                // model a.com, only index 0 is replaced; with no match, an unchanged copy is still
                // published.
                newList.forEachIndexed { index, element ->
                    if (element.domain.domain == model.domain) {
                        newList[index] = newList[index].withDomain(model)
                        return@breaking
                    }
                }
            }

            viewModel.state.value = currentState.copy(allTrackers = newList)
        }
    }

    override fun onSettingClicked(item: SettingItem) {

    }

    override fun onSettingSelectionChanged(settingItem: SettingItem, selection: String, selectionIndex: Int) {

    }

    override fun onSettingToggled(item: SettingItem, enabled: Boolean) {
        // Runs in viewModelScope, so the toggle is not cancelled when this view is destroyed.
        viewModel.viewModelScope.launch { toggleBlockTrackers(viewModel, enabled) }
    }

    override fun canSelect(item: SettingItem) = false

    override fun onDomainClick(model: Domain) {
        // The loading flag is published before the toggle coroutine starts.
        viewModel.state.value = (viewModel.currentViewState as AllTrackersViewState).copy(isLoading = true)
        viewModel.viewModelScope.launch { domainToggled(viewModel, model) }
        // The callback gets a copy, not the instance handed to domainToggled.
        onTrackerSelected?.invoke(
            "AllTrackersTabFragment",
            model.copy()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment holds no destroyed views.
        binding = null
    }
}
