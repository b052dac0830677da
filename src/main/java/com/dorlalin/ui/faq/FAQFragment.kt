/*
 * Builds the FAQ screen in Compose and turns the view model's output into UI and navigation.
 * onCreateView returns an empty ComposeView, and onViewCreated starts two collectors tied to the
 * STARTED lifecycle state. StateCollector re-renders Content for every FAQViewState.
 * ActionCollector maps each FAQEvent to navigation, a bottom sheet, a dialog, an email intent or a
 * posted event. setupInjection fills serviceManager, and the event handler reads it to pick an
 * account type; the FAQ item to load comes from the navigation arguments.
 */
package com.dorlalin.ui.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JalreNexEnterEmailDialogFragment
import com.dorlalin.ui.dialog.DismissSheetAction
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.dialog.GalleTiaFragment
import app.event.EventsObservable
import app.events2.SendSupportLogsEvent
import app.dialog.listeners.FAQFragmentArgs
import app.dialog.listeners.FaqCheckboxLambda
import app.dialog.listeners.FaqLaunchLambda
import app.dialog.listeners.FaqSearchQueryLambda
import app.dialog.listeners.FaqSheetDismissLambda
import app.dialog.listeners.FaqSheetOpenJalreNexServiceDialogLambda
import app.dialog.listeners.FaqSheetOpen2faLinkLambda
import app.dialog.listeners.FaqSheetOpenVaultLambda
import app.chat.dialog.ToServiceLogin
import app.dialog.listeners.ToFaq
import app.dialog.listeners.ToSupportChat
import app.dialog.listeners.ToVault
import app.dialog.listeners.ToWebView
import app.ui.components.LoadingIndicator
import checkbox.ui.CheckboxGroupList
import app.cards2.safelyCollectFlowsInFragment
import app.chat.text.IntentHelper
import kotlinx.coroutines.flow.FlowCollector
import ui.actions.JalvaRixListener
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import app.di3.ServiceManager
import app.ui.theme.SystemBarsContent
import app.ui.components.ScreenScaffold
import app.faq2.FAQViewModel
import faq.FAQViewState

/**
 * Besides being the MVI screen, it acts as the JalvaRixListener, and both of that listener's
 * open-service callbacks lead to the service login screen.
 */
class FAQFragment : BaseMVIFragment<FAQViewModel, FAQViewState>(), JalvaRixListener {

    /**
     * Set only by setupInjection. Reading it earlier throws UninitializedPropertyAccessException.
     * The ShowServiceSettingsDialog and ShowEnterJalreNexEmailDialog branches depend on it.
     */
    lateinit var serviceManager: ServiceManager

    /**
     * Resolved lazily from the navigation arguments on first access; only faqItem is read, in
     * onViewCreated.
     */
    private val args by navArgs<FAQFragmentArgs>()

