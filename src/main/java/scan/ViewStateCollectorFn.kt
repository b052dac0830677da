/*
 * Handles password-dialog events for this screen. Only an event with the screen's service type and
 * the summary source stores its task as the view model's pending operation and sends a dialog
 * event with the screen title.
 */
package scan

import app.events2.TwoFAShowEnterPasswordDialogEvent

class ViewStateCollectorFn : suspend (TwoFAShowEnterPasswordDialogEvent) -> Unit {
    private final val args: ScanViewModel.ScanArgs
    private final val viewModel: ScanViewModel

    constructor(args: ScanViewModel.ScanArgs, viewModel: ScanViewModel) {
        this.args = args
        this.viewModel = viewModel
    }

    public override suspend operator fun invoke(event: TwoFAShowEnterPasswordDialogEvent) {
        if (event.serviceType == this.args.serviceType) {
            if (event.analyticSource == "summary") {
                // The task is stored before the send, so it is already pending when the receiver
                // handles the dialog event.
                this.viewModel.pendingOperation = event.task
                this.viewModel.eventChannel.send(
                    ScanViewModel.ScanEvent.ShowTwoFAEnterPasswordDialog(
                        this.viewModel.getScreenTitle(),
                        event.showInvalidPasswordMessage
                    )
                )
            }
        }
    }
}
