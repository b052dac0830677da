/*
 * Describes navigation to the to_scan action and builds its argument bundle from nine fields,
 * creating a fresh Bundle on each read of arguments. Object-typed fields are stored as Parcelable
 * or Serializable depending on what their class implements, while strings go in directly. The
 * service and launch view must be storable, or the getter throws; the risk factor arguments and
 * account type are skipped without error when their class is neither.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.item.RiskFactorArgs
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ToScan(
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
    override val actionId: Int = R.id.to_scan

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            return Bundle().apply {
                // The check is on the class, so every instance takes the same branch; an enum that
                // is not Parcelable takes the Serializable branch because enums are Serializable.
                if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
                    putParcelable("service", this@ToScan.service as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                    putSerializable("service", this@ToScan.service as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ServiceType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Nullable strings are stored as null entries rather than omitted, so the key is
                // still present.
                putString("email", this@ToScan.email)
                putString("analyticSource", this@ToScan.analyticSource)
                putString("mode", this@ToScan.mode)
                // Unlike the service, there is no else branch: a null value is stored as null, and
                // an unstorable type leaves the key out.
                if (Parcelable::class.java.isAssignableFrom(RiskFactorArgs::class.java)) {
                    putParcelable("riskFactorArgs", this@ToScan.riskFactorArgs as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RiskFactorArgs::class.java)) {
                    putSerializable("riskFactorArgs", this@ToScan.riskFactorArgs as Serializable?)
                }
                // Stored under a snake_case key, unlike the camelCase keys above; the destination
                // has to read this exact spelling.
                if (Parcelable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
                    putParcelable("launched_from_view", this@ToScan.launchedFromView as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java)) {
                    putSerializable(
                        "launched_from_view",
                        this@ToScan.launchedFromView as Serializable
                    )
                } else {
                    throw UnsupportedOperationException(
                        ConnectedServiceFromView::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                putString("service_operation_filter_id", this@ToScan.serviceOperationFilterId)
                putString("breachFilter", this@ToScan.breachFilter)
                // No exception here, so an account type that is neither Parcelable nor
                // Serializable yields no account_type entry.
                if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
                    putParcelable("account_type", this@ToScan.accountType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
                    putSerializable("account_type", this@ToScan.accountType as Serializable)
                }
            }
        }
}
