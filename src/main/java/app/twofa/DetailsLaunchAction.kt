/*
 * A click callback that launches the setup view model's call-to-action coroutine in
 * viewModelScope; with a null model it does nothing.
 */
package app.twofa

import androidx.lifecycle.viewModelScope
import app.twofa2.onCtaClickedSetupCoroutine
import app.twofa2.TwoFASetupViewModel
import kotlinx.coroutines.launch

class DetailsLaunchAction(private val model: TwoFASetupViewModel?): () -> Unit {
    override fun invoke() {
        model?.let {
            model.viewModelScope.launch {
                model.onCtaClickedSetupCoroutine()
            }
        }
    }
}
