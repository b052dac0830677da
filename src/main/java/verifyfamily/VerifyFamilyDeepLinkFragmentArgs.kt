package verifyfamily

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the family invite deep link (customerId, hmac, code, validUntil, deviceId,
 * inviteHash), each one optional: a link carries either the signed values or a bare code.
 */
data class VerifyFamilyDeepLinkFragmentArgs(
    val customerId: String? = null,
    val hmac: String? = null,
    val code: String? = null,
    val validUntil: String? = null,
    val deviceId: String? = null,
    val inviteHash: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyFamilyDeepLinkFragmentArgs {
            bundle.setClassLoader(VerifyFamilyDeepLinkFragmentArgs::class.java.classLoader)
            return VerifyFamilyDeepLinkFragmentArgs(
                bundle.getString("customerId"),
                bundle.getString("hmac"),
                bundle.getString("code"),
                bundle.getString("validUntil"),
                bundle.getString("deviceId"),
                bundle.getString("inviteHash"),
            )
        }
    }
}
