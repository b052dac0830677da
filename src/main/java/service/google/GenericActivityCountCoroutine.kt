/*
 * Acts as a suspend handler for a response that counts activities. It parses the response's params
 * into a CountActivityModel with the service's Gson. When the count is positive, it builds a
 * recommendation from the constructor values and hands it to the listener. An error on the
 * response is reported separately, so one response can lead to both calls.
 */
package service.google

import com.dorlalin.core.entity.auditresults.google.CountActivityModel
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.web.JSResponse
import app.service.data.ServiceOperationRequestProvider

/**
 * Handles an activity count response, building a recommendation from the constructor's text,
 * advice, illustration and story identifier.
 */
class GenericActivityCountCoroutine(
    private val service: GoogleServiceAudit,
    private val callback: ServiceOperationRequestProvider.ServiceEventListener,
    private val settingName: SettingName,
    private val operationId: String,
    private val operation: ServiceOperation,
    private val activityOperation: ServiceOperation,
    private val textRes: Int,
    private val advice: String,
    private val illustration: Int,
    private val storyIdentifier: String
) : suspend (JSResponse) -> Boolean {

    override suspend fun invoke(result: JSResponse): Boolean {
        // A missing body or params object skips parsing entirely and leaves only the error check
        // below.
        val params = result.body?.optJSONObject("params")
        params?.also {
            val countResult = service.gson.fromJson<CountActivityModel>(
                params.toString(), CountActivityTypeToken().type
            )
            if (countResult != null) {
                // A count of zero or below produces no recommendation. For example, a count of 3
                // passes and a count of 0 does not.
                if (countResult.count > 0) {
                    // The raw params object, the parsed count and the latest queries go into the
                    // model alongside the fixed constructor values.
                    val recommendationModel = GoogleServiceAudit.createRecommendationModel(
                        operationId,
                        operation,
                        activityOperation,
                        textRes,
                        advice,
                        illustration,
                        storyIdentifier,
                        settingName,
                        params,
                        countResult.count,
                        countResult.latestQueries,
                        service.userDataManager,
                        service.appContext
                    )
                    callback.onRecommendationFailed(
                        recommendationModel,
                        settingName.serviceType,
                        null
                    )

                }
            }
        }
        // This is checked independently of the parsing above, so a response carrying both params
        // and an error reaches the listener twice.
        if (result.error != null) {
            callback.onOperationFailed(service.serviceType, operation, result.error)
        }
        // Always returns true, whether or not anything was reported.
        return true
    }


}
