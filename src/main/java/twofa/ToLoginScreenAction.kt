/*
 * Navigation direction to the login screen. It carries a service type, the view it was launched
 * from, an optional operation filter id, two onboarding flags and an account type. The navigation
 * component reads actionId to pick the destination and reads arguments to build the Bundle passed
 * to that screen. The Bundle keys written here must therefore match the ones the receiving screen
 * reads.
 */
package twofa

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

public data class ToLoginScreenAction(
    public val serviceType: ServiceType,
    public val launchedFromView: ConnectedServiceFromView,
    public val serviceOperationFilterId: String?,
    public val shouldReturnToOnboarding: Boolean,
    public val isInOnboarding: Boolean,
    public val accountType: AccountType
) : NavDirections {
    /**
     * Fixed action id from the generated resource class, which the navigation controller uses to
     * find the destination.
     */
    public override val actionId: Int =
            R.id.toLoginScreen

    /**
     * Built anew on every read. Each property goes under its own snake_case key, and non-primitive
     * types are stored as Parcelable when their class implements it, otherwise as Serializable.
     */
    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the class, not the value, so the branch taken is fixed per type. A
            // type that is neither Parcelable nor Serializable fails at runtime, not at compile
            // time.
            if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putParcelable("service_type", this.serviceType as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putSerializable("service_type", this.serviceType as Serializable)
            } else {
                throw UnsupportedOperationException(ServiceType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
                result.putParcelable("launched_from_view",
                        this.launchedFromView as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
                result.putSerializable("launched_from_view",
                        this.launchedFromView as Serializable)
            } else {
                throw UnsupportedOperationException(ConnectedServiceFromView::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null filter id is stored as a null string, so this key is present in every Bundle
            // built here.
            result.putString("service_operation_filter_id", this.serviceOperationFilterId)
            result.putBoolean("should_return_to_onboarding", this.shouldReturnToOnboarding)
            result.putBoolean("is_in_onboarding", this.isInOnboarding)
            if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
                result.putParcelable("account_type", this.accountType as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
                result.putSerializable("account_type", this.accountType as Serializable)
            }
            return result
        }

    /**
     * Lists the fields in constructor order under the label ToLoginScreen rather than the class
     * name.
     */
    public override fun toString(): String {
        val sb = StringBuilder()
        sb.append("ToLoginScreen")
        sb.append("(")
        sb.append("serviceType=")
        sb.append(serviceType)
        sb.append(", ")
        sb.append("launchedFromView=")
        sb.append(launchedFromView)
        sb.append(", ")
        sb.append("serviceOperationFilterId=")
        sb.append(serviceOperationFilterId)
        sb.append(", ")
        sb.append("shouldReturnToOnboarding=")
        sb.append(shouldReturnToOnboarding)
        sb.append(", ")
        sb.append("isInOnboarding=")
        sb.append(isInOnboarding)
        sb.append(", ")
        sb.append("accountType=")
        sb.append(accountType)
        sb.append(")")
        return sb.toString()
    }
}
