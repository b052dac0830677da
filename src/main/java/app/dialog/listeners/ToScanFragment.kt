/*
 * Navigation action to the scan screen that writes its nine values into a new Bundle each time
 * arguments is read. Strings and nullable fields go in as they are, so a null email or filter is
 * stored as a null entry under its key rather than left out. Object types are stored as Parcelable
 * when they implement it, otherwise as Serializable. For ServiceType and ConnectedServiceFromView,
 * implementing neither makes the getter throw, so no Bundle is returned. The keys mix camelCase
 * and snake_case, and the receiving side has to read these exact strings.
 */
package app.dialog.listeners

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

    override val arguments: Bundle
        get() = Bundle().apply {
            @Suppress("IMPLICIT_CAST_TO_ANY")
            when {
                // The check runs on the declared class, not on the value, so every call takes the
                // same branch.
                Parcelable::class.java.isAssignableFrom(ServiceType::class.java) ->
                    {
                        putParcelable("service", this@ToScanFragment.service as Parcelable?)
                    }
                Serializable::class.java.isAssignableFrom(ServiceType::class.java) ->
                    {
                        // Reached only when ServiceType is not Parcelable.
                        putSerializable("service", this@ToScanFragment.service as Serializable?)
                    }
                else ->
                    throw UnsupportedOperationException(
                        ServiceType::class.java.name +
                            " must implement Parcelable or Serializable or must be an" +
                            " Enum."
                    )
            }
            // email and analyticSource may be null, in which case the key holds a null value.
            putString("email", this@ToScanFragment.email)
            putString("analyticSource", this@ToScanFragment.analyticSource)
            putString("mode", this@ToScanFragment.mode)
            when {
                Parcelable::class.java.isAssignableFrom(RiskFactorArgs::class.java) -> {
                    // A null riskFactorArgs passes the nullable cast and is stored as a null
                    // entry.
                    putParcelable("riskFactorArgs", this@ToScanFragment.riskFactorArgs as
                        Parcelable?)
                }
                Serializable::class.java.isAssignableFrom(RiskFactorArgs::class.java) -> {
                    putSerializable("riskFactorArgs", this@ToScanFragment.riskFactorArgs as
                        Serializable?)
                }
            }
            @Suppress("IMPLICIT_CAST_TO_ANY")
            when {
                Parcelable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java) ->
                    {
                        // launchedFromView is non-null, so this entry always holds a value.
                        putParcelable("launched_from_view",
                                this@ToScanFragment.launchedFromView as Parcelable?)
                    }
                Serializable::class.java.isAssignableFrom(ConnectedServiceFromView::class.java) ->
                    {
                        putSerializable("launched_from_view",
                                this@ToScanFragment.launchedFromView as Serializable?)
                    }
                else ->
                    throw UnsupportedOperationException(
                        ConnectedServiceFromView::class.java.name +
                            " must implement Parcelable or Serializable or must be an" +
                            " Enum."
                    )
            }
            // Stored under a snake_case key that differs from the property name
            // serviceOperationFilterId.
            putString("service_operation_filter_id", this@ToScanFragment.serviceOperationFilterId)
            putString("breachFilter", this@ToScanFragment.breachFilter)
            @Suppress("IMPLICIT_CAST_TO_ANY")
            when {
                Parcelable::class.java.isAssignableFrom(AccountType::class.java) ->
                    {
                        // Uses the same "account_type" key as ToVault.
                        putParcelable("account_type", this@ToScanFragment.accountType as Parcelable?)
                    }
                Serializable::class.java.isAssignableFrom(AccountType::class.java) ->
                    {
                        putSerializable("account_type", this@ToScanFragment.accountType as Serializable?)
                    }
            }
        }
}
