/*
 * Navigation action to the VelreVan activated screen. Unlike the other directions, its service
 * type is a plain String stored with putString, so only the account type needs the Parcelable or
 * Serializable check. account may be null.
 */
package app.activity2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.service.AccountType
import java.io.Serializable

class ToVelreVanActivatedDirection(
    val serviceType: String,
    val account: String?,
    val accountType: AccountType
) : NavDirections {
    override val actionId: Int = R.id.toVelreVanActivatedScreen
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A null account is still written under "account" as a null value.
            result.putString("account", account)
            if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) result.putParcelable(
                "account_type",
                accountType as Parcelable
            )
            else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) result.putSerializable(
                "account_type",
                accountType as Serializable
            )
            result.putString("service_type", serviceType)
            return result
        }

    override fun toString(): String =
        "ToVelreVanActivatedScreen(serviceType=$serviceType, account=$account, accountType=$accountType)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToVelreVanActivatedDirection) return false
        if (serviceType != other.serviceType) return false
        if (account != other.account) return false
        return accountType == other.accountType
    }

    override fun hashCode(): Int {
        var result = serviceType.hashCode()
        // A null account adds 0, the same as an account whose hash is 0; equals still tells the
        // two apart.
        result = result * 31 + (account?.hashCode() ?: 0)
        result = result * 31 + accountType.hashCode()
        return result
    }
}
