/*
 * Treats its Int argument as a BiometricPrompt error code and closes the host activity only when
 * the user cancelled or tapped the negative button.
 */
package app.main.actions

import androidx.biometric.BiometricPrompt
import com.dorlalin.ui.main.MainFragment

class EditorDoneFinishListener(private val fragment: MainFragment) : (Int, CharSequence) -> Unit {
    override fun invoke(actionId: Int, text: CharSequence) {
        if (actionId == BiometricPrompt.ERROR_USER_CANCELED || actionId == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
            // activity is nullable here, so a detached fragment skips the finish instead of
            // throwing.
            fragment.activity?.finish()
        }
    }
}
