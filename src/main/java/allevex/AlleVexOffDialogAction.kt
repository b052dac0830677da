package allevex

import com.dorlalin.ui.allevex.AlleVexDetailsFragment

/**
 * Positive button of the Wi-Fi protect off dialog: turns the protection off through the details
 * view model.
 */
class AlleVexOffDialogAction(private val fragment: AlleVexDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onTurnOffWifiSecurity()
    }
}
