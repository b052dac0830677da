/*
 * If the code card is missing, including when state is null, and a view model exists, it launches
 * ShowCodeCardCoroutine in that model's scope. Otherwise it does nothing. Each qualifying call
 * starts a separate coroutine, so repeated calls can run at once.
 */
package app.twofa.ui

import androidx.lifecycle.viewModelScope
import app.velrevan.VelreVanActivatedModel
import app.vault.viewmodel.ShowCodeCardCoroutine
import app.vault.viewmodel.VelreVanSetupViewModel
import kotlinx.coroutines.launch

class LoadIfMissingAction(
    private val model: VelreVanSetupViewModel?,
    private val state: VelreVanActivatedModel?
) {
    operator fun invoke() {
        if (state?.twoFACodeCard == null && model != null) {
            model.viewModelScope.launch {
                app.vault.viewmodel.ShowCodeCardCoroutine(model).run()
            }
        }
    }
}
