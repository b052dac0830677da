/*
 * Navigation direction that carries a single account type, defaulting to PERSONAL, under the key
 * account_type. The arguments getter builds a new Bundle on every read. It stores the value as
 * Parcelable if AccountType's declared class allows that, and otherwise as Serializable.
 */
package app.activity2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.service.AccountType
import java.io.Serializable

/**
 * Navigation action to R.id.toVelreVanSetupScreen. Equality and hash use accountType only, so
 * two instances with the same type are interchangeable.
 */
class VelreVanSetupDestination(
    accountType: AccountType = AccountType.PERSONAL,
) : NavDirections {
    override val actionId: Int
    val accountType: AccountType

    init {
        actionId = R.id.toVelreVanSetupScreen
        this.accountType = accountType
    }

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
                result.putParcelable("account_type", accountType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
                // If AccountType is neither Parcelable nor Serializable, the Bundle comes back
                // empty.
                result.putSerializable("account_type", accountType as Serializable)
            }
            return result
        }

    /**
     * The text uses the fixed prefix shown here, followed by the account type in parentheses.
     */
    override fun toString(): String =
        StringBuilder("ToUniversal2FASetupScreen").append("(")
            .append("accountType=")
            .append(accountType).append(")")
            .toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VelreVanSetupDestination) {
            return false
        }
        if (accountType != other.accountType) {
            return false
        }
        return true
    }

    /**
     * Uses the account type's own hash, so it matches equals, which compares only that field.
     */
    override fun hashCode(): Int {
        return accountType.hashCode()
    }
}
