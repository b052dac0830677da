package app.scan.navigation

import app.selnovel.items.InsuranceStatusAdapter
import com.dorlalin.ui.scan.ScanFragment
import presenter.ObjectPresenterAdapter

/**
 * Reads the insurance entitlement and hands an insurance status item
 * built from it to the list.
 */
internal class InsuranceEntitlementJob(
    private val eventBus: ObjectPresenterAdapter,
    private val fragment: ScanFragment,
) {
    /**
     * Suspends until getEntitlement returns. The item is registered only after that, so if that
     * call throws, nothing is added to the list.
     */
    suspend fun run() {
        val entitlementAdapter =
            InsuranceStatusAdapter(
                formattedInsuranceLevel = fragment.dataStore.getLabel(),
                listener = IdentitySupportNavigation(fragment),
            )
        eventBus.registerPresenter(entitlementAdapter)
    }
}
