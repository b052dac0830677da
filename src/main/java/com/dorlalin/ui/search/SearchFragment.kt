/*
 * Hosts a Compose search screen inside a fragment whose view is a bare full-size ComposeView.
 * After the view is created, two flows are collected: the state flow from initState, seeded with
 * the invitedFrom navigation argument, is rendered by StateCollector, and the uiState flow feeds
 * EventCollector, which turns effects into dialogs. Both collectors hold the fragment and read its
 * members on each emission. createExportUri builds a shareable content Uri for a file.
 */
package com.dorlalin.ui.search

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.navArgs
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.CallbackPairListener
import com.dorlalin.ui.dialog.DialogHelper
import com.dorlalin.ui.dialog.JumboDialogFragment
import app.cards2.safelyCollectFlowsInFragment
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import search.SearchViewModel
import app.search.SearchViewState
import app.search.ui.LaunchSearchCoroutine
import app.search.ui.RequestContactPermission
import app.search.ui.SearchContent
import app.search.ui.SearchFragmentArgs
import app.search.ui.ShareEmailAction
import app.search.ui.ShareImageAction

class SearchFragment : BaseMVIFragment<SearchViewModel, SearchViewState>() {

  companion object {
    /**
     * The authority comes from a string resource, and FileProvider.getUriForFile throws
     * IllegalArgumentException when the file is outside the paths configured for that authority.
     */
    fun createExportUri(fragment: SearchFragment, file: File): Uri {
      val authority = fragment.requireActivity().getString(R.string.export_provider)
      return FileProvider.getUriForFile(
        fragment.requireContext(),
        authority,
        file
      )
    }
  }

  private class StateCollector(private val fragment: SearchFragment) :
    FlowCollector<SearchViewState> {
    override suspend fun emit(value: SearchViewState) {
      // An emission that arrives while composeView is null is dropped, not buffered. Each emission
      // carries the whole state, so the next one renders the screen in full.
      val composeView = fragment.composeView ?: return
      composeView.setContent {
        SearchContent(value, fragment)
      }
    }
  }

  private class EventCollector(private val fragment: SearchFragment) :
    FlowCollector<SearchViewModel.UiEffect> {
    override suspend fun emit(value: SearchViewModel.UiEffect) {
      // Only Dismiss and ShowShareCardWithEmailDialog produce a dialog; every other effect is
      // ignored.
      when (value) {
        SearchViewModel.UiEffect.Dismiss -> {
          DialogHelper.showContactsPermissionDialog(
            fragment,
            R.string.contacts_permission_dialog_message_two,
            LaunchSearchCoroutine(fragment),
            RequestContactPermission(fragment)
          )
        }
        is SearchViewModel.UiEffect.ShowShareCardWithEmailDialog -> {
          val dialogHelper = fragment.dialogHelper
          val activity = fragment.requireActivity()
          val shareImage = ShareImageAction(value, fragment)
          val shareEmail = ShareEmailAction(value, fragment)
          // The button labels are read through dialogHelper's context, so dialogHelper must
          // already be injected.
          val context = dialogHelper.context
          val yesLabel = context.getString(R.string.yes_label)
          val noLabel = context.getString(R.string.no_label)
          val listener = CallbackPairListener(shareEmail, shareImage)
          JumboDialogFragment.Builder(
            title = value.title,
            message = value.message,
            negativeButtonLabel = noLabel,
            positiveButtonLabel = yesLabel,
            listener = listener
          ).show(activity, null)
        }
        else -> Unit
      }
    }
  }

  /**
   * This is a lateinit field set through setupInjection. Reading it before injection throws
   * UninitializedPropertyAccessException.
   */
  lateinit var dialogHelper: DialogHelper
  /**
   * navArgs resolves lazily from the fragment's arguments bundle and throws if the fragment has no
   * arguments.
   */
  private val argsLazy: NavArgsLazy<SearchFragmentArgs> = navArgs()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The view starts empty, and its content is set only when StateCollector receives the first
    // state.
    return ComposeView(requireContext()).apply {
      layoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The state flow and the effect flow are collected in separate blocks, so a slow render does
    // not hold back dialog effects.
    safelyCollectFlowsInFragment(
      Lifecycle.State.STARTED,
      {
        viewModel.initState(SearchViewModel.SearchArgs(argsLazy.value.invitedFrom))
          .collect(StateCollector(this@SearchFragment))
      },
      {
        viewModel.uiState.collect(EventCollector(this@SearchFragment))
      }
    )
  }

  override fun setupInjection() {
    App.AppHelpers.getInjector().injectSearch(this)
  }
}
