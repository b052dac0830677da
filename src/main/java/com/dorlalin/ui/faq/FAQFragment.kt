package com.dorlalin.ui.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.t_2
import androidx.compose.runtime.Composable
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
import faqscreen.FaqBetaDialogLambda
import app.dialog.listeners.FaqFragmentArgs
import app.dialog.listeners.FaqScaffoldLambda
import app.dialog.listeners.FaqSheetDismissLambda
import app.dialog.listeners.FaqSheetDismissLambda1
import app.dialog.listeners.FaqSheetDismissLambda2
import app.dialog.listeners.FaqSheetDismissLambda3
import app.dialog.listeners.ToFaqDirections
import app.dialog.listeners.ToSupportChatDirections
import app.dialog.listeners.ToVaultDirections
import app.dialog.listeners.ToWebViewDirections
import app.cards2.safelyCollectFlowsInFragment
import app.chat.text.IntentHelper
import kotlinx.coroutines.flow.FlowCollector
import ui.actions.JalvaRixListener
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import app.di3.ServiceManager
import app.ui.theme.SystemBarsContent
import app.faq2.FAQViewModel
import faq.FAQViewState

class FAQFragment : BaseMVIFragment<FAQViewModel, FAQViewState>(), JalvaRixListener {

    lateinit var serviceManager: ServiceManager

    private val args by navArgs<FaqFragmentArgs>()

