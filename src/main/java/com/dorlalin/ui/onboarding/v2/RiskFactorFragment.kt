package com.dorlalin.ui.onboarding.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions
import app.cards2.safelyCollectFlowsInFragment
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import app.onboarding2.CheckboxItemSelected
import app.onboarding2.RiskFactorViewModel
import app.onboarding2.RiskFactorViewModel.RiskFactorAction
import app.onboarding4.RiskFactorViewState
import app.onboarding5.RiskFactorList
import app.ui.toolbar.SkipButton
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.form.CheckboxItem
import com.dorlalin.ui.BaseMVIFragment
import kotlinx.coroutines.launch
import riskfactor.RiskFactorBoxContent
import riskfactor.RiskFactorFragmentArgs
import riskfactor.ToNewChatAction
import riskfactor.ToRiskFactorScreenAction
import riskfactor.ToScanAction
import riskfactor.ToServiceLoginAction
import riskfactor.emailCallback
import riskfactor.listItemCallback
import riskfactor.scaffold
import riskfactor.state

/**
 * One step of the risk-factor goal flow. The step's id comes from the navigation arguments; the
 * view model's actions open the next step, a scan, a service login, a chat or the insurance form.
 */
class RiskFactorFragment : BaseMVIFragment<RiskFactorViewModel, RiskFactorViewState>() {

    private val navArgs: RiskFactorFragmentArgs
        get() = RiskFactorFragmentArgs.fromBundle(requireArguments())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectRiskFactor(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val riskFactorArgs = navArgs.riskFactorArgs
        val args: RiskFactorViewModel.RiskFactorViewModelArgs? = RiskFactorViewModel.RiskFactorViewModelArgs(
            riskModelId = riskFactorArgs.riskModelId,
            riskFactorFlowType = riskFactorArgs.riskFactorFlowType,
            autoFillEnabled = riskFactorArgs.autoFillEnabled,
            serviceType = riskFactorArgs.serviceType
        )
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                viewModel.start(args).collect { viewState ->
                    composeView?.setContent { state(this@RiskFactorFragment, viewState)() }
                }
            },
            { viewModel.uiState.collect { handleAction(it) } }
        )
    }

    @Composable
    fun RiskFactorContentState(viewState: RiskFactorViewState) {
        Scaffold(content = scaffold(this, viewState))
    }

    @Composable
    fun RiskFactorContent(viewState: RiskFactorViewState) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            with(RiskFactorBoxContent(viewState, this@RiskFactorFragment)) { invoke() }
        }
    }

    private fun handleAction(action: RiskFactorAction) {
        when (action) {
            is RiskFactorAction.CloseScreen, RiskFactorAction.ShowDismiss ->
                if (!popBackStackWithResultRoot(inclusive = true)) navigate(ActionOnlyNavDirections(R.id.to_home_v4))
            // No payment screen is part of this program.
            RiskFactorAction.ShowPayment -> Unit
            RiskFactorAction.ShowSettings -> navigate(ActionOnlyNavDirections(R.id.to_settings))
            is RiskFactorAction.OpenChatScreen ->
                navigate(ToNewChatAction(null, null, true, arrayOf(action.chatTag)))
            is RiskFactorAction.ShowEnableBreachNotifications ->
                navigate(ActionOnlyNavDirections(R.id.toOnboardingDataLeakNotifications))
            RiskFactorAction.ShowInsuranceForm ->
                navigate(ActionOnlyNavDirections(R.id.toRiskIDTheftFormScreen))
            is RiskFactorAction.ShowNextRiskFactorScreen -> navigate(
                ToRiskFactorScreenAction(action.riskFactorArgs),
                navOptions = if (action.popOffCurrentScreen) {
                    NavOptions.Builder().setPopUpTo(R.id.riskFactorFragment, true).build()
                } else {
                    null
                }
            )
            is RiskFactorAction.ShowErrorDialog -> action.alertData?.let {
                Toast.makeText(requireContext(), it.title ?: it.message, Toast.LENGTH_LONG).show()
            }
            is RiskFactorAction.ShowLoginScreen -> navigate(
                ToServiceLoginAction(
                    action.service, ConnectedServiceFromView.RISK_ONBOARDING, null,
                    shouldReturnToOnboarding = true, isInOnboarding = true, accountType = action.accountType
                )
            )
            is RiskFactorAction.ShowScanScreen -> navigate(
                ToScanAction(
                    action.service, ConnectedServiceFromView.RISK_ONBOARDING, null, null, action.mode,
                    action.riskFactorArgs, null, null, action.accountType
                )
            )
        }
    }

    companion object {
        @Composable
        fun renderLoadingOverlay(fragment: RiskFactorFragment, uiState: RiskFactorViewState) {
            if (uiState.showProgressBar) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
            // A skippable step offers its skip label on top; skipping goes on to the flow's next step.
            if (uiState.skippable == true) SkipButton(text = uiState.skipLabel) { fragment.viewModel.onSkipClicked("skipButton") }
        }

        @Composable
        fun renderContent(fragment: RiskFactorFragment, uiState: RiskFactorViewState) {
            val viewModel = fragment.viewModel
            RiskFactorList(
                isLazy = uiState.screenScrollingEnabled,
                list = uiState.riskFactorScreenItems,
                onCheckboxItemChecked = { checked, item ->
                    viewModel.preferences.saveCheckbox(item.copy(checked = checked))
                    // A step of single answers (profession, career) stores the answer as the step's
                    // selection and goes on to the next step, as the other goal steps do.
                    if (item.style == CheckboxItem.Style.SINGLE_SELECTION) {
                        viewModel.preferences.setSelectionValue(viewModel.riskFactorViewModelArgs.riskModelId, item.id)
                        viewModel.viewModelScope.launch { viewModel.showNextRiskFactorScreen() }
                    } else {
                        viewModel.viewModelScope.launch { CheckboxItemSelected(viewModel)() }
                    }
                },
                onInputItemValueChanged = viewModel::onInputItemChanged,
                onJalreNexAnimationCompleted = {
                    viewModel.viewModelScope.launch { viewModel.showNextRiskFactorScreen() }
                },
                onReviewDataLeakClicked = { viewModel.onReviewDataLeakClicked() },
                onEmailSubmitted = emailCallback(fragment),
                onSupportSpecialistItemClicked = listItemCallback(fragment),
                viewModel = viewModel
            )
        }
    }
}
