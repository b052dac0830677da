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
    activity.userDataManager.run {
      // Confirming marks the shown warning as dismissed, so AppActivity does not show it again;
      // UNROOTED has no warning. Listing every case keeps the when exhaustive.
      when (rootState) {
        RootStatus.ROOTED -> {
          setRootedWarningDismissed(true)
        }
        RootStatus.CUSTOM_ROM -> {
          setCustomRomWarningDismissed(true)
        }
        RootStatus.ROOTED_AND_CUSTOM_ROM -> {
          setRootedAndCustomRomWarningDismissed(true)
        }
        RootStatus.UNROOTED,
        -> {
        }
      }
    }
  }

  override fun onNegativeClick(dialog: JumboDialogFragment) {
    // Do nothing.
  }
}
