/*
 * Holds the activated screen's navigation arguments and rebuilds them from a Bundle. fromBundle
 * reads account, account_type and service_type. account may be absent or null, and a missing
 * account_type falls back to PERSONAL. service_type is required and non-null; otherwise
 * IllegalArgumentException is thrown.
 */
package app.vault.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorlalin.core.entity.service.AccountType
import java.io.Serializable

data class VelreVanActivatedFragmentArgs(val serviceType: String, val account: String?, val accountType: AccountType = AccountType.PERSONAL) :
    NavArgs {

    companion object {
        @SuppressWarnings("all")
        @JvmStatic
        fun fromBundle(bundle: Bundle): VelreVanActivatedFragmentArgs {
            // The class loader is set before reading, so a Parcelable AccountType can be
            // unmarshalled with this app's classes.
            bundle.classLoader = VelreVanActivatedFragmentArgs::class.java.classLoader
            val __account: String?
            if (bundle.containsKey("account")) {
                __account = bundle.getString("account")
            } else {
                __account = null
            }
            val __accountType: AccountType
            if (bundle.containsKey("account_type")) {
                // AccountType must be Parcelable or Serializable to be read with get; otherwise
                // UnsupportedOperationException is thrown even though a value is present.
                if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)
                    || Serializable::class.java.isAssignableFrom(AccountType::class.java)
                ) {
                    // A key that is present with a null value is rejected rather than defaulted;
                    // only a missing key yields PERSONAL.
                    __accountType = bundle.get("account_type") as AccountType?
                        ?: throw IllegalArgumentException("Argument \"account_type\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(AccountType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __accountType = AccountType.PERSONAL
            }
            val __serviceType: String
            if (bundle.containsKey("service_type")) {
                __serviceType = bundle.getString("service_type")
                    ?: throw IllegalArgumentException("Argument \"service_type\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"service_type\" is missing and does not have an android:defaultValue")
            }
            return VelreVanActivatedFragmentArgs(__serviceType, __account, __accountType)
        }
    }
}
