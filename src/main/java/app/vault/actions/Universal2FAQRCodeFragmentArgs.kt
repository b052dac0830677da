/*
 * Holds the account-type argument, which defaults to PERSONAL, and rebuilds it from a Bundle
 * through fromBundle. toString, equals and hashCode depend on accountType alone.
 */
package app.vault.actions

import android.os.Bundle
import android.os.Parcelable
import com.dorlalin.core.entity.service.AccountType
import java.io.Serializable

data class Universal2FAQRCodeFragmentArgs(
    val accountType: AccountType = AccountType.PERSONAL
) : androidx.navigation.NavArgs {
  public override fun toString(): String =
      "Universal2FAQRCodeFragmentArgs(accountType=${this.accountType})"

  public override fun hashCode(): Int {
    return this.accountType.hashCode();
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true;
    } else if (other !is Universal2FAQRCodeFragmentArgs) {
      return false;
    } else {
      return this.accountType == other.accountType;
    }
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): Universal2FAQRCodeFragmentArgs {
      val accountType: AccountType
      // The class loader is set before reading so that a Parcelable AccountType can be unparcelled
      // with this class's loader.
      bundle.setClassLoader(Universal2FAQRCodeFragmentArgs::class.java.getClassLoader());
      if (bundle.containsKey("account_type")) {
        if (!Parcelable::class.java.isAssignableFrom(AccountType::class.java) &&
            !Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
          throw UnsupportedOperationException(AccountType::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.");
        }
        // A present key holding null throws IllegalArgumentException, while an absent key falls
        // back to PERSONAL. An empty bundle yields PERSONAL, but {account_type=null} fails. A
        // value of another type fails the cast with ClassCastException.
        accountType = bundle.get("account_type") as AccountType?
            ?: throw IllegalArgumentException("Argument \"account_type\" is marked as non-null but was passed a null value.");
      } else {
        accountType = AccountType.PERSONAL;
      }

      return Universal2FAQRCodeFragmentArgs(accountType);
    }
  }
}
