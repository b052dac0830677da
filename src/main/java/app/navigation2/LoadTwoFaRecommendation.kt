/*
 * Builds an initial 2FA recommendation for a service and, when one exists, records its read
 * operation, shows the 2FA countdown and starts enabling 2FA in a coroutine.
 */
package app.navigation2

import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.service.linkedin.LinkedInServiceFunctions
import com.dorlalin.ui.protection.ProtectionCategoryFragment
import androidx.lifecycle.viewModelScope
import app.category.CategoryScreenEvent
import service.google.GoogleServiceAudit
import twittersettings.TwitterSettingFunctions
import java.util.UUID
import kotlinx.coroutines.launch

class LoadTwoFaRecommendation internal constructor(private val fragment: ProtectionCategoryFragment) : (ServiceType) -> Unit {
    override fun invoke(serviceType: ServiceType) {
        with(fragment.viewModel) {
            // Only these service types (matched by ordinal) offer an initial 2FA recommendation
            when (serviceType.ordinal) {
                // Ordinals follow ServiceType's declaration order, so reordering that enum changes
                // which provider runs.
                1 -> GoogleServiceAudit.create2FARecommendation(null, null, context)
                // A new random UUID string is passed on every call.
                3 -> TwitterSettingFunctions.getTwoFARecommendation(UUID.randomUUID().toString(), null, context)
                9 -> {
                    LinkedInServiceFunctions.getInitial2FASettingRecommendation(context = context)
                }
                else -> null
            }?.also {
                // A null result, from an unmatched ordinal or a provider that returns null, skips
                // all three steps below.
                userDataManager.recordOperation(it.readOperation, true)
                applyPartialState(CategoryScreenEvent.Show2FACountDown(true))
                // Enabling runs asynchronously in viewModelScope, so the countdown is already
                // shown and this call returns before enabling finishes.
                viewModelScope.launch { enable2Fa(it) }
            }
        }
    }

}
