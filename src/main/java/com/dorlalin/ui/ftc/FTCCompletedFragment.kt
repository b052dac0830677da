package com.dorlalin.ui.ftc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import app.cards2.safelyCollectFlowsInFragment
import layoututils.setLayoutSize
import app.nav.navigateWithOptions
import ftc.ui.CompletedFragmentContent
import ftc.viewmodel.FtcCompletedViewModel
import app.ftc.model.FtcCompletedViewState

/**
 * Do Not Call step four: the number is registered. Next leads to inviting friends.
 */
class FTCCompletedFragment :
    BaseMVIFragment<FtcCompletedViewModel, FtcCompletedViewState>() {

    override fun setupInjection() = App.AppHelpers.getInjector().injectFTCCompleted(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                viewModel.initState(FtcCompletedViewModel.Args(arguments?.getString("invitedFrom"))).collect { state ->
                    composeView?.setContent {
                        CompletedFragmentContent(state, this@FTCCompletedFragment)
                    }
                }
            },
            {
                viewModel.uiState.collect { action ->
                    when (action) {
                        FtcCompletedViewModel.Action.Next ->
                            navigateWithOptions(R.id.toFTCInviteFriendsScreen, Bundle(), null, null, null, null)
                    }
                }
            }
        )
    }
}
