package app.activity2

import app.root.RootStatus
import com.dorlalin.AppActivity
import com.dorlalin.ui.dialog.JumboDialogFragment

/**
 * Handles the root dialog callbacks.
 */
class RootStateDialogCallbacks(
  private val activity: AppActivity,
  private val rootState: RootStatus,
) : JumboDialogFragment.Listener {
  override fun onPositiveClick(dialog: JumboDialogFragment) {
    activity.viewModel.userDataManager.run {
      // Only the three states with a handler act on confirm; CLEAN, AMAZON_ROM and ROOT do
      // nothing. Listing every case keeps the when exhaustive.
      when (rootState) {
        RootStatus.DEVICE_LOCKED -> {
          handleDeviceLocked()
        }
        RootStatus.NOT_NIX_ELIGIBLE -> {
          handleNotNixEligible()
        }
        RootStatus.ENCRYPTED_DEVICE -> {
          handleEncryptedDevice()
        }
        RootStatus.CLEAN,
        RootStatus.AMAZON_ROM,
        RootStatus.ROOT,
        -> {
        }
      }
    }
  }

  override fun onNegativeClick(dialog: JumboDialogFragment) {
    // Do nothing.
  }
}
