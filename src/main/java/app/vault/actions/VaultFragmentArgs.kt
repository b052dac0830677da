/*
 * Holds the vault screen's service type and account type, which default to NO_OPT and PERSONAL,
 * and converts them to and from a Bundle. toBundle writes under the same "service_type" and
 * "account_type" keys that fromBundle reads, so the two functions stay in step. Each field is
 * handled on its own, with Parcelable checked before Serializable.
 */
package app.vault.actions

import android.os.Bundle
import android.os.Parcelable
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

data class VaultFragmentArgs(
    val serviceType: ServiceType = ServiceType.NO_OPT,
    val accountType: AccountType = AccountType.PERSONAL
) : androidx.navigation.NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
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

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VaultFragmentArgs {
      // Set before any get so that Parcelable values are unparcelled with this class's loader.
      bundle.setClassLoader(VaultFragmentArgs::class.java.getClassLoader())
      val serviceType: ServiceType
      // A missing key gives the default, and a key that is present but holds null throws
      // IllegalArgumentException. For example, a bundle holding only service_type=NO_OPT yields
      // (NO_OPT, PERSONAL).
      if (!bundle.containsKey("service_type")) {
        serviceType = ServiceType.NO_OPT
      } else {
        if (!Parcelable::class.java.isAssignableFrom(ServiceType::class.java) &&
            !Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
          throw UnsupportedOperationException(ServiceType::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Casting with "as ServiceType?" lets a null reach the elvis and throw
        // IllegalArgumentException, while a value of another type throws ClassCastException.
        serviceType = bundle.get("service_type") as ServiceType?
            ?: throw IllegalArgumentException("Argument \"service_type\" is marked as non-null but was passed a null value.")
      }
      val accountType: AccountType
      // Handled like service_type, with PERSONAL as the fallback for an absent key.
      if (bundle.containsKey("account_type")) {
        if (!Parcelable::class.java.isAssignableFrom(AccountType::class.java) &&
            !Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
          throw UnsupportedOperationException(AccountType::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        accountType = bundle.get("account_type") as AccountType?
            ?: throw IllegalArgumentException("Argument \"account_type\" is marked as non-null but was passed a null value.")
      } else {
        accountType = AccountType.PERSONAL
      }

      return VaultFragmentArgs(serviceType, accountType)
    }
  }
}
