/*
 * Navigation direction to the scan destination with nine arguments. The arguments getter writes
 * each of them into a fresh Bundle. Strings go in directly. ServiceType, RiskFactorArgs,
 * ConnectedServiceFromView and AccountType go in as Parcelable or as Serializable, depending on
 * which interface the class implements, checked at runtime. Keys mix camelCase ("analyticSource",
 * "breachFilter") and snake_case ("launched_from_view", "service_operation_filter_id",
 * "account_type"), and the destination must read exactly these names.
 */
package riskfactor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.item.RiskFactorArgs
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.io.Serializable

data class ToScanAction(
    val service: ServiceType,
    val launchedFromView: ConnectedServiceFromView,
    val email: String?,
    val analyticSource: String?,
    val mode: String,
    val riskFactorArgs: RiskFactorArgs?,
    val serviceOperationFilterId: String?,
    val breachFilter: String?,
    val accountType: AccountType,
) : NavDirections {
    /**
     * actionId is the navigation action resource id that the navigation graph resolves to the scan
     * destination.
     */
    override val actionId: Int = R.id.to_scan

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Throws UnsupportedOperationException when ServiceType implements neither interface,
            // so reading arguments can fail at navigation time.
            if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putParcelable("service", this.service as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                result.putSerializable("service", this.service as Serializable)
            } else {
                throw UnsupportedOperationException(ServiceType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // email, analyticSource and breachFilter may be null; putString then stores the null
            // under the key instead of leaving the key out.
            result.putString("email", this.email)
            result.putString("analyticSource", this.analyticSource)
            result.putString("mode", this.mode)
            // riskFactorArgs is nullable, so the casts target nullable types and a null value is
            // stored as null; unlike service, no exception is thrown when neither interface
            // applies.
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
            if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
                result.putParcelable("account_type", this.accountType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
                result.putSerializable("account_type", this.accountType as Serializable)
            }
            return result
        }

    /**
     * The text starts with "ToScan" rather than the class name and lists every property.
     */
    override fun toString(): String =
        "ToScan(service=$service, launchedFromView=$launchedFromView, email=$email, " +
                "analyticSource=$analyticSource, mode=$mode, riskFactorArgs=$riskFactorArgs, " +
                "serviceOperationFilterId=$serviceOperationFilterId, breachFilter=$breachFilter, " +
                "accountType=$accountType)"
}
