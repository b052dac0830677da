package com.dorlalin.ui.protection

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.activity2.ToContactsDataLeaksListScreen
import app.activity2.ToGoogleStreetEnterAddressScreen
import app.activity2.ToGoogleStreetManageScreen
import app.activity2.ToGoogleStreetRequestedScreen
import app.activity2.ToGoogleStreetSignupScreen
import app.activity2.ToSelvaDorConfirmationScreen
import app.activity2.ToTwoFASetupDirection
import app.analytics2.AnalyticsTracker
import app.cards.ProtectionCategoryViewModel
import app.cards.ReloadCategoryOnResume
import app.cards.ProtectionCategoryViewModel.NavigationEvent
import app.cards.ixroLixEmailReceivedJob
import app.cards2.safelyCollectFlowsInFragment
import app.category.CategoryScreenViewState
import app.dalnenix.ToInsuranceActiveAction
import app.nav.NavStackOptions
import app.nav.navigate
import app.nav.navigateWithOptions
import app.nav.popBackStackWithResultRoot
import app.navigation2.InviteFromSheetAction
import app.navigation2.DisableAlerts
import app.navigation2.DisableMonitoring
import app.navigation2.EnableAlerts
import app.navigation2.EnableMonitoring
import app.navigation2.ProtectionCategoryArgs
import app.navigation2.ProtectionContentComposable
import app.navigation2.ToAlleVexDetails
import app.navigation2.ToArchivedContentAction
import app.navigation2.ToReferralBonusScreenAction
import app.navigation2.ToScan
import app.navigation2.ToSelectArchivePeriod
import app.navigation2.ToSelectMessengerPeriod
import app.navigation2.ToServiceLogin
import app.navigation2.ToVault
import com.dorlalin.App
import com.dorlalin.AppActivity
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DialogHelper
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.dialog.TwoActionListener
import kotlinx.coroutines.launch

/**
 * The cards of one protection category (identity, device, money, family, privacy, security or work
 * 2FA) for the account type in the navigation args. The view model's navigation events become
 * navigation here.
 */
class ProtectionCategoryFragment : BaseMVIFragment<ProtectionCategoryViewModel, CategoryScreenViewState>() {

    private val args: ProtectionCategoryArgs by navArgs()

