/*
 * Handles the reply to the get-tweets operation and can report up to two recommendations from it.
 * First it checks the stored account name and, if that name is not valid, reports a follow
 * recommendation. Then it either reports the response error or builds a recommendation from the
 * body through SyreRaTask. The account check does not depend on the response, so it runs even when
 * the response carries an error.
 */
package app.login.twitter

import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.RecommendationModel
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.web.JSResponse
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import java.util.UUID.randomUUID
import syrera.SyreRaTask

class TwitterGetTweetsContinuation internal constructor(
    private val service: TwitterServiceAudit,
    private val listener: ServiceEventListener,
    private val operation: TwitterOperation,
){
    suspend operator fun invoke(response: JSResponse): Boolean {
        val serviceType = service.serviceType
        val attribute = service.accountType
        val plugin = service.userDataManager
        // May be null; orEmpty below turns that into an empty string before the validity check.
        val userName = plugin.getAccountName(serviceType, attribute)
        val context = service.context
        // If the username is not valid, recommend following the app's Twitter account
        val recommendationModel = if (!plugin.isUsernameValid(serviceType, userName.orEmpty())) {
            // A fresh random id is made on each call, so repeated calls report follow
            // recommendations with different ids.
            val uuid = randomUUID().toString()
            RecommendationModel(
                uuid,
                context.getString(R.string.recommendation_twitter_follow_new_handle),
                context.getString(R.string.recommendation_twitter_follow_advice),
                R.drawable.scan_report_twitter_followus,
                context.getString(R.string.privacy_checkup_follow_jumbo_dialog_follow_button),
                null,
                settingName = SettingName.TWITTER_FOLLOW,
                readOperation = TwitterOperation.TWITTER_FOLLOW_JUMBO,
                resolveOperation = TwitterOperation.TWITTER_FOLLOW_JUMBO,
                data = null,
                settingParam = null,
                dataCount = 0
            )
        } else null
        if (recommendationModel != null) {
            listener.onRecommendationFailed(recommendationModel, serviceType, null)
        }
        // also returns the error itself, so the elvis branch runs only when error is null,
        // whatever onOperationFailed does. A null result from createRecommendation reports
        // nothing.
        response.error?.also { error ->
            listener.onOperationFailed(serviceType, operation, error)
        } ?: SyreRaTask.createRecommendation(context, plugin, response.body, false)
            ?.let { model ->
                listener.onRecommendationFailed(model, serviceType, null)
            }
        // Always true, whether or not either recommendation was reported.
        return true
    }
}
