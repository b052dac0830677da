/*
 * Holds the setup screen's only navigation argument, the account type, and rebuilds it from a
 * Bundle: a missing account_type gives PERSONAL, while a present null one throws
 * IllegalArgumentException.
 */
package app.vault.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorlalin.core.entity.service.AccountType
import java.io.Serializable

data class VelreVanSetupFragmentArgs(val accountType: AccountType = AccountType.PERSONAL) :
    NavArgs {

    companion object {
        @SuppressWarnings("all")
        @JvmStatic
        fun fromBundle(bundle: Bundle): VelreVanSetupFragmentArgs {
            // Setting the class loader first lets a Parcelable AccountType be unmarshalled with
            // this app's classes.
            bundle.classLoader = VelreVanSetupFragmentArgs::class.java.classLoader
            val __accountType: AccountType
            if (bundle.containsKey("account_type")) {
                // Reading through get requires AccountType to be Parcelable or Serializable;
                // otherwise UnsupportedOperationException is thrown.
                if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)
                    || Serializable::class.java.isAssignableFrom(AccountType::class.java)
                ) {
                    __accountType = bundle.get("account_type") as AccountType?
                        ?: throw IllegalArgumentException("Argument \"account_type\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(AccountType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __accountType = AccountType.PERSONAL
            }
            return VelreVanSetupFragmentArgs(__accountType)
        }
    }
}
