/*
 * Builds the pieces of a biometric prompt. createPrompt makes the dialog settings for a
 * PromptType, canAuthenticate reports whether the device can satisfy such a prompt, and
 * createBiometricPrompt binds a prompt to a fragment with a BiometricAuthCallback. Both
 * createPrompt and the API 30+ check use the same pair of authenticators: weak biometrics or
 * device credential.
 */
package app.biometrics

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import app.service.ServiceController
import com.dorlalin.R
import com.dorlalin.core.entity.biometrics.PromptType
import com.dorlalin.ui.BaseMVIFragment
import java.util.concurrent.TimeUnit

object BiometricPromptFactory {
    val TAG: String = BiometricPromptFactory::class.java.simpleName
    val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5)

    /**
     * Only INITIALIZE sets a description. Any PromptType without a case leaves title null, so the
     * require below throws IllegalArgumentException.
     */
    fun createPrompt(context: Context, promptType: PromptType): BiometricPrompt.PromptInfo {
        var title: String? = null
        var description: String? = null

        when (promptType) {
            PromptType.INITIALIZE -> {
                title = context.getString(R.string.biometrics_sheet_title_initialize)
                description = context.getString(R.string.biometrics_sheet_description_initialize)
            }

            PromptType.LOCKED -> title = context.getString(R.string.biometrics_sheet_title)
            PromptType.DISABLE_LOCK -> title =
                context.getString(R.string.biometrics_sheet_title_disable)

            else -> {}
        }
        require(!TextUtils.isEmpty(title)) { "Title must be set and non-empty." }
        // Allowing DEVICE_CREDENTIAL gives the prompt its own PIN or password fallback, which is
        // why no negative button text is set.
        val allowedAuthenticators = BIOMETRIC_WEAK or DEVICE_CREDENTIAL
        require(
            isSupportedCombination(allowedAuthenticators)
        ) {
            "Authenticator combination is unsupported on API " +
                    Build.VERSION.SDK_INT + ": " +
                    "BIOMETRIC_WEAK | DEVICE_CREDENTIAL"
        }
        // Infix and binds tighter than !=, so this is (allowed and DEVICE_CREDENTIAL) != 0, which
        // is true here.
        val useDeviceCredential = allowedAuthenticators and DEVICE_CREDENTIAL != 0
        // Without device credential authentication a negative button text is required.
        require(!(TextUtils.isEmpty(null) && !useDeviceCredential)) {
            "Negative text must be set and non-empty."
        }

        // Verify that the negative button text has not been set if device credential
        // authentication is allowed.
        require(!(!TextUtils.isEmpty(null) && useDeviceCredential)) {
            "Negative text must not be set if device credential authentication is allowed."
        }

        return BiometricPrompt.PromptInfo.Builder().setTitle(
            title!!).setDescription(description).setAllowedAuthenticators(allowedAuthenticators
        ).build()
    }

    // The combinations BiometricPrompt accepts on this API level (as PromptInfo.Builder checks).
    private fun isSupportedCombination(authenticators: Int): Boolean = when (authenticators) {
        // The pair that createPrompt passes matches this branch, so its require passes on every
        // API level.
        BIOMETRIC_STRONG, BIOMETRIC_WEAK, BIOMETRIC_WEAK or DEVICE_CREDENTIAL -> true
        DEVICE_CREDENTIAL -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        // Strong biometrics with device credential is refused only on API 28 and 29. Zero is
        // accepted, and any other mix is refused.
        BIOMETRIC_STRONG or DEVICE_CREDENTIAL -> Build.VERSION.SDK_INT < Build.VERSION_CODES.P || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
        else -> authenticators == 0
    }

    fun canAuthenticate(
        biometricManager: BiometricManager,
        keyguardManager: KeyguardManager
    ): Boolean {

        // Android 11+ (API 30+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            val canAuth = biometricManager.canAuthenticate(BIOMETRIC_WEAK or DEVICE_CREDENTIAL)
            // Only BIOMETRIC_SUCCESS or BIOMETRIC_STATUS_UNKNOWN give true. Any other status, such
            // as none enrolled with no screen lock, gives false.
            return canAuth != BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED &&
                    (canAuth == BiometricManager.BIOMETRIC_STATUS_UNKNOWN || canAuth == BiometricManager.BIOMETRIC_SUCCESS)

        } else {
            // legacy path
            val authenticators = BIOMETRIC_WEAK
            // A secure lock screen alone is enough here, so a device with only a PIN returns true.
            // Otherwise weak biometrics must report success.
            return keyguardManager.isDeviceSecure || biometricManager
                .canAuthenticate(
                    authenticators
                ) == BiometricManager.BIOMETRIC_SUCCESS
        }
    }

    /**
     * Callbacks run on the main thread, and processFailed becomes onCancel, firing for each
     * rejected attempt. requireContext throws if the fragment is not attached.
     */
    fun createBiometricPrompt(
        fragment: BaseMVIFragment<*, *>,
        preferences: ServiceController,
        onError: (errorCode: Int, errorMessage: CharSequence) -> Unit,
        processFailed: () -> Unit,
        onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
        ): BiometricPrompt {

        return BiometricPrompt(
            fragment,
            androidx.core.content.ContextCompat.getMainExecutor(fragment.requireContext()),
            BiometricAuthCallback(
                onError = onError,
                onCancel = processFailed,

                preferences = preferences,

                onSuccess = onSuccess
            )
        )
    }
}
