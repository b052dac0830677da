/*
 * Classifies cached scan recommendations and checks whether a service's setting is reported as
 * enabled in the report repository.
 */
package scan

import app.report.ReportRepository
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.service.ServiceType
import app.scan.ServiceScanCache

/**
 * Simple helper to classify recommendations
 */
object RecommendationHelper {
    /**
     * The safe cast gives null when the cache returns anything other than a
     * TwoFARecommendationModel, including null.
     */
    fun asTwoFAModel(cache: ServiceScanCache) =
        (cache.findTwoFARecommendation() as? TwoFARecommendationModel)

    fun isServiceSettingEnabled(serviceType: ServiceType, reportRepository: ReportRepository): Boolean {
        // Alexa is looked up as Amazon
        val type = if (serviceType == ServiceType.ALEXA) ServiceType.AMAZON else serviceType
        val enabled = reportRepository.isReported(type)
        // Comparing with true makes any other result, including null, count as not enabled.
        return enabled == true
    }
}
