/*
 * Hosts the notification education booster in a full-size ComposeView and starts its view model
 * with arguments drawn from nav args and the back stack id. Once the view exists, one block
 * collects the states returned by viewModel.start into BoosterStateCollector, which redraws the
 * screen. A second block collects viewModel.events into BoosterEffectCollector, which navigates or
 * shows dialogs. dialogHelper is lateinit, so setupInjection must have run before any
 * permission-denied event reads it, or the access throws.
 */
package com.dorlalin.ui.boosters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.boosters.NotificationEducationBoosterFragmentArgs
import app.cards2.safelyCollectFlowsInFragment
import app.nav.getStackId
import boosters.aldario.NotificationEducationViewModel
import com.dorlalin.App
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DialogHelper
import app.aldario.state.NotificationEducationState as NotificationEducationViewState
import javax.inject.Inject

class NotificationEducationBoosterFragment : BaseMVIFragment<NotificationEducationViewModel, NotificationEducationViewState>()  {
    @Inject
    lateinit var dialogHelper: DialogHelper

    /**
     * Read by viewModel.start here and by BoosterEffectCollector; navArgs resolves lazily from the
     * fragment's arguments.
     */
    val args: NotificationEducationBoosterFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(state = Lifecycle.State.STARTED, {
            // isInBoosterStack checks the same two stack ids that make the pop inclusive in
            // BoosterEffectCollector, so the two checks must change together.
            viewModel.start(NotificationEducationViewModel.Args(
                isInBoosterStack = getStackId() == "MainToBooster" || getStackId() == "HomeToBooster",
                isFreeTrialVariant = args.isFreeTrialVariant,
                isInOnboarding = args.isInOnboarding
                )
            ).collect(BoosterStateCollector(this@NotificationEducationBoosterFragment))
        }, {
            viewModel.events.collect(BoosterEffectCollector(this@NotificationEducationBoosterFragment))
        })
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectNotificationEducationBooster(this)
    }
}
