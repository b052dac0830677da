/*
 * Hosts the searchable settings list and serves as the SettingItemHandler listener, forwarding row
 * clicks, toggles, selections and long presses to SettingsViewModel. After the view is created, it
 * collects view states into StateCollector and actions into EffectCollector. Outside debug mode it
 * also collects navigation results into ResultCollector. Debug mode depends only on the host
 * activity being DebugSettingsActivity, and that flag is passed along on toggles, refreshes and
 * state collection. The binding exists only between onCreateView and onDestroyView.
 */
package com.dorlalin.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.cards3.CarbonCardAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.settings.SettingItem
import presenter.ObjectPresenterAdapter
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.debug.DebugSettingsActivity
import com.dorlalin.ui.dialog.DialogHelper
import app.cards2.CardItemDelegates
import app.cards2.safelyCollectFlowsInFragment
import app.resolve.SettingsFragmentBinding
import home.HomeRefresher
import app.nav.navResultFlow
import app.nav.popBackStackWithResultRoot
import app.chat.repository.ChatMessageRepository
import app.service.ServiceController
import settings.SettingItemHandler
import settings.NewSearchQueryPVS
import settings.SettingsViewState
import settingsfragment.LaunchLeaveFamilyTaskLambda
import settingsfragment.SettingsSearchListener
import settingsfragment.UpdateViewInsetsLambda
import app.chat.text.hideKeyboard
import app.chat.text.updateViewInsets
import app.settings.actions.SettingsViewModel

class SettingsFragment : BaseMVIFragment<SettingsViewModel, SettingsViewState>(), SettingItemHandler.Listener {

  companion object {

    @JvmField
    val defaultFlag: Int = 0x0
  }

  override fun onSettingClicked(item: SettingItem) =
    viewModel
      .OnSettingItemClicked(item)

  override fun onSettingToggled(item: SettingItem, isChecked: Boolean) =
    viewModel
      .OnSettingItemToggled(item, isChecked, isDebugMode())

  override fun onSettingSelectionChanged(settingItem: SettingItem, newValue: String, adapterPosition: Int) =
    viewModel
      .OnSettingItemSelected(settingItem, newValue, adapterPosition)

  /**
   * Only the item with id "qaDeviceId" reacts to a long press. Returning true consumes the
   * gesture; false reports it as unhandled.
   */
  override fun onSettingLongClicked(item: SettingItem): Boolean {
    if (item.id == "qaDeviceId") {
      viewModel
        .OnSettingItemLongPressed(item)
      return true
    }
    return false
  }

