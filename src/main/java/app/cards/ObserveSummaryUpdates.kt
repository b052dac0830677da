/*
 * For a password request from the summary source, stores the event's task as the view model's
 * listener. It then sends the password dialog event with the service type and the invalid-password
 * flag.
 */
package app.cards

import app.cards.ProtectionCategoryViewModel.NavigationEvent
import app.events2.TwoFAShowEnterPasswordDialogEvent

internal class ObserveSummaryUpdates(
	private val viewModel: ProtectionCategoryViewModel,
	) {
	suspend operator fun invoke(summaryEvent: TwoFAShowEnterPasswordDialogEvent) {
		if (summaryEvent.analyticSource != "summary") return

		viewModel.serviceListener = summaryEvent.task
		viewModel.partialStateChannel.send(
			NavigationEvent.TwoFaEnterPasswordDialog(
				summaryEvent.serviceType.type,
				summaryEvent.showInvalidPasswordMessage,
			)
		)
	}
}
