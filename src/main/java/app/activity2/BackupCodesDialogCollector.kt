/*
 * Shows a dialog or starts sign-in for each UiEvent from the activity's view model, which
 * ViewModelFlowObserver feeds in. Every branch runs inside activity.apply, so getString,
 * analyticsManager, dialogHelper and googleSignInLauncher all resolve against the activity. Both
 * dialog branches build a non-cancelable JumboDialogFragment, and button clicks go to the listener
 * set on the builder.
 */
package app.activity2

import app.activity.AppActivityViewModel.UiEvent
import com.dorlalin.AppActivity
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.dialog.TwoStepListener
import kotlinx.coroutines.flow.FlowCollector

class BackupCodesDialogCollector(
    private val activity: AppActivity
) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        activity.apply {
            when (value) {
                is UiEvent.ShowBackupCodesDialog -> {
                    val serviceType = value.backupCodeData.serviceType
                    val backupCodesStr = value.backupCodeData.backupCodesStr
                    JumboDialogFragment.Builder().apply {
                        // The service type's type string is formatted into the title resource, so
                        // the title names the service the codes belong to.
                        title = getString(R.string.two_fa_backup_codes_dialog_title, serviceType.type)
                        this.serviceType = serviceType
                        this.backupCodes = backupCodesStr
                        customBackupCodesLayout = R.layout.dialog_backup_codes_warning
                        // For GOOGLE the cancel button is removed and the dialog closes on export;
                        // other services keep the cancel button and the dialog stays open after
                        // export.
                        shouldRemoveCancelButton = serviceType == ServiceType.GOOGLE
                        isCancelable = false
                        shouldDismissOnPositiveButtonClick = serviceType == ServiceType.GOOGLE
                        negativeButtonLabel = getString(R.string.dialog_backup_codes_dismiss_button)
                        positiveButtonLabel = getString(R.string.dialog_backup_codes_export_button)
                        buttonAllCaps = true
                        // The callbacks get the same codes string the dialog displays, so export
                        // acts on what the user saw.
                        listener = BackupCodesExportDialogCallbacks(activity, backupCodesStr)
                    }.showFromActivity(activity, null)
                }
                is UiEvent.ShowGoogleDriveWarning -> {
                    // Tracked each time this warning event arrives, before the dialog is built.
                    analyticsManager.trackDone()
                    val helper = dialogHelper
                    // Confirm runs LoadViewModelOnStart and cancel runs RetryConnectivityAction,
                    // in the order TwoStepListener takes them.
                    val onConfirm = LoadViewModelOnStart(activity)
                    val onCancel = RetryConnectivityAction(activity)
                    // The warning strings come from the dialog helper's application context, not
                    // the activity.
                    val appContext = helper.appContext
                    JumboDialogFragment.Builder().apply {
                        title = appContext.getString(R.string.google_drive_warning_dialog_title)
                        message = appContext.getString(R.string.google_drive_warning_dialog_content)
                        shouldRemoveCancelButton = false
                        isCancelable = false
                        shouldDismissOnPositiveButtonClick = false
                        negativeButtonLabel =
                            appContext.getString(R.string.google_drive_warning_dialog_cancel_button_text)
                        positiveButtonLabel =
                            appContext.getString(R.string.google_drive_warning_dialog_ok_button_text)
                        buttonAllCaps = false
                        listener = TwoStepListener(onConfirm, onCancel)
                    }.showFromActivity(activity, null)
                }
                is UiEvent.ShowAnnouncements -> throw NullPointerException()
                is UiEvent.RequestGoogleDriveSignin -> {
                    // The intent arrives with the event, and the sign-in result returns through
                    // the launcher's registered callback.
                    googleSignInLauncher.launch(value.intent)
                }
            }
        }
    }
}
