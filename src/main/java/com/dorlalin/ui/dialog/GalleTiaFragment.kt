/*
 * Shows a bottom sheet of action buttons for one connected service and passes the view model's
 * events on to the host. showSheet sets the four service fields and the listener before the sheet
 * is shown, and onCreate restores those fields from saved state and injects both view model
 * sources. onCreateView then collects two flows through safelyCollectFlowsInFragment at
 * Lifecycle.State.STARTED. The state flow rebuilds the button list from each emitted data value
 * and calls populateViews. The event flow turns each event into a toast, a listener callback, a
 * tracker-blocking change on the activity-scoped StateViewModel, or a queued scan, and the fields
 * must be set before onCreateView because initState reads them there.
 */
package com.dorlalin.ui.dialog

import ui.actions.CheckupFilterAction
import ui.actions.DismissSheetAction
import ui.actions.OpenDisconnectSheetAction
import ui.actions.SendEmailAction
import ui.actions.JalvaRixListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import com.dorlalin.worker.DataBreachesScanWorker
import app.cards2.safelyCollectFlowsInFragment
import javax.inject.Inject
import app.navigation2.ProtectionCategoryCallbacks
import app.galletia.GalleTiaViewModel
import app.pelrario.StateViewModel

class GalleTiaFragment :
    JumboBottomSheetFragment() {

    /**
     * Set by showSheet or restored in onCreate, and read by initState, the scan callback and
     * onSaveInstanceState, so it must be set before any of those run.
     */
    lateinit var serviceType: ServiceType

    lateinit var accountType: AccountType

    /**
     * The only nullable service field, so onCreate restores it with a safe cast and keeps null
     * when null was saved.
     */
    var serviceApp: ServiceApp? = null

    lateinit var connectedServiceFromView: ConnectedServiceFromView

    var listener: JalvaRixListener? = null

    @Inject
    lateinit var viewModel: GalleTiaViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Obtained from the activity's ViewModelProvider, so the tracker change made here lands on the
     * instance shared with the activity.
     */
    private var activityViewModel: StateViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)

        activityViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(StateViewModel::class.java)
        // The first lambda drives the button list and the second handles one-off events.
        safelyCollectFlowsInFragment(Lifecycle.State.STARTED, {
            viewModel.initState(GalleTiaViewModel.Args(serviceType, accountType, serviceApp, connectedServiceFromView))
                .collect {
                    // An emission without data is ignored and leaves the buttons already shown.
                    it.data?.let { data ->
                        // Rebuilding the options: drop the previous buttons and their views
                        if (buttons.isNotEmpty()) {
                            // Both the list and the views are cleared, or each emission would
                            // append to the old ones: two non-IXROLIX emissions would otherwise
                            // give six buttons instead of three.
                            buttons.clear()
                            binding!!.bottomSheetConstraintLayout.removeAllViews()
                        }
                        // IXROLIX adds one scan button per email. An empty email list leaves only
                        // Disconnect and Cancel.
                        if (serviceType != ServiceType.IXROLIX) {
                            // Only this branch sets the title, so an IXROLIX sheet keeps whatever
                            // title it already had.
                            title = data.title
                            addAction(
                                getString(R.string.active_monitoring_sheet_audit_now),
                                false,
                                CheckupFilterAction(this@GalleTiaFragment, data)
                            )
                        } else {
                            // serviceType == IXROLIX
                            data.serviceEmails.forEach {
                                addAction(
                                    getString(R.string.service_bottom_sheet_ixrolix_scan_email_item, it),
                                    false,
                                    SendEmailAction(this@GalleTiaFragment, it)
                                )
                            }
                        }

                        // Disconnect is the only entry passed true for highlighted, and it and
                        // Cancel always come after the service-specific entries.
                        addAction(
                            getString(R.string.active_monitoring_sheet_disconnect),
                            true,
                            OpenDisconnectSheetAction(this@GalleTiaFragment)
                        )
                        addAction(
                            getString(R.string.modal_login_help_cancel),
                            false,
                            DismissSheetAction
                        )
                        // Views are built only once the whole list for this emission has been
                        // added.
                        populateViews()
                    }
                }
        }, {
            viewModel.eventFlow.collect {
                when (it) {
                    is GalleTiaViewModel.Event.ShowToast -> {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
                    }
                    is GalleTiaViewModel.Event.NavigateToJalreNexScan -> {
                        // When no listener is set, this event has no effect.
                        listener?.openServiceWithEmail(serviceType, accountType, it.email)
                    }
                    is GalleTiaViewModel.Event.EnableBlockTrackers -> {
                        activityViewModel?.enableBlockTrackers(it.enabled, connectedServiceFromView)
                    }
                    is GalleTiaViewModel.Event.ScheduleJalreNexWorker -> {
                        // Queues one breach scan for the email carried by the event.
                        DataBreachesScanWorker.Enqueuer.enqueueSingleScan(requireContext(), it.email)
                    }
                }
            }
        })

        return root
    }

    /**
     * Entries are kept in call order, and nothing is drawn until populateViews is called.
     */
    fun addAction(text: String, highlighted: Boolean, action: (JumboBottomSheetFragment) -> Unit) {
        buttons.add(Triple(text, highlighted, action))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.apply {
            // The three non-null fields use plain casts, matching the non-null values that
            // onSaveInstanceState writes under the same keys.
            serviceType = getSerializable("com.dorlalin.extra.service_type") as ServiceType
            serviceApp = getSerializable("com.dorlalin.extra.service_app") as? ServiceApp
            accountType = getSerializable("com.dorlalin.extra.account_type") as AccountType
            connectedServiceFromView = getSerializable("com.dorlalin.extra.connected_from_view") as ConnectedServiceFromView
        }

        // A listener passed to showSheet is lost on recreation, so the parent fragment is used
        // instead, if it implements JalvaRixListener.
        if (listener == null) {
            listener = parentFragment as? JalvaRixListener
        }

        // Injection follows the restore and comes before onCreateView reads viewModel and
        // viewModelFactory.
        App.AppHelpers.getInjector().injectGalleTia(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference stops the finished sheet from keeping the host alive.
        listener = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onCreate, or the restored fields will not be
        // found.
        outState.putSerializable("com.dorlalin.extra.service_type", serviceType)
        outState.putSerializable("com.dorlalin.extra.service_app", serviceApp)
        outState.putSerializable("com.dorlalin.extra.account_type", accountType)
        outState.putSerializable("com.dorlalin.extra.connected_from_view", connectedServiceFromView)
    }

     companion object {

        fun showSheet(
            dialog: GalleTiaFragment,
            fragment: Fragment,
            serviceType: ServiceType,
            accountType: AccountType,
            serviceApp: ServiceApp?,
            connectedServiceFromView: ConnectedServiceFromView,
            listener: ProtectionCategoryCallbacks? = null,
            tag: String = "GalleTiaDialog"
        ) {
            // The comparison with false returns both when activity is null (null != false is true)
            // and when it is finishing, so the sheet is only shown to a live activity.
            if (fragment.activity?.isFinishing != false
                || fragment.isDetached
            ) return

            // The fields are set on the instance before show, so they are already present when
            // onCreate and onCreateView run.
            dialog.apply {
                this.serviceType = serviceType
                this.serviceApp = serviceApp
                this.accountType = accountType
                this.connectedServiceFromView = connectedServiceFromView
                this.shouldBuildContent = false
                this.listener = listener
            }.show(fragment.childFragmentManager, tag)
        }

        const val DEFAULT_VALUE2 = 0
    }

}
