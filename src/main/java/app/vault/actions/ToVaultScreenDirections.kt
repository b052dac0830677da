/*
 * Navigation directions to the vault screen that carry a service type and an account type, and put
 * them into the argument bundle under "service_type" and "account_type".
 */
package app.vault.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

public class ToVaultScreenDirections(
    public val serviceType: ServiceType,
    public val accountType: AccountType,
) : NavDirections {
    /**
     * With no arguments, the service type is NO_OPT and the account type is PERSONAL.
     */
    public constructor() : this(ServiceType.NO_OPT, AccountType.PERSONAL)

    override val actionId: Int = R.id.to_vault_screen

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // These checks test the class, not the value, so every instance takes the same branch;
            // a type that is neither Parcelable nor Serializable is left out of the bundle.
            if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putParcelable("service_type", this.serviceType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putSerializable("service_type", this.serviceType as Serializable)
            }

            if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
                result.putParcelable("account_type", this.accountType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
                result.putSerializable("account_type", this.accountType as Serializable)
            }

            return result
        }

    override fun toString(): String = "ToVaultScreen(serviceType=$serviceType, accountType=$accountType)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ToVaultScreenDirections) {
            return false
        }

        if (this.serviceType != other.serviceType) {
            return false
        }

        return this.accountType == other.accountType
    }

    /**
     * Built from the same two fields as equals, so equal directions always have equal hash codes.
     */
    override fun hashCode(): Int = 31 * serviceType.hashCode() + accountType.hashCode()
}
