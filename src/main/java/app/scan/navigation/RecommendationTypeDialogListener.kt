/*
 * Handles the two buttons of a dialog about one recommendation. Confirming resolves it with false
 * inside the view model's coroutine scope. Declining removes the recommendation's service from
 * user data and then runs the canceled-2FA coroutine with the stored bundle. Either way the dialog
 * is dismissed right after the coroutine is launched, without waiting for it to finish.
 */
package app.scan.navigation

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.scan.ScanFragment
import scan.twoFaCanceledCoroutine
import kotlinx.coroutines.launch

class RecommendationTypeDialogListener(
    val scanFragment: ScanFragment,
    val recommendation: RecommendationType,
    val bundle: Bundle
) : JumboDialogFragment.Listener {

    override fun onPositiveClick(dialog: JumboDialogFragment) {
        val viewModel = scanFragment.viewModel
        val recommendationType = recommendation
        viewModel.viewModelScope.launch {
            viewModel.resolveRecommendation(recommendationType, false)
        }
        dialog.dismiss()
    }

    override fun onNegativeClick(dialog: JumboDialogFragment) {
        val viewModel = scanFragment.viewModel
        val serviceType = recommendation.serviceType
        viewModel.userDataManager.removeService(serviceType)

        viewModel.viewModelScope.launch {
            viewModel.twoFaCanceledCoroutine(bundle)
        }
        dialog.dismiss()
    }
}
