/*
 * Forwards a summary-sourced service config event to the screen as the 2FA web view state, first
 * waiting the event's duration when it is enabled.
 */
package app.cards

import app.category.CategoryScreenEvent
import app.events2.ServiceConfigEvent
import kotlinx.coroutines.delay

internal class ObserveSummaryEvents(
	private val viewModel: ProtectionCategoryViewModel,
	) {
	suspend operator fun invoke(summaryEvent: ServiceConfigEvent) {
		if (summaryEvent.note != "summary") return

		if (summaryEvent.enabled) {
			delay(summaryEvent.durationMillis)
		}

		viewModel.applyPartialState(CategoryScreenEvent.Show2FAWebView(summaryEvent.enabled))
	}
}
