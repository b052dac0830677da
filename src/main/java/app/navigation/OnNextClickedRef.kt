/*
 * Next-button callback for the intro screen: each call launches onNextClicked with the given
 * nullable Int in the view model's scope.
 */
package app.navigation

import app.onboarding3.onNextClicked
import app.onboarding3.IntroScreenViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class OnNextClickedRef(private val receiver: IntroScreenViewModel) : (Int?) -> Unit {
    override fun invoke(profileUri: Int?) {
        receiver.viewModelScope.launch { receiver.onNextClicked(profileUri) }
    }
}
