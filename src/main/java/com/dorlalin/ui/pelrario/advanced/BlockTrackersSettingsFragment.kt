/*
 * Hosts the tracker-blocking settings screen: a two-tab pager, a toolbar with a search action, and
 * back handling that closes search before leaving. All view setup runs in a coroutine tied to the
 * view lifecycle. Two collectors then push view model state into the toolbar and pager, and react
 * to the shared on/off state of the blocker. The view model is activity-scoped, so the tab
 * fragments fetch the same instance and see the query typed here. The binding exists only between
 * onCreateView and onDestroyView, and every binding!! call relies on running inside that window.
 */
package com.dorlalin.ui.pelrario.advanced

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import app.chat.text.updateViewInsets
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.databinding.BlockTrackersSettingsBinding
import app.cards2.safelyCollectFlowsInFragment
import app.chat.text.hideKeyboard
import kotlinx.coroutines.launch
import app.nav.popBackStackWithResultRoot
import app.renbevan.BlockTrackersSearchListener
import app.renbevan.BlockTrackersTabSelectedListener
import app.renbevan.SearchMenuItemExpandListener
import app.renbevan.StatusAndNavInsetsUpdateLambda
import app.pelrario.blockTrackersEnabledStateUpdated
import app.pelrario.BlockTrackersSettingsViewModel
import app.pelrario.StateViewModel
import app.pelrario.db.Domain
import app.state.BlockTrackersSettingsViewState
import app.event.EventsObservable
import app.events2.ShowMessageEvent