  /**
   * Reloads the settings on every resume, so values changed on other screens appear when the user
   * returns.
   */
  override fun onResume() {
    super.onResume()
    viewModel
      .refreshSettings(isDebugMode())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setHasOptionsMenu(true)

    // In debug mode the toolbar has no navigation icon; otherwise the icon goes through the same
    // back handling as the system back button.
    if (isDebugMode())
      (binding!!.titleText as MaterialToolbar).navigationIcon = null
    else
      (binding!!.titleText as MaterialToolbar).setNavigationOnClickListener { this@SettingsFragment.handleBackClicked() }
    // Registered with the view lifecycle owner, so the callback is removed when the view is destroyed.
    // onDestroyView disables it, so it is enabled again for each new view.
    backPressedCallback.isEnabled = true
    activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

    (binding!!.titleText as MaterialToolbar).apply {
      inflateMenu(R.menu.menu_settings)
      // Every menu click is reported as handled, but only the search item has an effect.
      setOnMenuItemClickListener { menuItem ->
        if (menuItem.itemId == R.id.search) {
          setSearchExpanded(true)
          return@setOnMenuItemClickListener true
        }
        return@setOnMenuItemClickListener true
      }

      menu.findItem(R.id.search).apply {
        val searchView = actionView as SearchView
        searchView.queryHint = searchView.context.getString(R.string.settings_search_hint)
        searchView.setOnQueryTextListener(SettingsSearchListener(this@SettingsFragment))
        // Closing the search view goes through setSearchExpanded, so any active query is cleared
        // as well.
        searchView.setOnCloseListener(
          SearchView.OnCloseListener {
            setSearchExpanded(false)
            true // Return true to indicate that the event has been handled
          }
        )
      }
      (binding!!.recyclerView as RecyclerView).apply {
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        layoutManager = LinearLayoutManager(requireContext())
        // Items are dispatched to two registered presenters. SettingItemHandler reports row events
        // back to this fragment, and CarbonCardAdapter receives a lambda for the leave-family
        // task.
        adapter =
          ObjectPresenterAdapter(CardItemDelegates(null)).apply {
            registerPresenter(SettingItemHandler(this@SettingsFragment))
            registerPresenter(CarbonCardAdapter(LaunchLeaveFamilyTaskLambda(this@SettingsFragment)))
          }
        updateViewInsets(UpdateViewInsetsLambda)
      }
      (binding!!.searchInput as FrameLayout).visibility = View.GONE
    }

    // The collectors run while the fragment is at least STARTED. If navResultFlow returns null, no
    // navigation results are collected.
    safelyCollectFlowsInFragment(
      this, Lifecycle.State.STARTED,
      {
        if (!isDebugMode()) navResultFlow()?.collect(ResultCollector(this@SettingsFragment))
      },
      {
        viewModel
          .onFlagChanged(isDebugMode())
          .collect(StateCollector(this@SettingsFragment))
      },
      {
        viewModel
          .eventFlow
          .collect(EffectCollector(this@SettingsFragment))
      }
    )
  }

  fun handleBackClicked() {
    // Back first collapses an expanded search; only when search is closed does it pop the back
    // stack with a result.
    if((binding!!.titleText as MaterialToolbar).menu.findItem(R.id.search)?.isActionViewExpanded == true) {
      setSearchExpanded(false)
    } else {
      popBackStackWithResultRoot()
    }
  }

  private fun setSearchExpanded(expanded: Boolean) {
    (binding!!.titleText as MaterialToolbar).menu.findItem(R.id.search).apply {
      if (expanded) expandActionView()
      else {
        if (!expanded) {
          // The query is reset before collapsing, and only when it is non-empty, so closing an
          // idle search reduces no new state.
          if (viewModel.currentViewState().searchQuery != "") {
            viewModel.reduceState(NewSearchQueryPVS(""))
          }
        }
        collapseActionView()
      }
    }
  }

  /**
   * Forwards system back presses to handleBackClicked, so they behave like the toolbar's
   * navigation icon.
   */
  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      handleBackClicked()
    }
  }

  /**
   * Null before onCreateView and after onDestroyView; every !! access throws if used outside that
   * window.
   */
  var binding: SettingsFragmentBinding? = null


  /**
   * Filled by the injector in setupInjection; reading any of these before injection throws
   * UninitializedPropertyAccessException.
   */
  lateinit var userDataManager: ServiceController
  lateinit var notificationHelper: HomeRefresher
  lateinit var sessionStore: ChatMessageRepository
  lateinit var dialogHelper: DialogHelper

  /**
   * A string takes precedence over a resource id. No toast is shown when both are null or when the
   * fragment has no activity.
   */
  fun showMessage(string: String?, stringResId: Int? = null) {
    when {
      string != null -> activity?.let { Toast.makeText(it, string, Toast.LENGTH_LONG).show() }
      stringResId != null -> activity?.let { Toast.makeText(it, stringResId, Toast.LENGTH_LONG).show() }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = SettingsFragmentBinding.inflate(inflater, container)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    backPressedCallback.isEnabled = false
    binding = null
  }

  override fun onPause() {
    super.onPause()
    requireActivity().hideKeyboard()
  }

  override fun setupInjection() {
    App.appDelegate
      .injector
      .injectSettings(this@SettingsFragment)
  }

  /**
   * requireActivity throws IllegalStateException when the fragment is detached, so call this only
   * while the fragment is attached.
   */
  fun isDebugMode(): Boolean {
    return requireActivity() is DebugSettingsActivity
  }
}
