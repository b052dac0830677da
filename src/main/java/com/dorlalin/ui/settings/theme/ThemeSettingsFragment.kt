/*
 * Shows the theme settings as a list and hands taps on them to the view model. The view is
 * inflated into a binding that lives from onCreateView to onDestroyView. onViewCreated then sets
 * the insets, the toolbar and a RecyclerView whose adapter draws SettingItem rows through
 * SettingItemHandler, which reports taps back to this fragment. Clicks and toggles both launch
 * ThemeSelectionCoroutine in the view model scope, and onResume asks for a refresh. Two flows are
 * collected through safelyCollectFlowsInFragment with the STARTED state: view states replace the
 * adapter's list, and refresh events reapply the theme mode.
 */
package com.dorlalin.ui.settings.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.text.updateViewInsets
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.archive4.ViewClickListener
import com.google.android.material.appbar.MaterialToolbar
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.settings.SettingItem
import com.dorlalin.ui.BaseMVIFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import presenter.ObjectPresenterAdapter
import settings.SettingItemHandler
import app.settings.actions.ThemeSelectionCoroutine
import app.settings.actions.ThemeSettingsViewModel
import app.cards2.CardItemDelegates
import app.cards2.safelyCollectFlowsInFragment
import app.resolve.SettingsFragmentBinding
import settings.ThemeSettingsViewState

class ThemeSettingsFragment : BaseMVIFragment<ThemeSettingsViewModel, ThemeSettingsViewState>(),
    SettingItemHandler.Listener {
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onViewCreated depend on
     * that order.
     */
    private var binding: SettingsFragmentBinding? = null
    /**
     * Built once per fragment instance and reused whenever the view is recreated.
     */
    private val adapter = ObjectPresenterAdapter(CardItemDelegates(null))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SettingsFragmentBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment no longer holds the destroyed view hierarchy.
        binding = null
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectThemeSettings(this)
    }

    override fun onResume() {
        super.onResume()
        // Asks the view model to reload the settings each time the fragment resumes.
        viewModel.refreshSettings()
    }

    override fun onSettingSelectionChanged(settingItem: SettingItem, selection: String, position: Int) {}

    override fun canSelect(item: SettingItem): Boolean {
        // Reports every item as not selectable, and onSettingSelectionChanged is empty to match.
        return false
    }

    override fun onSettingToggled(item: SettingItem, isToggled: Boolean) {
        val viewModel = viewModel
        // The local copy lets the coroutine capture this view model instance. isToggled is
        // ignored, so a toggle does the same work as onSettingClicked.
        viewModel.viewModelScope.launch { ThemeSelectionCoroutine(item, viewModel)() }
    }

    override fun onSettingClicked(item: SettingItem) {
        val viewModel = viewModel
        viewModel.viewModelScope.launch { ThemeSelectionCoroutine(item, viewModel)() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.fragmentRoot.updateViewInsets(
            ThemeSettingsViewInsets
        )
        (binding!!.titleText as MaterialToolbar).setTitle(getString(R.string.theme_setting_theme_label))
        (binding!!.titleText as MaterialToolbar).setNavigationOnClickListener(ViewClickListener(this, 11))

        (binding!!.toolbar as RecyclerView).setLayoutManager(LinearLayoutManager(requireContext()))
        // Passing the fragment as the listener routes row clicks and toggles back into the methods
        // above.
        adapter.registerPresenter(SettingItemHandler(this@ThemeSettingsFragment))
        (binding!!.toolbar as RecyclerView).setAdapter(adapter)

        safelyCollectFlowsInFragment(
            this,
            Lifecycle.State.STARTED,
            {
                viewModel.initState(null).collect(object : FlowCollector<ThemeSettingsViewState> {
                    override suspend fun emit(state: ThemeSettingsViewState) {
                        // Each emitted state replaces the whole list with state.items.
                        adapter.submitList(state.items)
                    }
                })
            },
            {
                viewModel.stateFlow.collect(object : FlowCollector<ThemeSettingsViewModel.ThemeSettingsEvent?> {
                    override suspend fun emit(event: ThemeSettingsViewModel.ThemeSettingsEvent?) {
                        // Re-applies the chosen theme to the whole app
                        if (event is ThemeSettingsViewModel.ThemeSettingsEvent.ThemeSettingsRefreshEvent) {
                            App.AppHelpers.applyThemeMode(requireContext())
                        }
                    }
                })
            }
        )
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
