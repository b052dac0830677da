package app.toscan

import androidx.navigation.NavDirections
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType

/**
 * The moves out of the service login screen, in the form Safe Args writes directions.
 */
class ServiceLoginFragmentDirections private constructor() {
    companion object {
        fun toMessengerSelectPeriodAction(): NavDirections = ToMessengerSelectPeriodAction()

        fun toScanArgs(
            service: ServiceType,
            launchedFromView: ConnectedServiceFromView,
            filterId: String?,
            accountType: AccountType,
        ): NavDirections = ToScanArgs(service, launchedFromView, filterId, null, null, null, "default", null, null, accountType)
    }
}
