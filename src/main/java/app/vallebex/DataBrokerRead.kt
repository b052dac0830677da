package app.vallebex

import app.di3.ServiceManager
import app.lannerel.DataBrokerOperation
import app.recommendation3.RecommendationResolver
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject

/**
 * Reads what one data broker's site holds for the email, through the read script of the data
 * brokers service (ValleBexServiceAudit's "valleBexRead..." operations); null when the script gives
 * no answer for the operation.
 */
internal suspend fun RecommendationResolver.readDataBroker(
    serviceManager: ServiceManager,
    operation: DataBrokerOperation,
    email: String,
    analyticSource: String
): JSONObject? = requestRecommendations(
    ServiceType.DATA_BROKERS,
    listOf(ServiceOperationData(operation, mapOf("email" to email))),
    analyticSource,
    null,
    serviceManager.getPreferredAccountType(ServiceType.DATA_BROKERS, AccountType.PERSONAL)
).firstOrNull { it?.readOperation == operation }?.data