    @Composable
    private fun Content(state: FAQViewState) {
        SystemBarsContent {
            FaqScaffoldLambda(state = state, fragment = this@FAQFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = requireContext()
        val view = ComposeView(context)
        // Both -1 values are MATCH_PARENT, so the ComposeView fills its container in width and
        // height.
        view.layoutParams = ViewGroup.LayoutParams(-1, -1)
        return view

    }

    /**
     * Only the email is set here and the detail is null. Compare openServiceWithDetail, which does
     * the reverse. Both report HELP as the source view.
     */
    override fun openServiceWithEmail(serviceType: ServiceType?, accountType: AccountType?, email: String) {
        navigate(
            root = this,
            directions = t_2.e0(
                serviceType,
                ConnectedServiceFromView.HELP,
                email,
                null,
                accountType,
                184
            )
        )
    }

    /**
     * Only the detail is set here and the email is null, the opposite of openServiceWithEmail.
     */
    override fun openServiceWithDetail(serviceType: ServiceType?, accountType: AccountType?, detail: String?) {
        navigate(
            root = this,
            directions = t_2.e0(
                serviceType,
                ConnectedServiceFromView.HELP,
                null,
                detail,
                accountType,
                188
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both collectors are tied to the STARTED lifecycle state. The state flow is requested
        // with the faqItem from the navigation arguments.
        safelyCollectFlowsInFragment(
            minStateLifecycle = Lifecycle.State.STARTED,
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

    override fun setupInjection() {
        // This must run before any action is handled, because the service-settings and data-breach
        // branches read the lateinit serviceManager.
        App.AppHelpers.getInjector().injectFAQ(this)
    }

    private class StateCollector(private val parent: FAQFragment) : FlowCollector<FAQViewState> {
        override suspend fun emit(value: FAQViewState) {
            // The safe call drops a state that arrives while composeView is null. Each state
            // replaces the whole composition with one built for that value.
            parent.composeView?.setContent {
                parent.Content(value)
            }
        }
    }

    private class ActionCollector(private val parent: FAQFragment) : FlowCollector<FAQViewModel.FAQEvent> {
        /**
         * Because this `when` is an expression, it must cover every FAQEvent. A new event type
         * will not compile until it has a branch here.
         */
        override suspend fun emit(value: FAQViewModel.FAQEvent) = when (value) {
            is FAQViewModel.FAQEvent.Dismiss -> {
                // Dismiss leaves the screen by popping the back stack with a result, not just
                // finishing the view.
                parent.popBackStackWithResultRoot()
                Unit
            }
            is FAQViewModel.FAQEvent.ShowJalreNexSupportDialog -> {
                // Buttons appear in the order they are added, so Cancel is placed last.
                JumboBottomSheetFragment.Builder().apply {
                    title = parent.getString(R.string.faq_add_email_to_data_breach)
                    addButton(
                        title = parent.getString(R.string.faq_learn_more),
                        callback = FaqSheetDismissLambda(
                            fragment = parent
                        )
                    )
                    addButton(
                        title = parent.getString(R.string.faq_scan_email_for_data_breach),
                        callback = FaqSheetDismissLambda1(
                            fragment = parent
                        )
                    )
                    addButton(parent.getString(R.string.cancel_label), DismissSheetAction)
                    // Showing through childFragmentManager ties the sheet to this fragment rather
                    // than to the activity.
                    show(parent.childFragmentManager)
                }
                Unit
            }
            is FAQViewModel.FAQEvent.ShowFAQWebPage -> {
                navigate(
                    root = parent,
                    directions = ToWebViewDirections(value.url, value.title)
                )
                Unit
            }
            is FAQViewModel.FAQEvent.OpenVault -> {
                // The vault is always opened with NO_OPT and PERSONAL, whatever the FAQ context.
                navigate(
                    root = parent,
                    directions = ToVaultDirections(
                        ServiceType.NO_OPT,
                        AccountType.PERSONAL
                    )
                )
                Unit
            }
            is FAQViewModel.FAQEvent.ShowFind2FACodesDialog -> {
                JumboBottomSheetFragment.Builder().apply {
                    title = parent.getString(R.string.faq_where_to_find_2fa_Codes)
                    addButton(
                        title = parent.getString(R.string.faq_learn_more),
                        callback = FaqSheetDismissLambda2(
                            fragment = parent
                        )
                    )
                    addButton(
                        title = parent.getString(R.string.faq_go_to_vault),
                        callback = FaqSheetDismissLambda3(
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
                    root = parent,
                    directions = ToFaqDirections(value.faq)
                )
                Unit
            }
            is FAQViewModel.FAQEvent.ShowServiceSettingsDialog -> {
                GalleTiaFragment().apply {
                    // The account type is the service's preferred one, with PERSONAL used when
                    // there is no preference. The sheet is opened from the HELP view.
                    showSheet(
                        rootFragment = parent,
                        serviceType = value.serviceType,
                        accountType = parent.serviceManager.getPreferredAccountType(
                            serviceType = value.serviceType,
                            defaultAccountType = AccountType.PERSONAL
                        ),
                        connectedServiceApp = value.serviceApp,
                        fromView = ConnectedServiceFromView.HELP
                    )
                }
                Unit
            }
            is FAQViewModel.FAQEvent.ShowChat -> {
                // A conversationId is passed only when a new conversation is requested. Otherwise
                // it is null and isNewChat is false.
                navigate(
                    root = parent,
                    directions = ToSupportChatDirections(
                        conversationId = if (value.newConversation) value.conversationId else null,
                        isNewChat = value.newConversation
                    )
                )
                Unit
            }
            FAQViewModel.FAQEvent.SendBugReport -> {
                // The bug report is posted as an app-wide event and is handled outside this
                // fragment.
                EventsObservable.post(SendSupportLogsEvent())
                Unit
            }
            is FAQViewModel.FAQEvent.ShowEnterJalreNexEmailDialog -> {
                JalreNexEnterEmailDialogFragment().apply {
                    // This uses the same preferred-account lookup as the settings sheet. The
                    // originating view comes from the event instead of being fixed to HELP.
                    show(
                        rootFragment = parent,
                        serviceType = value.serviceType,
                        accountType = parent.serviceManager.getPreferredAccountType(
                            serviceType = value.serviceType,
                            defaultAccountType = AccountType.PERSONAL
                        ),
                        connectedServiceApp = value.serviceApp,
                        fromView = value.connectedServiceFromView
                    )
                }
                Unit
            }
            FAQViewModel.FAQEvent.ShowBetaUserAccessDialog -> {
                // The fixed tag names this dialog in the fragment manager. Tapping outside the
                // dialog can dismiss it.
                JumboDialogFragment.Builder(
                    message = parent.getString(R.string.faq_beta_users_dialog_message),
                    positive = parent.getString(R.string.dialog_okay_label),
                    isCancelable = true,
                    onPositiveClick = FaqBetaDialogLambda()
                ).showFromFragment(
                    parent = parent,
                    tag = "jumboBetaUserDialog"
                )
                Unit
            }
            is FAQViewModel.FAQEvent.SendSupportEmail -> {
                // The email is sent through a chooser, so the user picks which app sends it.
                IntentHelper.sendEmail(
                    context = parent.requireContext(),
                    email = value.emailAddress,
                    subject = value.subject,
                    body = value.body,
                    createChooser = true
                )
                Unit
            }
        }
    }
}
