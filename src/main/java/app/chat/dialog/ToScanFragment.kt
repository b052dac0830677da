/*
 * Navigation action to the scan screen that packs nine values into a Bundle. Strings go in
 * directly, nulls included. The service, origin view, risk factor arguments and account type are
 * stored as Parcelable or Serializable, depending on what their types implement. Keys mix
 * camelCase and snake_case, and the receiving screen must read these exact keys.
 */
package app.chat.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.item.RiskFactorArgs
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

data class ToScanFragment(
    val service: ServiceType,
    val launchedFromView: ConnectedServiceFromView,
    val email: String?,
    val analyticSource: String?,
    val mode: String,
    val riskFactorArgs: RiskFactorArgs?,
    val serviceOperationFilterId: String?,
    val breachFilter: String?,
    val accountType: AccountType
) : NavDirections {
    override val actionId: Int = R.id.to_scan_fragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The check is on the declared class, so every call takes the same branch. An enum type
        // takes the second branch because it is Serializable, unless it is also Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
            result.putParcelable("service", this.service as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
            result.putSerializable("service", this.service as Serializable)
        } else {
            // Thrown from the getter, so the failure only shows up when the navigation arguments
            // are read.
            throw UnsupportedOperationException(ServiceType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("email", this.email)
        result.putString("analyticSource", this.analyticSource)
        result.putString("mode", this.mode)
        if (Parcelable::class.java.isAssignableFrom(RiskFactorArgs::class.java)) {
            // The nullable cast lets a null value be stored under the key.
            result.putParcelable("riskFactorArgs", this.riskFactorArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RiskFactorArgs::class.java)) {
            result.putSerializable("riskFactorArgs", this.riskFactorArgs as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
            // Stored under a snake_case key even though the property name is camelCase.
            result.putParcelable("launched_from_view", this.launchedFromView as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
            result.putSerializable("launched_from_view",
                    this.launchedFromView as Serializable)
        } else {
            throw UnsupportedOperationException(ConnectedServiceFromView::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null filter id is stored as a null entry.
        result.putString("service_operation_filter_id", this.serviceOperationFilterId)
        result.putString("breachFilter", this.breachFilter)
        if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
            result.putParcelable("account_type", this.accountType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
            result.putSerializable("account_type", this.accountType as Serializable)
        }
        return result
    }
}