class BlockTrackersSettingsFragment : BaseMVIFragment<BlockTrackersSettingsViewModel, BlockTrackersSettingsViewState>() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views once they
     * are destroyed; every other access uses !!.
     */
    private var binding: BlockTrackersSettingsBinding? = null
    /**
     * Activity-scoped and assigned in onViewCreated; its uiState carries the blocker's enabled
     * flag as true, false or null.
     */
    private lateinit var trackerViewModel: StateViewModel

    /**
     * Registered with the view lifecycle owner, so the dispatcher drops it with the view. onDestroyView disables
     * it so it stops taking back presses once the view is gone.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = handleBackNavigation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_block_trackers_settings, container, false).apply {
            binding = BlockTrackersSettingsBinding.bind(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-enabled here because onDestroyView turns it off, and the same callback object is
        // reused when the view is recreated.
        backPressedCallback.isEnabled = true
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        trackerViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(StateViewModel::class.java)

        viewLifecycleOwner.lifecycleScope.launch {
            val pager = binding!!.advancedTrackerSettingsViewpager
            val tabLayout = binding!!.advancedTrackerSettingsTabLayout
            // With only two pages, a limit of one keeps the page beside the current one created,
            // so both tab fragments stay alive whichever tab is shown.
            pager.offscreenPageLimit = 1
            // Attaches the adapter and mediator only when the pager has none; the mediator names
            // each tab from tabTitles by position.
            if (pager.adapter == null) {
                TabPagerAdapter(this@BlockTrackersSettingsFragment).also {
                    pager.adapter = it
                    TabLayoutMediator(tabLayout, pager) { tab, position ->
                        tab.text = it.tabTitles[position]
                    }.attach()
                }
            }
            tabLayout.addOnTabSelectedListener(BlockTrackersTabSelectedListener(this@BlockTrackersSettingsFragment))

            binding!!.blockedTrackersAppBarLayout.updateViewInsets(StatusAndNavInsetsUpdateLambda)

            val toolbar = binding!!.blockedTrackersToolbar
            // Search expands the action view and consumes the click; close is consumed with no
            // action here; any other item returns false, so it counts as not handled.
            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_search -> {
                        setSearchExpanded(true)
                        return@setOnMenuItemClickListener true
                    }
                    R.id.action_close -> return@setOnMenuItemClickListener true
                }
                false
            }

            val searchItem = toolbar.menu.findItem(R.id.action_search)
            val searchView = searchItem.actionView as SearchView
            val closeSearchItem = toolbar.menu.findItem(R.id.action_close)
            searchView.queryHint = searchView.context.getString(R.string.tracker_search_hint)
            searchView.setOnQueryTextListener(BlockTrackersSearchListener(this@BlockTrackersSettingsFragment))
            // Clears the query in the view model and returns true, which tells SearchView the
            // listener has handled closing, so its default clearing and dismissal do not run.
            searchView.setOnCloseListener {
                viewModel.onSearchQueryChanged("")
                true
            }

            searchItem.setOnActionExpandListener(SearchMenuItemExpandListener(closeSearchItem))

            // Collected while at least STARTED; selectedTabIndex from state drives the pager,
            // jumping without animation, so the visible tab follows the view model.
            safelyCollectFlowsInFragment(this@BlockTrackersSettingsFragment, Lifecycle.State.STARTED, {
                viewModel.stateFlow(null).collect { state ->
                    showLoading(state.isLoading)
                    binding!!.blockedTrackersToolbar.subtitle = state.toolbarSubtitle
                    binding!!.advancedTrackerSettingsViewpager.setCurrentItem(state.selectedTabIndex, false)
                }
            })

            // Collected only while RESUMED. True launches the enabled-state update in the view
            // model's scope, so it is not cancelled with this view; false posts a message event;
            // null is ignored.
            safelyCollectFlowsInFragment(this@BlockTrackersSettingsFragment, Lifecycle.State.RESUMED, {
                trackerViewModel.uiState.collect { uiState ->
                    when (uiState) {
                        true -> viewModel.viewModelScope.launch { blockTrackersEnabledStateUpdated(viewModel) }
                        false -> {
                            val message = viewModel.context.getString(R.string.tracker_blocker_disabled)
                            EventsObservable.post(ShowMessageEvent(message) {})
                        }
                        null -> Unit
                    }
                }
            })
        }
    }

    /**
     * Back first collapses an expanded search; only when search is closed does it pop back to the
     * result root.
     */
    private fun handleBackNavigation() {
        binding!!.blockedTrackersToolbar.menu.findItem(R.id.action_search).apply {
            if (isActionViewExpanded) setSearchExpanded(false) else popBackStackWithResultRoot()
        }
    }

    /**
     * Collapsing clears the query before the action view closes, so the lists drop their filter.
     * Expanding leaves the query as it is.
     */
    internal fun setSearchExpanded(expand: Boolean) {
        val menuItem = binding!!.blockedTrackersToolbar.menu.findItem(R.id.action_search)
        when {
            expand -> menuItem.expandActionView()
            !expand -> {
                viewModel.onSearchQueryChanged("")
                menuItem.collapseActionView()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback.isEnabled = false
        binding = null
    }

    /**
     * Hides the keyboard whenever the screen leaves the foreground, even with search open.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().hideKeyboard()
    }

    /**
     * Each stop clears the search query, so the screen is unfiltered when it returns.
     */
    override fun onStop() {
        super.onStop()
        viewModel.onSearchQueryChanged("")
    }

    /**
     * Scoped to the activity, not the fragment, so the tab fragments obtain this same instance
     * through their own ViewModelProvider calls.
     */
    override fun createViewModel(): BlockTrackersSettingsViewModel {
        return ViewModelProvider(requireActivity(), viewModelFactory).get(BlockTrackersSettingsViewModel::class.java)
    }

    override fun setupInjection() = App.AppHelpers.getInjector().injectBlockTrackersSettings(this)

    /**
     * Builds both tab pages and links them through one shared switch handler. tabListeners records
     * the latest fragment created for each tab under its class name, the same string the recently
     * detected tab passes when it reports a toggle.
     */
    inner class TabPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        // Two, one per entry in tabTitles.
        override fun getItemCount(): Int = tabTitles.size

        val tabSwitchHandler = TrackerTabSwitchHandler(this)

        val tabListeners = HashMap<String, OnTrackerClickListener>()

        val tabTitles = arrayOf(
            resources.getString(R.string.tab_recently_detected),
            resources.getString(R.string.tab_all_trackers)
        )

        // Position 0 is the recently detected tab; any other position yields the all-trackers tab.
        override fun createFragment(position: Int): Fragment = when (position) {
            // Each tab hands a toggled tracker to the other through the switch handler.
            0 -> RecentlyDetectedTrackersTabFragment().also {
                it.onTrackerSelectedCallback = tabSwitchHandler
                tabListeners["RecentlyDetectedTrackersTabFragment"] = it
            }
            else -> AllTrackersTabFragment().also {
                it.onTrackerSelected = tabSwitchHandler
                tabListeners["AllTrackersTabFragment"] = it
            }
        }
    }

    /**
     * Implemented by the tab fragments to apply a domain toggled in the other tab to their own
     * list.
     */
    interface OnTrackerClickListener {
        fun onTrackerClick(model: Domain)
    }

    companion object {
        const val INITIAL_TAB = 0
    }
}
