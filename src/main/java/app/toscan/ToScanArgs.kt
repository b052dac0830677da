/*
 * Builds the arguments for a navigation action to the scan destination as a Bundle with fixed
 * string keys. Reading `arguments` creates a new Bundle every time. The check for Parcelable or
 * Serializable is made on each declared class, not on the value. Parcelable is tested first, so a
 * type that implements both is stored with putParcelable.
 */
package app.toscan

import android.os.Bundle
import android.os.Parcelable
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.item.RiskFactorArgs
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import androidx.navigation.NavDirections
import java.io.Serializable

data class ToScanArgs(
    @JvmField val serviceType: ServiceType,
    @JvmField val launchedFromView: ConnectedServiceFromView,
    @JvmField val serviceOperationFilterId: String?,
    @JvmField val jalreNexEmail: String?,
    @JvmField val email: String?,
    @JvmField val analyticSource: String?,
    @JvmField val mode: String,
    @JvmField val riskFactorArgs: RiskFactorArgs?,
    @JvmField val breachFilter: String?,
    @JvmField val accountType: AccountType
) : NavDirections {
    /**
     * The navigation component reads this id together with `arguments` when it performs the
     * action.
     */
    override val actionId: Int = R.id.to_scan

    override val arguments: Bundle
        get() {
            val bundle: Bundle = Bundle()
            // If ServiceType implements neither interface, reading `arguments` throws
            // UnsupportedOperationException. This happens for every instance, because the check
            // looks only at the class.
            if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
                bundle.putParcelable("service", serviceType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                bundle.putSerializable("service", serviceType as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ServiceType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // This uses the same class-based choice as the service entry and also throws when
            // neither interface applies.
            if (Parcelable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
                bundle.putParcelable("launched_from_view", launchedFromView as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
                bundle.putSerializable("launched_from_view", launchedFromView as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ConnectedServiceFromView::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // A null String is stored as a null entry under its key rather than being left out of
            // the Bundle.
            bundle.putString("service_operation_filter_id", serviceOperationFilterId)
            // The key here differs from the property name, so readers must look up
            // "data_breach_email" to get jalreNexEmail.
            bundle.putString("data_breach_email", jalreNexEmail)
            bundle.putString("email", email)
            bundle.putString("analyticSource", analyticSource)
            bundle.putString("mode", mode)
            // The nullable cast lets a null riskFactorArgs be stored as a null entry. There is no
            // else branch, so if the class implements neither interface the key is skipped without
            // an error.
            if (Parcelable::class.java.isAssignableFrom(RiskFactorArgs::class.java)) {
                bundle.putParcelable(
                    "riskFactorArgs",
                    riskFactorArgs as Parcelable?
                )
            } else if (Serializable::class.java.isAssignableFrom(RiskFactorArgs::class.java)) {
                bundle.putSerializable("riskFactorArgs", riskFactorArgs as Serializable?)
            }
            bundle.putString("breachFilter", breachFilter)
            // Unlike the service and launched_from_view entries, if the class implements neither
            // interface, account_type is left out without an error.
            if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
                bundle.putParcelable("account_type", accountType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
                bundle.putSerializable("account_type", accountType as Serializable)
            }
            return bundle
        }

    // Text form uses the navigation action's own name and argument keys.
    override fun toString(): String =
        "ToScan(service=$serviceType, launchedFromView=$launchedFromView, " +
            "serviceOperationFilterId=$serviceOperationFilterId, jalreNexEmail=$jalreNexEmail, " +
            "email=$email, analyticSource=$analyticSource, mode=$mode, riskFactorArgs=$riskFactorArgs, " +
            "breachFilter=$breachFilter, accountType=$accountType)"
}
