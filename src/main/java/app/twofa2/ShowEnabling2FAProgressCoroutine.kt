/*
 * Sets the enabling-progress flag on the current model and switches the CTA label between the
 * enabling text and getButtonText(); a null model stays null.
 */
package app.twofa2

import com.dorlalin.R

internal fun TwoFASetupViewModel.showEnabling2FAProgressCoroutine(inProgress: Boolean) {
  val model = currentState.model
  val newModel = if (model != null) {
    val ctaLabel = if (inProgress) context.getString(R.string.universal_enabling_2fa) else getButtonText()
    model.copy(
      ctaLabel = ctaLabel,
      showEnabling2FAProgress = inProgress
    )
  } else {
    null
  }
  updateModel(newModel)
}
