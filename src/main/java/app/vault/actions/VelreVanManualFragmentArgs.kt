/*
 * Navigation arguments for the manual entry fragment: an optional type and account and a required
 * account type. They are read from a bundle with fromBundle and compared by all three fields.
 */
package app.vault.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorlalin.core.entity.service.AccountType
import java.io.Serializable

class VelreVanManualFragmentArgs(
    public val type: String?,
    public val account: String?,
    public val accountType: AccountType,
) : NavArgs {
    /**
     * Without arguments, type and account are null and the account type is PERSONAL.
     */
    public constructor() : this(null, null, AccountType.PERSONAL)

    override fun toString(): String = "VelreVanManualFragmentArgs(type=$type, account=$account, accountType=$accountType)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is VelreVanManualFragmentArgs) {
            return false
        }

        if (this.type != other.type) {
            return false
        }

        if (this.account != other.account) {
            return false
        }

        return this.accountType == other.accountType
    }

    /**
     * For example, with type and account both null this gives 31 * (31 * 0 + 0) +
     * accountType.hashCode(), which is just the account type's hash.
     */
    override fun hashCode(): Int = 31 * (31 * (type?.hashCode() ?: 0) + (account?.hashCode() ?: 0)) + accountType.hashCode()

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): VelreVanManualFragmentArgs {
            // The class loader is set before any value is read so that stored objects unmarshal
            // with this app's classes.
            bundle.classLoader = VelreVanManualFragmentArgs::class.java.classLoader
            // A missing key and a key holding null both give null.
            val `type`: String? = if (bundle.containsKey("type")) {
                bundle.getString("type")
            } else {
                null
            }

            val account: String? = if (bundle.containsKey("account")) {
                bundle.getString("account")
            } else {
                null
            }

            val accountType: AccountType
            // A missing key gives PERSONAL, but a key that is present with a null value throws
            // IllegalArgumentException.
            if (bundle.containsKey("account_type")) {
                // This test is on the class, so for a given AccountType it takes the same branch
                // on every call.
                if (Parcelable::class.java.isAssignableFrom(AccountType::class.java) || Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
                    accountType = bundle.get("account_type") as AccountType?
                        ?: throw IllegalArgumentException("Argument \"account_type\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException("${AccountType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                accountType = AccountType.PERSONAL
            }

            return VelreVanManualFragmentArgs(type, account, accountType)
        }
    }
}
