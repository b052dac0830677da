/*
 * Fetches the Facebook post-list recommendation matching the current account type and returns its
 * JSON data, or null when the lookup finds none.
 */
package scan

import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject

suspend fun ScanViewModel.cacheFacebookPostsCoroutine(): JSONObject? {
    return zalneToManagerHelper.findMatchingRecommendation(
        ServiceType.FACEBOOK, ServiceOperationData(FacebookOperation.GET_POST_LIST),
        "summary", null,
        args.accountType
    )?.data
}