    /** The screen's analytics come from its view model. */
    val analyticsManager: AnalyticsTracker
        get() = viewModel.analyticsManager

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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(Lifecycle.State.STARTED, {
            // Each state replaces the Compose content.
            viewModel.initState(args).collect { state ->
                composeView?.setContent {
                    ProtectionContentComposable(this@ProtectionCategoryFragment, state)
                }
            }
        }, {
            viewModel.navigationEvents.collect { event -> handleNavigationEvent(event) }
        })
    }

    /** Back on the screen (from a card's flow), its cards are loaded again. */
    override fun onResume() {
        super.onResume()
        ReloadCategoryOnResume(viewModel)()
    }

    private fun handleNavigationEvent(event: Any) {
        val accountType = args.accountType
        when (event) {
            is NavigationEvent.NavigateToLogInScreen -> navigate(
                ToServiceLogin(event.serviceType, ConnectedServiceFromView.PROTECT_APP, null, false, false, event.accountType)
            )
            is NavigationEvent.NavigateToJalreNexScanScreen -> navigate(
                ToScan(ServiceType.IXROLIX, ConnectedServiceFromView.PROTECT_APP, null, null, "default", null, null, event.cardDataString, accountType)
            )
            is NavigationEvent.NavigateToVault -> navigate(ToVault(event.serviceType, accountType))
            // A connected service's card opens its checkup; a work service's 2FA card its 2FA setup.
            is NavigationEvent.NavigateToScanScreen -> navigate(
                ToScan(event.serviceType, ConnectedServiceFromView.PROTECT_APP, null, null, "default", null, null, null, event.accountType)
            )
            is NavigationEvent.NavigateTo2faSetupScreen -> navigate(ToTwoFASetupDirection(event.serviceType, event.accountType))
            is NavigationEvent.OpenArchivedContent -> navigate(ToArchivedContentAction(event.serviceType))
            is NavigationEvent.OpenArchiveSettings -> navigate(ToSelectArchivePeriod(event.serviceType))
            NavigationEvent.OpenMessengerAction -> navigate(ToSelectMessengerPeriod())
            is NavigationEvent.ReferralBonusScreen -> navigate(ToReferralBonusScreenAction(null, event.source))
            // The contacts' list scans them (the card's scan once the contacts are allowed).
            is NavigationEvent.ContactDataLeaksListScreen, is NavigationEvent.ScanContactsFlow -> navigate(ToContactsDataLeaksListScreen())
            is NavigationEvent.ShowContactsReferralLink -> startActivity(event.intent)
            // A contacts scan without the permission: the screen's own dialog first (EnableAlerts asks the system, DisableAlerts
            // shares the referral link).
            NavigationEvent.ContactPermissionDeniedAction -> DialogHelper.PermissionDialogHelper().showContactsPermissionDialog(this,
                R.string.contacts_permission_dialog_message, EnableAlerts(this), DisableAlerts(this))
            // The Street View blur cards: sign up (also the secure address card), manage (also from its menu's sheet), add an
            // address, a request's state.
            is NavigationEvent.StreetViewSignupFlow -> navigate(ToGoogleStreetSignupScreen(event.source))
            is NavigationEvent.SecureAddressScreen -> navigate(ToGoogleStreetSignupScreen(event.source))
            is NavigationEvent.StreetViewManageScreen -> navigate(ToGoogleStreetManageScreen(event.source))
            is NavigationEvent.StreetEnterAddressScreen -> navigate(ToGoogleStreetEnterAddressScreen(event.source))
            is NavigationEvent.StreetViewRequestedScreen -> navigate(ToGoogleStreetRequestedScreen(null, event.requestId))
            is NavigationEvent.StreetBlurConfirmationScreen -> navigate(ToSelvaDorConfirmationScreen(null, event.bundle))
            is NavigationEvent.StreetViewBottomSheet -> JumboBottomSheetFragment.SheetBuilder().apply {
                addButton(getString(R.string.google_street_manage_addresses), InviteFromSheetAction(this@ProtectionCategoryFragment, "myPrivacy"))
            }.show(childFragmentManager)
            // The Do Not Call card: sign up, enter a number, manage the registered numbers.
            is NavigationEvent.FtcRegisterFlow -> navigateWithOptions(R.id.toFTCSignupScreen)
            is NavigationEvent.FtcEnterPhoneNumberScreen -> navigateWithOptions(R.id.toFTCPhoneNumberScreen)
            is NavigationEvent.ManagedNumbersFlow -> navigateWithOptions(R.id.toFTCManageNumbersScreen)
            // The tracker blocker card: off (ErrorState) turns it on, on (SuccessState) turns it off; the activity
            // asks for the VPN permission and starts or stops the blocker's VPN service.
            NavigationEvent.ErrorState, NavigationEvent.SuccessState -> (requireActivity() as AppActivity).connectionViewModel
                .enableBlockTrackers(event == NavigationEvent.ErrorState, ConnectedServiceFromView.PROTECT_APP)
            // The tracker blocker card tapped: its warning turns blocking off (Disconnect) or keeps it (Cancel).
            NavigationEvent.ShowDeviceWarning -> JumboDialogFragment.Builder(getString(R.string.privacy_checkup_disconnect_alert_title),
                getString(R.string.block_trackers_disconnect_alert_message), getString(R.string.cancel_label), getString(R.string.disconnect_label),
                listener = TwoActionListener(DisableMonitoring(this), EnableMonitoring(this)), isPositiveButtonRed = true).showFromFragment(this)
            // The Wi-Fi card with monitoring off: its dialog connects Wi-Fi protection and asks for the location its scans
            // need (the activity's launcher takes the answer); with monitoring on, the card opens the details.
            is NavigationEvent.AlleVexDialog -> (requireActivity() as AppActivity).let { activity ->
                activity.dialogHelper.showAlleVexOnDialog(this) {
                    viewModel.alleVexService.startOrReopenServiceConnectFlow(ConnectedServiceFromView.PROTECT_APP)
                    activity.permissionsLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE))
                    refresh()
                }
            }
            NavigationEvent.AlleVexOn -> navigate(ToAlleVexDetails())
            // My money's insurance cards: the active insurance, or the signup (its stack tells the flow it came from My money).
            // InsuranceNoAccessDestination is never sent: REGISTER is given only in the US without active insurance,
            // where shouldShowAlert() holds.
            NavigationEvent.InsuranceActivateDestination, NavigationEvent.ActiveInsuranceDestination -> navigate(ToInsuranceActiveAction())
            NavigationEvent.RegisterDestination -> navigateWithOptions(R.id.toIDInsuranceSignupV2Screen, Bundle(),
                NavStackOptions("MyMoneyToIDInsuranceSignupFlowV2", true))
            // After leaving the family circle the screen closes and home refreshes.
            NavigationEvent.DismissAction -> popBackStackWithResultRoot(this, Bundle().apply { putBoolean("refresh", true) })
            else -> Unit
        }
    }

    /** Loads the shown category again. */
    fun refresh() {
        viewModel.refreshCategoryScreen(viewModel.currentViewState().category, false)
    }

    /**
     * An account added from the email sheet: an email is connected and scanned, a credential
     * only reloads the category.
     */
    fun handleAccountAdded(accountType: AccountType?, serviceType: ServiceType?, email: String?, credential: String?) {
        if (email != null) {
            viewModel.viewModelScope.launch {
                viewModel.ixroLixEmailReceivedJob(email, ConnectedServiceFromView.PROTECT_APP)
            }
        } else {
            refresh()
        }
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectProtectionCategory(this)
    }
}
