/*
 * Describes navigation to the to_vault action; both arguments have defaults, so ToVault() targets
 * ServiceType.NO_OPT and the personal account.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import com.dorlalin.R
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ToVault(
  val serviceType: ServiceType = ServiceType.NO_OPT,
  val accountType: AccountType = AccountType.PERSONAL
) : NavDirections {
  override val actionId: Int = R.id.to_vault

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      return Bundle().apply {
        // Neither check has a throwing else, so a class that is neither Parcelable nor
        // Serializable just leaves its key out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
          putParcelable("service_type", this@ToVault.serviceType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
          putSerializable("service_type", this@ToVault.serviceType as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
          putParcelable("account_type", this@ToVault.accountType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
          putSerializable("account_type", this@ToVault.accountType as Serializable)
        }
      }
    }
}
