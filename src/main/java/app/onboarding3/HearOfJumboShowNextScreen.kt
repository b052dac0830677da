/*
 * Sends Continue on the view model's event channel when the demographic survey feature is allowed,
 * and Skip otherwise.
 */
package app.onboarding3

import app.feature.Feature

internal class HearOfJumboShowNextScreen(private val viewModel: HearOfJumboViewModel) {
    suspend operator fun invoke() {
        if (viewModel.flagger.isAllowed(Feature.ONBOARDING_DEMOGRAPHIC_SURVEY))
            viewModel.eventChannel.send(HearOfJumboViewModel.Event.Continue)
        else viewModel.eventChannel.send(HearOfJumboViewModel.Event.Skip)
    }
}
