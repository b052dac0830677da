/*
 * Fetches the Instagram posts recommendation matching the current account type and returns its
 * JSON data, or null when the lookup finds none.
 */
package scan

import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.service.ServiceType
import instagram.InstagramOperation
import org.json.JSONObject

suspend fun ScanViewModel.cacheInstagramPostsCoroutine(): JSONObject? {
    return zalneToManagerHelper.findMatchingRecommendation(
        ServiceType.INSTAGRAM, ServiceOperationData(InstagramOperation.GET_POSTS),
        "summary", null,
        args.accountType
    )?.data
}
