/*
 * Navigation action to the service login screen. It packs the service type, origin view, filter
 * id, two onboarding flags and account type into a Bundle. The three typed values are stored as
 * Parcelable when their class implements it, and otherwise as Serializable. All keys are
 * snake_case and must match what the login screen reads.
 */
package app.chat.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

data class ToServiceLogin(
    val serviceType: ServiceType,
    val launchedFromView: ConnectedServiceFromView,
    val serviceOperationFilterId: String?,
    val shouldReturnToOnboarding: Boolean,
    val isInOnboarding: Boolean,
    val accountType: AccountType
) : NavDirections {
    override val actionId: Int = R.id.to_service_login

    override val arguments: Bundle get() {
        val result = Bundle()
        // The branch is chosen by declared class, so it is fixed per type. An enum that is not
        // Parcelable goes through putSerializable.
        if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
            result.putParcelable("service_type", this.serviceType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
            result.putSerializable("service_type", this.serviceType as Serializable)
        } else {
            // Raised from the arguments getter, so no Bundle is returned at all for such a type.
            throw UnsupportedOperationException(ServiceType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
            result.putParcelable("launched_from_view", this.launchedFromView as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
            result.putSerializable("launched_from_view",
                    this.launchedFromView as Serializable)
        } else {
            throw UnsupportedOperationException(ConnectedServiceFromView::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null filter id is stored as a null entry under the key.
        result.putString("service_operation_filter_id", this.serviceOperationFilterId)
        // Both flags are always written, including false values, so the reader sees each key
        // present.
        result.putBoolean("should_return_to_onboarding", this.shouldReturnToOnboarding)
        result.putBoolean("is_in_onboarding", this.isInOnboarding)
        if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
            result.putParcelable("account_type", this.accountType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
            result.putSerializable("account_type", this.accountType as Serializable)
        }
        return result
    }
}
