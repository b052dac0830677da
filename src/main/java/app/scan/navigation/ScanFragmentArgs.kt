/*
 * Holds the scan screen's navigation arguments and converts them to and from a Bundle under fixed
 * keys. toBundle writes each field, choosing putParcelable or putSerializable by whether the
 * field's declared type implements Parcelable or Serializable. fromBundle reads the same keys
 * back, requires service and launched_from_view, and fills defaults for the rest. The two methods
 * must agree on key names: a key renamed in only one of them loses the value or trips the
 * required-argument check.
 */
package app.scan.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.item.RiskFactorArgs
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

/**
 * Only service and launchedFromView lack defaults. mode falls back to "default" and accountType to
 * PERSONAL, the same defaults fromBundle applies when a key is absent.
 */
public data class ScanFragmentArgs(
  public val service: ServiceType,
  public val launchedFromView: ConnectedServiceFromView,
  public val email: String? = null,
  public val analyticSource: String? = null,
  public val mode: String = "default",
  public val riskFactorArgs: RiskFactorArgs? = null,
  public val serviceOperationFilterId: String? = null,
  public val breachFilter: String? = null,
  public val accountType: AccountType = AccountType.PERSONAL,
) : NavArgs {
  /**
   * Shorter form for callers that set only the email and account type; every other optional field
   * receives the primary constructor's default, written out here positionally.
   */
  public constructor(
    service: ServiceType,
    launchedFromView: ConnectedServiceFromView,
    email: String?,
    accountType: AccountType
  ) : this(service, launchedFromView, email, null, "default", null, null, null, accountType)

  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, so each type always takes the same branch; an enum type
    // is Serializable and takes the second branch unless it also implements Parcelable.
    if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
      result.putParcelable("service", this.service as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
      result.putSerializable("service", this.service as Serializable)
    } else {
      throw UnsupportedOperationException(ServiceType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Null strings are still put, so the key exists and fromBundle reads it back as null.
    result.putString("email", this.email)
    result.putString("analyticSource", this.analyticSource)
    result.putString("mode", this.mode)
    // Unlike service, a type implementing neither interface is skipped here without an error, and
    // fromBundle then reads null for the missing key.
    if (Parcelable::class.java.isAssignableFrom(RiskFactorArgs::class.java)) {
      result.putParcelable("riskFactorArgs", this.riskFactorArgs as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(RiskFactorArgs::class.java)) {
      result.putSerializable("riskFactorArgs", this.riskFactorArgs as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
      result.putParcelable("launched_from_view", this.launchedFromView as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
      result.putSerializable("launched_from_view", this.launchedFromView as Serializable)
    } else {
      throw UnsupportedOperationException(ConnectedServiceFromView::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("service_operation_filter_id", this.serviceOperationFilterId)
    result.putString("breachFilter", this.breachFilter)
    // accountType is likewise skipped without an error if its type implements neither interface;
    // fromBundle then falls back to PERSONAL.
    if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
      result.putParcelable("account_type", this.accountType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
      result.putSerializable("account_type", this.accountType as Serializable)
    }
    return result
  }

  public companion object {
    /**
     * Rebuilds the arguments from a bundle written by toBundle or by the navigation framework. A
     * missing service or launched_from_view key throws IllegalArgumentException. So does a key
     * that is present but holds null for service, launched_from_view, mode or account_type. Absent
     * optional keys take their defaults.
     */
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ScanFragmentArgs {
      // Uses this class's loader so that Parcelable values in the bundle can be unmarshalled into
      // app classes.
      bundle.setClassLoader(ScanFragmentArgs::class.java.classLoader)
      val __service : ServiceType?
      if (bundle.containsKey("service")) {
        if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java) ||
            Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
          // bundle.get returns the stored object whichever put method wrote it, so one cast covers
          // both the Parcelable and the Serializable case.
          __service = bundle.get("service") as ServiceType?
          if (__service == null) {
            throw IllegalArgumentException("Argument \"service\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(ServiceType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"service\" is missing and does not have an android:defaultValue")
      }
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
      } else {
        __email = null
      }
      val __analyticSource : String?
      if (bundle.containsKey("analyticSource")) {
        __analyticSource = bundle.getString("analyticSource")
      } else {
        __analyticSource = null
      }
      // An absent mode key gives "default", but a present key holding null throws, so a bundle
      // with an explicitly null mode is rejected.
      val __mode : String?
      if (bundle.containsKey("mode")) {
        __mode = bundle.getString("mode")
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
        }
      } else {
        __mode = "default"
      }
      val __riskFactorArgs : RiskFactorArgs?
      if (bundle.containsKey("riskFactorArgs")) {
        if (Parcelable::class.java.isAssignableFrom(RiskFactorArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(RiskFactorArgs::class.java)) {
          // There is no null check, so a present key holding null gives a null riskFactorArgs, the
          // same as an absent key.
          __riskFactorArgs = bundle.get("riskFactorArgs") as RiskFactorArgs?
        } else {
          throw UnsupportedOperationException(RiskFactorArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __riskFactorArgs = null
      }
      val __launchedFromView : ConnectedServiceFromView?
      if (bundle.containsKey("launched_from_view")) {
        if (Parcelable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java) ||
            Serializable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
          __launchedFromView = bundle.get("launched_from_view") as ConnectedServiceFromView?
          if (__launchedFromView == null) {
            throw IllegalArgumentException("Argument \"launched_from_view\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(ConnectedServiceFromView::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"launched_from_view\" is missing and does not have an android:defaultValue")
      }
      val __serviceOperationFilterId : String?
      if (bundle.containsKey("service_operation_filter_id")) {
        __serviceOperationFilterId = bundle.getString("service_operation_filter_id")
      } else {
        __serviceOperationFilterId = null
      }
      val __breachFilter : String?
      if (bundle.containsKey("breachFilter")) {
        __breachFilter = bundle.getString("breachFilter")
      } else {
        __breachFilter = null
      }
      val __accountType : AccountType?
      if (bundle.containsKey("account_type")) {
        if (Parcelable::class.java.isAssignableFrom(AccountType::class.java) ||
            Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
          __accountType = bundle.get("account_type") as AccountType?
          if (__accountType == null) {
            throw IllegalArgumentException("Argument \"account_type\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(AccountType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __accountType = AccountType.PERSONAL
      }
      // Positional order follows the primary constructor, so launchedFromView goes second even
      // though it is read after riskFactorArgs.
      return ScanFragmentArgs(__service, __launchedFromView, __email, __analyticSource, __mode,
          __riskFactorArgs, __serviceOperationFilterId, __breachFilter, __accountType)
    }
  }
}
