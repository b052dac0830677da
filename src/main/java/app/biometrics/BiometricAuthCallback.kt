/*
 * Turns BiometricPrompt results into the given lambdas. Errors go to onError with their code and
 * message, and a rejected attempt goes to onCancel. On success it first records the current time
 * through setSyncInterval, then calls onSuccess, then stores the credential type.
 */
package app.biometrics

import androidx.biometric.BiometricPrompt
import app.service.ServiceController
import com.dorlalin.core.entity.biometrics.BiometricType

class BiometricAuthCallback(
    private val onError: (errorCode: Int, errorMessage: CharSequence) -> Unit,
    private val onCancel:  () -> Unit,
    private val preferences: ServiceController,

    private val onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        onError.invoke(errorCode, errString)
    }

    override fun onAuthenticationFailed() {
        onCancel.invoke()
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        val lastSynchedAt = System.currentTimeMillis()
        preferences.setSyncInterval(lastSynchedAt)
        onSuccess.invoke(result)
        // Anything other than a biometric result, such as a device credential, is stored as
        // PASSWORD.
        preferences.setBiometricType(
            if (result.authenticationType == BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC) BiometricType.BIO else BiometricType.PASSWORD
        )
    }
}
