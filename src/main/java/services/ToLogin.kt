/*
 * Navigation action to the login destination. Each read of arguments builds a new Bundle holding
 * the service type, source view, optional filter id, two onboarding flags and account type. Each
 * typed value is stored as Parcelable when its class implements that interface, otherwise as
 * Serializable.
 */
package services

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType

data class ToLogin(
    val serviceType: ServiceType,
    val launchedFromView: ConnectedServiceFromView,
    val serviceOperationFilterId: String?,
    val shouldReturnToOnboarding: Boolean,
    val isInOnboarding: Boolean,
    val accountType: AccountType
) : NavDirections {
    override val actionId: Int
            get() = R.id.to_login
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first. If ServiceType is a Kotlin enum, it reaches the
            // Serializable branch through java.lang.Enum unless it also implements Parcelable.
            if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putParcelable("service_type", this.serviceType as Parcelable)
            } else
            if (java.io.Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putSerializable("service_type", this.serviceType as java.io.Serializable)
            } else {
                // Thrown when the type implements neither interface, so the whole arguments read
                // fails.
                throw UnsupportedOperationException(ServiceType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
                result.putParcelable("launched_from_view", this.launchedFromView as Parcelable)
            } else
            if (java.io.Serializable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
                result.putSerializable("launched_from_view", this.launchedFromView as java.io.Serializable)
            } else {
                throw UnsupportedOperationException(ConnectedServiceFromView::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null filter id is still written, so the key is present with a null value.
            result.putString("service_operation_filter_id", this.serviceOperationFilterId)
            result.putBoolean("should_return_to_onboarding", this.shouldReturnToOnboarding)
            result.putBoolean("is_in_onboarding", this.isInOnboarding)
            // Here, a type that implements neither interface throws nothing, and account_type is
            // simply left out of the bundle.
            if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
                result.putParcelable("account_type", this.accountType as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
                result.putSerializable("account_type", this.accountType as java.io.Serializable)
            }
            return result
        }
}
