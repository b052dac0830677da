/*
 * Cancels a 2FA resolution only while its progress is under 30, by stopping fetching for the
 * service and removing the acknowledgment, the recommendation and the hidden recommendation from
 * the cache.
 */
package scan

import app.util.recommendationKey

fun ScanViewModel.cancel2FaTasksCoroutine() {
    val twoFARecommendation = serviceScanCache.findTwoFARecommendation()
    // If there is no recommendation or no cached entry under its key, this yields null and nothing
    // is cancelled.
    val twoFAResolveData = serviceScanCache.findTwoFARecommendation()?.let {
        serviceScanCache.acknowledgmentCache[it.recommendationKey()]
    }
    val progress = twoFAResolveData?.resolveProgress
    // Only cancel while the 2FA resolution is still in its early stage
    if (twoFAResolveData != null && progress != null && progress.progress < 30) {
        recommendationRepository.stopFetching(args.serviceType)
        serviceScanCache.removeAcknowledgment(twoFAResolveData)
        if (twoFARecommendation != null) {
            serviceScanCache.removeRecommendation(twoFARecommendation)
            serviceScanCache.removeHiddenRecommendation(twoFARecommendation)
        }
    }
}
