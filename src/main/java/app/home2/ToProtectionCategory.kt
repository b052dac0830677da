/*
 * Describes a navigation action to R.id.to_protection_category with a required protection category
 * and account type. Both are written into a new Bundle on each read of arguments.
 */
package app.home2

import android.os.Bundle
import android.os.Parcelable
import com.dorlalin.R
import com.dorlalin.core.entity.protection.ProtectionCategory
import com.dorlalin.core.entity.service.AccountType
import java.io.Serializable

data class ToProtectionCategory(
    val category: ProtectionCategory,
    val accountType: AccountType
) : androidx.navigation.NavDirections {
  override val actionId: Int get() = R.id.to_protection_category

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle get() {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as a
    // Parcelable. Enums are Serializable, so they take the second branch. A category that is
    // neither makes the getter throw UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(ProtectionCategory::class.java)) {
      result.putParcelable("category", this.category as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProtectionCategory::class.java)) {
      result.putSerializable("category", this.category as Serializable)
    } else {
      throw UnsupportedOperationException(ProtectionCategory::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Unlike category, account_type has no else branch, so nothing is thrown here.
    if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
      result.putParcelable("account_type", this.accountType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
      result.putSerializable("account_type", this.accountType as Serializable)
    }
    return result
  }
}