    /**
     * Draws the whole screen from one state value and holds no screen data of its own except the
     * search text.
     */
    @Composable
    private fun Content(state: FAQViewState) {
        SystemBarsContent {
            // The top bar shows the help title and pops back; the body is the search field between
            // dividers, the result list (none while results are null) and the loading overlay.
            ScreenScaffold(topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.setting_help_label)) },
                    navigationIcon = {
                        IconButton(onClick = FaqLaunchLambda(this)) {
                            // A null contentDescription leaves the back icon without an
                            // accessibility label.
                            Icon(painterResource(R.drawable.ic_arrow_back_24dp), contentDescription = null)
                        }
                    }
                )
            }) {
                Box(Modifier.fillMaxSize()) {
                    Column(Modifier.fillMaxSize()) {
                        // The search text lives in composition state, not in FAQViewState, so the
                        // field shows what the user typed rather than anything the view model
                        // sends back.
                        var query by remember { mutableStateOf("") }
                        Divider()
                        // Every keystroke updates the local text first and then hands the new text
                        // to FaqSearchQueryLambda, so the view model sees each intermediate value.
                        TextField(
                            value = query,
                            onValueChange = { query = it; FaqSearchQueryLambda(this@FAQFragment)(it) },
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = { Text(stringResource(R.string.settings_search_hint)) },
                            singleLine = true
                        )
                        Divider()
                        // While results is null the list is skipped, but the field and dividers
                        // stay; showNoResultView is passed through for the list to decide on its
                        // empty view.
                        state.results?.let {
                            CheckboxGroupList(Modifier.fillMaxSize(), it, state.showNoResultView, FaqCheckboxLambda(this@FAQFragment))
                        }
                    }
                    // Drawn after the Column inside the Box, so the indicator sits on top of the
                    // list rather than replacing it.
                    if (state.showLoadingIndicator) LoadingIndicator()
                }
            }
        }
    }

    /**
     * No content is set here; the view stays blank until StateCollector receives the first state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = ComposeView(requireContext())
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view

    }

    /**
     * The service login screen takes no email argument: it opens for the service and account type,
     * with HELP as the source view.
     */
    override fun openServiceWithEmail(serviceType: ServiceType?, accountType: AccountType?, email: String) {
        // Null inputs fall back to IXROLIX and PERSONAL. For example, openServiceWithEmail(null,
        // null, any email) opens the IXROLIX login for a PERSONAL account from the HELP view.
        navigate(
            fragment = this,
            directions = ToServiceLogin(
                serviceType ?: ServiceType.IXROLIX,
                ConnectedServiceFromView.HELP,
                null,
                false,
                false,
                accountType ?: AccountType.PERSONAL
            )
        )
    }

    /**
     * As openServiceWithEmail: the login screen takes no detail argument.
     */
    override fun openServiceWithDetail(serviceType: ServiceType?, accountType: AccountType?, detail: String?) {
        // Uses the same fallbacks as openServiceWithEmail. The detail string, null or not, has no
        // effect on where this navigates.
        navigate(
            fragment = this,
            directions = ToServiceLogin(
                serviceType ?: ServiceType.IXROLIX,
                ConnectedServiceFromView.HELP,
                null,
                false,
                false,
                accountType ?: AccountType.PERSONAL
            )
        )
    }

    /**
     * Both collectors are registered for the STARTED state. loadFaq is called inside the first
     * block, so its flow is requested with args.faqItem whenever that block runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(
            state = Lifecycle.State.STARTED,
            {
                viewModel
                    .loadFaq(FAQViewModel.FAQArgs(args.faqItem))
                    .collect(StateCollector(this@FAQFragment))
            },
            {
                viewModel.action.collect(ActionCollector(this@FAQFragment))
            }
        )
    }

    /**
     * Must run before any event that reads serviceManager is handled.
     */
    override fun setupInjection() {
        App.AppHelpers.getInjector().injectFAQ(this)
    }

    /**
     * Each emission swaps in a fresh Content call for the new state. If composeView is null at
     * that moment, the state is dropped and the screen keeps what it last showed.
     */
    private class StateCollector(private val parent: FAQFragment) : FlowCollector<FAQViewState> {
        override suspend fun emit(value: FAQViewState) {
            parent.composeView?.setContent {
                parent.Content(value)
            }
        }
    }

    /**
     * Because emit returns the when, the when is an expression and must cover every FAQEvent case.
     * A new event type therefore needs its own branch here, ending in Unit like the others.
     */
    private class ActionCollector(private val parent: FAQFragment) : FlowCollector<FAQViewModel.FAQEvent> {
        override suspend fun emit(value: FAQViewModel.FAQEvent) = when (value) {
            is FAQViewModel.FAQEvent.Dismiss -> {
                // Leaves the FAQ screen through popBackStackWithResultRoot rather than a plain
                // back press.
                parent.popBackStackWithResultRoot()
                Unit
            }
            is FAQViewModel.FAQEvent.ShowJalreNexSupportDialog -> {
                // Shows a three-button sheet: learn more, scan an email for data breaches, and
                // cancel. It is shown on childFragmentManager, so it belongs to this fragment
                // rather than to the activity.
                JumboBottomSheetFragment.SheetBuilder().apply {
                    title = parent.getString(R.string.faq_add_email_to_data_breach)
                    addButton(
                        label = parent.getString(R.string.faq_learn_more),
                        onClickListener = FaqSheetDismissLambda(
                            fragment = parent
                        )
                    )
                    addButton(
                        label = parent.getString(R.string.faq_scan_email_for_data_breach),
                        onClickListener = FaqSheetOpenJalreNexServiceDialogLambda(
                            fragment = parent
                        )
                    )
                    // Cancel uses the shared DismissSheetAction instead of a fragment-bound
                    // lambda.
                    addButton(parent.getString(R.string.cancel_label), DismissSheetAction)
                    show(parent.childFragmentManager)
                }
                Unit
            }
            is FAQViewModel.FAQEvent.ShowFAQWebPage -> {
                navigate(
                    fragment = parent,
                    directions = ToWebView(value.url, value.title)
                )
                Unit
            }
            is FAQViewModel.FAQEvent.OpenVault -> {
                // The vault always opens with NO_OPT and PERSONAL, whatever FAQ led here.
                navigate(
                    fragment = parent,
                    directions = ToVault(
                        ServiceType.NO_OPT,
                        AccountType.PERSONAL
                    )
                )
                Unit
            }
            is FAQViewModel.FAQEvent.ShowFind2FACodesDialog -> {
                // Has the same three-button layout as the data-breach sheet; here the first two
                // buttons open the 2FA link and the vault.
                JumboBottomSheetFragment.SheetBuilder().apply {
                    title = parent.getString(R.string.faq_where_to_find_2fa_Codes)
                    addButton(
                        label = parent.getString(R.string.faq_learn_more),
                        onClickListener = FaqSheetOpen2faLinkLambda(
                            fragment = parent
                        )
                    )
                    addButton(
                        label = parent.getString(R.string.faq_go_to_vault),
                        onClickListener = FaqSheetOpenVaultLambda(
                            fragment = parent
                        )
                    )
                    addButton(parent.getString(R.string.cancel_label), DismissSheetAction)
                    show(parent.childFragmentManager)
                }
                Unit
            }
            is FAQViewModel.FAQEvent.OpenFAQ -> {
                navigate(
                    fragment = parent,
                    directions = ToFaq(value.faq)
                )
                Unit
            }
            is FAQViewModel.FAQEvent.ShowServiceSettingsDialog -> {
                // The account type is the preferred one that serviceManager reports for the
                // event's service, falling back to PERSONAL. The source view is fixed to HELP.
                GalleTiaFragment.showSheet(
                        dialog = GalleTiaFragment(),
                        fragment = parent,
                        serviceType = value.serviceType,
                        accountType = parent.serviceManager.getPreferredAccountType(
                            serviceType = value.serviceType,
                            default = AccountType.PERSONAL
                        ),
                        serviceApp = value.serviceApp,
                        connectedServiceFromView = ConnectedServiceFromView.HELP
                    )
                Unit
            }
            is FAQViewModel.FAQEvent.ShowChat -> {
                // A conversation id is passed only for a new conversation. With newConversation
                // false, the chat opens with a null id even if the event carries one.
                navigate(
                    fragment = parent,
                    directions = ToSupportChat(
                        conversationId = if (value.newConversation) value.conversationId else null,
                        isNewlyCreatedChat = value.newConversation
                    )
                )
                Unit
            }
            // Matched without is because this event is compared as a single value rather than by
            // type.
            FAQViewModel.FAQEvent.SendBugReport -> {
                // This only posts a SendSupportLogsEvent on EventsObservable; no screen or dialog
                // changes here.
                EventsObservable.post(SendSupportLogsEvent())
                Unit
            }
            is FAQViewModel.FAQEvent.ShowEnterJalreNexEmailDialog -> {
                // Unlike the settings sheet, this dialog takes its source view from the event
                // instead of fixing it to HELP.
                JalreNexEnterEmailDialogFragment.openEnterEmailDialog(
                        enterEmailDialog = JalreNexEnterEmailDialogFragment(),
                        parentFragment = parent,
                        serviceType = value.serviceType,
                        accountType = parent.serviceManager.getPreferredAccountType(
                            serviceType = value.serviceType,
                            default = AccountType.PERSONAL
                        ),
                        serviceApp = value.serviceApp,
                        connectedServiceFromView = value.connectedServiceFromView
                    )
                Unit
            }
            FAQViewModel.FAQEvent.ShowBetaUserAccessDialog -> {
                // This is a cancelable one-button dialog. The fixed tag names the dialog when it
                // is shown from this fragment.
                JumboDialogFragment.Builder(
                    message = parent.getString(R.string.faq_beta_users_dialog_message),
                    positiveButtonLabel = parent.getString(R.string.dialog_okay_label),
                    isCancelable = true
                ).showFromFragment(
                    fragment = parent,
                    tag = "jumboBetaUserDialog"
                )
                Unit
            }
            is FAQViewModel.FAQEvent.SendSupportEmail -> {
                // The body holds the FAQ trail tags as HTML.
                IntentHelper.sendEmail(
                    context = parent.requireContext(),
                    email = value.emailAddress,
                    subject = value.subject,
                    body = value.body,
                    isHtml = true
                )
                Unit
            }
        }
    }
}
