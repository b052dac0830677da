/*
 * Shows a dialog that asks for an email and connects it to GalleTiaViewModel. Callers set the
 * service type, account type, service app and origin view through openEnterEmailDialog before the
 * dialog is shown. After recreation, onCreate restores those values from saved state. It then
 * injects dependencies, gets the activity-scoped StateViewModel, and collects two flows: the view
 * model's state, whose values are dropped, and its events, which BreachEventCollector handles by
 * reading this fragment's public fields. The OK button only sends the typed email to the view
 * model; any outcome comes back later as events.
 */
package com.dorlalin.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.cards2.safelyCollectFlowsInDialog
import app.rating.DialogButtonClickListener
import app.galletia.GalleTiaViewModel
import app.pelrario.StateViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.faq.FAQFragment
import ui.actions.JalvaRixListener
import app.chat.text.ViewTaskRunnable
import javax.inject.Inject

class JalreNexEnterEmailDialogFragment : DialogFragment() {

    /**
     * The lateinit fields must be set before onCreate, either by openEnterEmailDialog or by
     * restoring saved state. Otherwise initState or onSaveInstanceState throws
     * UninitializedPropertyAccessException.
     */
    lateinit var serviceType: ServiceType
    lateinit var accountType: AccountType
    /**
     * This can be null: it is saved as null and restored with a safe cast, so null survives
     * recreation.
     */
    private var serviceApp: ServiceApp? = null
    lateinit var connectedServiceFromView: ConnectedServiceFromView
    private lateinit var alertDialog: AlertDialog

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var viewModel: GalleTiaViewModel
    /**
     * This comes from the activity's ViewModelProvider, so fragments of the same activity share
     * one instance. It is public because BreachEventCollector calls it.
     */
    var stateViewModel: StateViewModel? = null

    var jalvaRixListener: JalvaRixListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only after recreation. The non-null casts throw if a saved key is missing, so
        // onSaveInstanceState must have stored all three.
        if (savedInstanceState != null) {
            serviceType =
                savedInstanceState.getSerializable(KEY_SERVICE_TYPE) as ServiceType
            serviceApp =
                savedInstanceState.getSerializable(KEY_SERVICE_APP) as? ServiceApp
            accountType =
                savedInstanceState.getSerializable(KEY_ACCOUNT_TYPE) as AccountType
            connectedServiceFromView =
                savedInstanceState.getSerializable(
                    KEY_CONNECTED_SERVICE_FROM_VIEW
                ) as ConnectedServiceFromView
        }

        // Keeps a listener set before onCreate. Otherwise it falls back to the parent fragment,
        // and stays null if that parent is not a JalvaRixListener.
        if (jalvaRixListener == null) {
            jalvaRixListener = parentFragment as? JalvaRixListener
        }

        // Must run before the next line and the collectors, because viewModelFactory and viewModel
        // are lateinit and filled by this call.
        App.AppHelpers.getInjector().injectJalreNexEnterEmailDialog(this)

        stateViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(StateViewModel::class.java)

        safelyCollectFlowsInDialog(
            Lifecycle.State.STARTED,
            {
                // This flow is collected only for its side effects; NoOpFlowCollector drops every
                // state it emits.
                viewModel.initState(
                    args = GalleTiaViewModel.Args(
                        serviceType = serviceType,
                        accountType = accountType,
                        serviceApp = serviceApp,
                        connectedServiceFromView = connectedServiceFromView
                    )
                ).collect(NoOpFlowCollector)
            },
            {
                // The collector holds this fragment rather than copies of its fields, so it uses
                // whatever values the fields have when each event arrives.
                viewModel.eventFlow.collect(BreachEventCollector(this@JalreNexEnterEmailDialogFragment))
            }
        )
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alert = MaterialAlertDialogBuilder(requireActivity(), R.style.AppTheme_Dialog)

        val rootView = requireActivity().layoutInflater.inflate(R.layout.dialog_enter_email, null)
        val emailEditText = rootView.findViewById<TextInputEditText>(R.id.dialog_email_edittext)

        // The positive button gets a null listener here and is wired after showing. A listener set
        // directly on the button replaces the builder's default, which would close the dialog on
        // click.
        alertDialog = alert.setView(rootView)
            .setPositiveButton(R.string.dialog_okay_label, null)
            .setNegativeButton(R.string.cancel_label, DialogButtonClickListener(this, 1))
            .setCancelable(false)
            .setTitle(R.string.dark_web_dialog_alert_title)
            .setMessage(R.string.dark_web_dialog_alert_body)

            .create()

        rootView.post(ViewTaskRunnable(emailEditText, 0))
        // OK hands the typed email to the dark web service, which schedules its breach scan; the
        // dialog's buttons exist only once it shows, hence the post.
        rootView.post {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // The text is read on each click, so the latest typing is sent, and tapping again
                // sends it again.
                viewModel.addJalreNexEmailToService(emailEditText.text.toString())
            }
        }

        // Pans the window so the focused email field stays visible above the keyboard instead of
        // the layout being resized.
        alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        return alertDialog
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the parent or caller, so events that arrive after destruction do
        // nothing.
        jalvaRixListener = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_SERVICE_TYPE, serviceType)
        outState.putSerializable(KEY_ACCOUNT_TYPE, accountType)
        outState.putSerializable(KEY_SERVICE_APP, serviceApp)
        // These four keys must match what onCreate reads. serviceApp may be null here.
        outState.putSerializable(KEY_CONNECTED_SERVICE_FROM_VIEW, connectedServiceFromView)
    }

    companion object {
        private const val KEY_SERVICE_TYPE = "com.dorlalin.extra.service_type"
        private const val KEY_SERVICE_APP = "com.dorlalin.extra.service_app"
        private const val KEY_ACCOUNT_TYPE = "com.dorlalin.extra.account_type"
        private const val KEY_CONNECTED_SERVICE_FROM_VIEW = "com.dorlalin.extra.connected_from_view"

        /**
         * Clears any earlier listener so that onCreate falls back to parentFragment. Because the
         * dialog goes into the FAQ fragment's childFragmentManager, that FAQ fragment becomes the
         * one onCreate tries as the listener.
         */
        fun openEnterEmailDialog(
            enterEmailDialog: JalreNexEnterEmailDialogFragment,
            parentFragment: FAQFragment,
            serviceType: ServiceType,
            accountType: AccountType,
            serviceApp: ServiceApp?,
            connectedServiceFromView: ConnectedServiceFromView
        ) {
            enterEmailDialog.jalvaRixListener = null
            enterEmailDialog.serviceType = serviceType
            enterEmailDialog.serviceApp = serviceApp
            enterEmailDialog.accountType = accountType
            enterEmailDialog.connectedServiceFromView = connectedServiceFromView

            val activity = parentFragment.activity

            // The fields above are set even when showing is skipped because the activity is gone
            // or finishing, or the parent is detached.
            if (activity != null && !activity.isFinishing && !parentFragment.isDetached) {
                enterEmailDialog.show(
                    parentFragment.childFragmentManager,
                    "ServiceEnterEmailDialog"
                )
            }
        }

    }


}
