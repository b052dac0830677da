/*
 * Navigation action to the vault screen that carries a service type and an account type,
 * defaulting to ServiceType.NO_OPT and AccountType.PERSONAL. Each value is put as a Parcelable if
 * its class implements Parcelable, or else as a Serializable if it implements that. The choice
 * depends only on the declared class, so it is the same on every read of arguments.
 */
package app.dialog.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

data class ToVault(
    val serviceType: ServiceType = ServiceType.NO_OPT,
    val accountType: AccountType = AccountType.PERSONAL
) : NavDirections {
    override val actionId: Int = R.id.to_vault

    override val arguments: Bundle
        get() = Bundle().apply {
            // The destination has to read these exact snake_case keys, "service_type" and
            // "account_type".
            @Suppress("IMPLICIT_CAST_TO_ANY")
            when {
                Parcelable::class.java.isAssignableFrom(ServiceType::class.java) ->
                    {
                        putParcelable("service_type", this@ToVault.serviceType as Parcelable?)
                    }
                Serializable::class.java.isAssignableFrom(ServiceType::class.java) ->
                    {
                        putSerializable("service_type", this@ToVault.serviceType as Serializable?)
                    }
            }
            @Suppress("IMPLICIT_CAST_TO_ANY")
            when {
                Parcelable::class.java.isAssignableFrom(AccountType::class.java) ->
                    {
                        // "account_type" is the same key that ToScanFragment uses for its
                        // AccountType.
                        putParcelable("account_type", this@ToVault.accountType as Parcelable?)
                    }
                Serializable::class.java.isAssignableFrom(AccountType::class.java) ->
                    {
                        putSerializable("account_type", this@ToVault.accountType as Serializable?)
                    }
            }
        }
}
