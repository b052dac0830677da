/*
 * Holds the six navigation arguments of the service login screen and moves them to and from a
 * Bundle. serviceType and launchedFromView are required; the other four have defaults, and
 * fromBundle uses those same defaults when a key is absent. The three object-typed values are
 * stored as Parcelable or Serializable, chosen by checking their declared class at runtime.
 * toBundle and fromBundle use matching snake_case keys, so a round trip gives an equal object.
 */
package app.toscan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

/**
 * An instance built with only the two required values has no filter id, both onboarding flags set
 * to false and a PERSONAL account.
 */
public data class ServiceLoginFragmentArgs(
  public val serviceType: ServiceType,
  public val launchedFromView: ConnectedServiceFromView,
  public val serviceOperationFilterId: String? = null,
  public val shouldReturnToOnboarding: Boolean = false,
  public val isInOnboarding: Boolean = false,
  public val accountType: AccountType = AccountType.PERSONAL,
) : NavArgs {
  override fun toString(): String = "ServiceLoginFragmentArgs(serviceType=${serviceType}, launchedFromView=${launchedFromView}, serviceOperationFilterId=${serviceOperationFilterId}, shouldReturnToOnboarding=${shouldReturnToOnboarding}, isInOnboarding=${isInOnboarding}, accountType=${accountType})"

  /**
   * Combines the fields in constructor order as result * 31 + next. The nullable filter id uses
   * Kotlin's null-safe hashCode, which gives 0 for null, and each flag adds 1 or 0.
   */
  override fun hashCode(): Int {
    var result = serviceType.hashCode()
    result = 31 * result + launchedFromView.hashCode()
    result = 31 * result + serviceOperationFilterId.hashCode()
    result = 31 * result + if (shouldReturnToOnboarding) 1 else 0
    result = 31 * result + if (isInOnboarding) 1 else 0
    result = 31 * result + accountType.hashCode()
    return result
  }

  /**
   * Compares all six fields with equals, matching the fields that hashCode reads.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ServiceLoginFragmentArgs) return false
    if (serviceType != other.serviceType) return false
    if (launchedFromView != other.launchedFromView) return false
    if (serviceOperationFilterId != other.serviceOperationFilterId) return false
    if (shouldReturnToOnboarding != other.shouldReturnToOnboarding) return false
    if (isInOnboarding != other.isInOnboarding) return false
    return accountType == other.accountType
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ServiceLoginFragmentArgs {
      // Setting the class loader lets the bundle unmarshal this app's Parcelable types before any
      // value is read.
      bundle.classLoader = ServiceLoginFragmentArgs::class.java.classLoader
      val __serviceType : ServiceType?
      if (bundle.containsKey("service_type")) {
        // An enum is Serializable, so it passes this check; a type that is neither makes even a
        // present key fail with UnsupportedOperationException. The cast throws ClassCastException
        // if the stored value has another type.
        if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java) ||
            Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
          __serviceType = bundle.get("service_type") as ServiceType?
        } else {
          throw UnsupportedOperationException(ServiceType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected, just as a missing one is.
        if (__serviceType == null) {
          throw IllegalArgumentException("Argument \"service_type\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Neither required value has a default, so a missing key always throws.
        throw IllegalArgumentException("Required argument \"service_type\" is missing and does not have an android:defaultValue")
      }
      val __launchedFromView : ConnectedServiceFromView?
      if (bundle.containsKey("launched_from_view")) {
        if (Parcelable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java) ||
            Serializable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
          __launchedFromView =
              bundle.get("launched_from_view") as ConnectedServiceFromView?
        } else {
          throw UnsupportedOperationException(ConnectedServiceFromView::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__launchedFromView == null) {
          throw IllegalArgumentException("Argument \"launched_from_view\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"launched_from_view\" is missing and does not have an android:defaultValue")
      }
      val __serviceOperationFilterId : String?
      if (bundle.containsKey("service_operation_filter_id")) {
        // Optional: a missing key and a stored null both give null.
        __serviceOperationFilterId = bundle.getString("service_operation_filter_id")
      } else {
        __serviceOperationFilterId = null
      }
      val __shouldReturnToOnboarding : Boolean
      // Both onboarding flags read false when their key is missing.
      if (bundle.containsKey("should_return_to_onboarding")) {
        __shouldReturnToOnboarding = bundle.getBoolean("should_return_to_onboarding")
      } else {
        __shouldReturnToOnboarding = false
      }
      val __isInOnboarding : Boolean
      if (bundle.containsKey("is_in_onboarding")) {
        __isInOnboarding = bundle.getBoolean("is_in_onboarding")
      } else {
        __isInOnboarding = false
      }
      val __accountType : AccountType?
      if (bundle.containsKey("account_type")) {
        if (Parcelable::class.java.isAssignableFrom(AccountType::class.java) ||
            Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
          __accountType = bundle.get("account_type") as AccountType?
        } else {
          throw UnsupportedOperationException(AccountType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A stored null still throws, but a missing key falls back to PERSONAL below.
        if (__accountType == null) {
          throw IllegalArgumentException("Argument \"account_type\" is marked as non-null but was passed a null value.")
        }
      } else {
        __accountType = AccountType.PERSONAL
      }
      return ServiceLoginFragmentArgs(__serviceType, __launchedFromView, __serviceOperationFilterId,
          __shouldReturnToOnboarding, __isInOnboarding, __accountType)
    }
  }

  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a type implementing both is written with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
      result.putParcelable("service_type", this.serviceType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
      result.putSerializable("service_type", this.serviceType as Serializable)
    } else {
      throw UnsupportedOperationException(ServiceType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
      result.putParcelable("launched_from_view", this.launchedFromView as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
      result.putSerializable("launched_from_view", this.launchedFromView as Serializable)
    } else {
      throw UnsupportedOperationException(ConnectedServiceFromView::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A null filter id is still written under its key, and fromBundle reads it back as null.
    result.putString("service_operation_filter_id", this.serviceOperationFilterId)
    result.putBoolean("should_return_to_onboarding", this.shouldReturnToOnboarding)
    result.putBoolean("is_in_onboarding", this.isInOnboarding)
    // There is no throwing branch here: a type that is neither would leave account_type out, and
    // fromBundle would then give PERSONAL.
    if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
      result.putParcelable("account_type", this.accountType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
      result.putSerializable("account_type", this.accountType as Serializable)
    }
    return result
  }
}
