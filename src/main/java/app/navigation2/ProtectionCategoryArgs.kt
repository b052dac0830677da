/*
 * Holds the navigation arguments for the protection category screen and converts them to and from
 * a Bundle under the keys "category" and "account_type". toBundle stores each value as Parcelable
 * or Serializable, whichever its type implements, and fromBundle reads them back. category is
 * required, while accountType falls back to PERSONAL when its key is absent, so both directions
 * agree on that default. equals and hashCode compare both fields.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorlalin.core.entity.protection.ProtectionCategory
import com.dorlalin.core.entity.service.AccountType
import java.io.Serializable

public data class ProtectionCategoryArgs(
  public val category: ProtectionCategory,
  public val accountType: AccountType = AccountType.PERSONAL,
) : NavArgs {
    override public fun toString(): String {
        return "ProtectionCategoryFragmentArgs(category=$category, accountType=$accountType)"
    }

    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both is stored as Parcelable; a
        // category implementing neither makes this throw.
        if (Parcelable::class.java.isAssignableFrom(ProtectionCategory::class.java)) {
            result.putParcelable("category", this.category as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProtectionCategory::class.java)) {
            result.putSerializable("category", this.category as Serializable)
        } else {
            throw UnsupportedOperationException(ProtectionCategory::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike category, an account type implementing neither interface is left out of the
        // bundle without an error, and fromBundle then reads PERSONAL.
        if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
            result.putParcelable("account_type", this.accountType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
            result.putSerializable("account_type", this.accountType as Serializable)
        }
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so only another ProtectionCategoryArgs can be equal.
        if (other == null || this::class != other::class) return false
        other as ProtectionCategoryArgs
        if (this.category != other.category) return false
        if (this.accountType != other.accountType) return false
        return true
    }

    public override fun hashCode(): Int {
        // Combines both fields with the usual 31 multiplier, so equal args always give equal
        // hashes.
        var result = category.hashCode()
        result = 31 * result + accountType.hashCode()
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ProtectionCategoryArgs {
            // Setting the class loader first lets parcelable values be unmarshalled with this
            // app's classes.
            bundle.setClassLoader(ProtectionCategoryArgs::class.java.classLoader)
            val category : ProtectionCategory?
            if (bundle.containsKey("category")) {
                if (Parcelable::class.java.isAssignableFrom(ProtectionCategory::class.java) ||
                        Serializable::class.java.isAssignableFrom(ProtectionCategory::class.java)) {
                    // A stored value of another type makes this cast throw ClassCastException.
                    category = bundle.get("category") as ProtectionCategory?
                } else {
                    throw UnsupportedOperationException(ProtectionCategory::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected just like a missing key, because category
                // has no default.
                if (category == null) {
                    throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            val accountType : AccountType?
            if (bundle.containsKey("account_type")) {
                if (Parcelable::class.java.isAssignableFrom(AccountType::class.java) ||
                        Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
                    accountType = bundle.get("account_type") as AccountType?
                } else {
                    throw UnsupportedOperationException(AccountType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (accountType == null) {
                    throw IllegalArgumentException("Argument \"account_type\" is marked as non-null but was passed a null value.")
                }
            } else {
                // For example, a bundle holding only "category" yields accountType PERSONAL.
                accountType = AccountType.PERSONAL
            }
            return ProtectionCategoryArgs(category, accountType)
        }
    }
}
