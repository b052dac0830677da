package app.scan.navigation

import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.scan.ScanFragment
import kotlinx.coroutines.launch
import scan.onDisconnectService

/** The ignore dialog of a recommendation: ignoring moves it to the ignored tab, taking action resolves it. */
class IgnoreRecommendationListener(
    private val fragment: ScanFragment,
    private val recommendation: RecommendationType,
) : JumboDialogFragment.Listener {
    override fun onPositiveClick(dialogFragment: JumboDialogFragment) {
        fragment.viewModel.ignoreRecommendation(recommendation)
        dialogFragment.dismiss()
    }

    override fun onNegativeClick(dialogFragment: JumboDialogFragment) {
        fragment.viewModel.startResolve(recommendation)
        dialogFragment.dismiss()
    }
}

/** The disconnect dialog: confirming disconnects the service, or only this dark web email. */
class DisconnectServiceListener(
    private val fragment: ScanFragment,
    private val email: String?,
) : JumboDialogFragment.Listener {
    override fun onPositiveClick(dialogFragment: JumboDialogFragment) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { viewModel.onDisconnectService(email) }
        dialogFragment.dismiss()
    }

    override fun onNegativeClick(dialogFragment: JumboDialogFragment) {
        dialogFragment.dismiss()
    }
}

/** The archiving-in-background notice: its one button leaves the risk page for the flow's next step. */
class ArchivingInBackgroundListener(private val fragment: ScanFragment) : JumboDialogFragment.Listener {
    override fun onPositiveClick(dialogFragment: JumboDialogFragment) {
        fragment.viewModel.refreshRiskItems(isFirstScan = false, isFinalRiskPage = true)
        dialogFragment.dismiss()
    }

    override fun onNegativeClick(dialogFragment: JumboDialogFragment) {
        dialogFragment.dismiss()
    }
}
