/*
 * A click listener whose behaviour is fixed by the mode given at construction. MODE_NEXT closes
 * the two-factor web view flow, cancels two-factor tasks, tracks the connected service as opened
 * from the audit and posts TwoFADisplayInfo(false). Any other mode refreshes the risk items as the
 * final, non-first risk page.
 */
package app.scan.navigation

import android.view.View
import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.ui.scan.ScanFragment
import scan.cancel2FaTasksCoroutine
import scan.onClose2FAWebViewContinuation
import kotlinx.coroutines.launch
import navigation.ScanUiState

internal class ScanClickHandler(
    private val fragment: ScanFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            MODE_NEXT -> {
                val vm = fragment.viewModel
                // The two coroutines are launched separately, so neither waits for the other. The
                // analytics and postState calls below run without waiting for either one.
                vm.viewModelScope.launch {
                    vm.onClose2FAWebViewContinuation()
                }
                vm.viewModelScope.launch {
                    vm.cancel2FaTasksCoroutine()
                }
                vm.analyticsManager.trackConnectedServiceOpened(
                    vm.args.serviceType,
                    ConnectedServiceFromView.AUDIT,
                )
                vm.postState(ScanUiState.TwoFADisplayInfo(false))
            }
            else -> {
                val vm = fragment.viewModel
                vm.viewModelScope.launch {
                    vm.refreshRiskItems(isFirstScan = false, isFinalRiskPage = true)
                }
            }
        }
    }

    companion object {
        const val MODE_NEXT: Int = 0
    }
}
