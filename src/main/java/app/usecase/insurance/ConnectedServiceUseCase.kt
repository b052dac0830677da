/*
 * A use case typed to produce an optional insurance entitlement status from a params object that
 * names the view it was opened from. Its run returns null for every params value, whatever the
 * view. Of the injected dependencies, only analyticsManager and flagger are kept as properties;
 * the others are constructor parameters only.
 */
package app.usecase.insurance

import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.di3.ServiceManager
import app.injection.ConsentStore
import app.interactor.UseCase
import app.riskstate.IdInsurancePrefs
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.soltaVel.InsuranceEntitlementStatus
import javax.inject.Inject

class ConnectedServiceUseCase @Inject constructor(getExistingPolicyUseCase: PrefillEmailUseCase,
                                                  contentAccessManager: AlertsPolicy,
                                                  serviceManager: ServiceManager,
                                                  private val analyticsManager: AnalyticsTracker,
                                                  enrollmentUseCase: EnrollInsuranceUseCase,
                                                  insurancePreferences: IdInsurancePrefs,
                                                  private val flagger: ConsentStore) :
	UseCase<InsuranceEntitlementStatus?, ConnectedServiceUseCase.ConnectedServiceParams>() {
	/**
	 * The view defaults to null, so ConnectedServiceParams() is a valid call.
	 */
	data class ConnectedServiceParams(
		val connectedServiceFromView: ConnectedServiceFromView? = null
	)

	/**
	 * The result is null for every params value, including ConnectedServiceParams() with no view,
	 * so callers get no entitlement status here.
	 */
	override suspend fun run(params: ConnectedServiceParams): InsuranceEntitlementStatus? {
		return null
	}
}
