/*
 * Shows a bottom sheet that asks the user to confirm disconnecting a service account. showSheet
 * fills the service type, account type, app and source-view fields before the sheet is shown.
 * After recreation, onCreate restores those same fields, looks up the parent listener and injects
 * dependencies; all of this happens before onCreateView uses the injected factory and view model.
 * onCreateView passes two collection blocks to safelyCollectFlowsInFragment. View states go to
 * ServiceDataCollector, which builds the buttons, and one-off events go to ViewEventCollector,
 * which reads this fragment's public fields.
 */
package com.dorlalin.ui.dialog

import ui.actions.JalvaRixListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.dorlalin.App
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import app.cards2.safelyCollectFlowsInFragment
import javax.inject.Inject
import app.galletia.GalleTiaViewModel
import app.pelrario.StateViewModel

class DisconnectSheetFragment : JumboBottomSheetFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var viewModel: GalleTiaViewModel
    lateinit var serviceType: ServiceType
    lateinit var accountType: AccountType
    lateinit var connectedServiceFromView: ConnectedServiceFromView
    var serviceApp: ServiceApp? = null
    var parentListener: JalvaRixListener? = null
    var sharedViewModel: StateViewModel? = null

    companion object {
        const val REQUEST_NONE = 0

        /**
         * Does nothing when the parent has no activity, the activity is finishing or the parent is
         * detached, so no sheet is attached to a host that is going away. The sheet is added to
         * the parent's child fragment manager, which is what lets onCreate find that parent as
         * parentFragment.
         */
        fun showSheet(
            fragment: DisconnectSheetFragment,
            parent: Fragment,
            serviceType: ServiceType,
            accountType: AccountType,
            serviceApp: ServiceApp?,
            fromView: ConnectedServiceFromView
        ) {
            parent.activity?.let { activity ->
                if (!activity.isFinishing && !parent.isDetached) {
                    fragment.apply {
                        this.serviceType = serviceType
                        this.accountType = accountType
                        this.serviceApp = serviceApp
                        this.connectedServiceFromView = fromView
                        this.shouldBuildContent = false
                    }
                    fragment.show(parent.childFragmentManager, "disconnectSheetDialog")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to the activity, so the same StateViewModel instance is shared with other
        // fragments of that activity.
        sharedViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(StateViewModel::class.java)
        safelyCollectFlowsInFragment(this, Lifecycle.State.STARTED, {
            val args = GalleTiaViewModel.Args(serviceType, accountType, serviceApp, connectedServiceFromView)
            viewModel.initState(args).collect(ServiceDataCollector(this@DisconnectSheetFragment))
        }, {
            viewModel.eventFlow.collect(ViewEventCollector(this@DisconnectSheetFragment))
        })

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // These keys must match the ones written in onSaveInstanceState. The hard casts fail
            // if a key is absent, while serviceApp uses a safe cast and may come back null.
            serviceType = it.getSerializable("com.dorlalin.extra.service_type") as ServiceType
            serviceApp = it.getSerializable("com.dorlalin.extra.service_app") as? ServiceApp
            accountType = it.getSerializable("com.dorlalin.extra.account_type") as AccountType
            connectedServiceFromView = it.getSerializable("com.dorlalin.extra.connected_from_view") as ConnectedServiceFromView
        }
        // Null when the parent does not implement JalvaRixListener; every use goes through a safe
        // call.
        parentListener = parentFragment as? JalvaRixListener
        App.AppHelpers.getInjector().injectDisconnectSheet(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        parentListener = null
    }

    /**
     * The lateinit fields must already be set, either by showSheet or by the restore in onCreate,
     * or reading them here throws.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putSerializable("com.dorlalin.extra.service_type", serviceType)
            putSerializable("com.dorlalin.extra.account_type", accountType)
            putSerializable("com.dorlalin.extra.service_app", serviceApp)
            putSerializable("com.dorlalin.extra.connected_from_view", connectedServiceFromView)
        }
    }
}
