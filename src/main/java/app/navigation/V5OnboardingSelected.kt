/*
 * Selection callback for the onboarding screen: each call launches nextClickedCoroutine in the
 * view model's scope.
 */
package app.navigation

import app.onboarding3.nextClickedCoroutine
import com.dorlalin.ui.onboarding.v3.Jumbo5OnboardingFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class V5OnboardingSelected(private val fragment: Jumbo5OnboardingFragment) : (Int?) -> Unit {
    override fun invoke(index: Int?) {
        fragment.viewModel.let { viewModel ->
            viewModel.viewModelScope.launch {
                // It passes the page index from the fragment's nav args and the result of
                // isBoosterEntry for this fragment.
                viewModel.nextClickedCoroutine(
                    fragment.navArgs.index,
                    Jumbo5OnboardingFragment.isBoosterEntry(fragment)
                )
            }
        }
    }
}
