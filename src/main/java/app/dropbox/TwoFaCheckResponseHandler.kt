/*
 * Turns the reply to a Dropbox 2FA check into a listener callback. On success it builds a
 * TwoFARecommendationModel for the given user, tagged with the Dropbox 2FA setting and
 * READ_LOGIN_2FA_CHECK. It then passes the model, the raw response body and the WebViewWrapper to
 * onRecommendationSaved. On error it reports the constructor's operation as failed, and in both
 * cases it returns true.
 */
package app.dropbox

import app.service.data.ServiceOperationRequestProvider
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import app.resolution.ResolveProgress
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.web.JSResponse

class TwoFaCheckResponseHandler(
    private val operation : ServiceOperation,
    private val callback : WebViewWrapper,
    private val dependencies : DropboxServiceAudit,
    private val client : ServiceOperationRequestProvider.ServiceEventListener,
    private val userName : String,
) : (JSResponse) -> Boolean {

    companion object {
        private val DROPBOX_2FA_CHECK = DropboxOperation.READ_LOGIN_2FA_CHECK
    }

    override fun invoke(response : JSResponse) : Boolean {
        if (response.error == null) {
            // DROPBOX_2FA_CHECK fills both operation slots of the model, whatever operation this
            // handler was built with.
            val recommendation = TwoFARecommendationModel(
                userName, "", "", 0, "", null, false,
                SettingName.DROPBOX_2FA, DROPBOX_2FA_CHECK, DROPBOX_2FA_CHECK, null, null, ResolveOperationType.UPDATE_SETTING, ResolveProgress(false), 0,
            )

            // notify 2FA status result
            client.onRecommendationSaved(dependencies.serviceType, recommendation, response.body, callback, false)
        } else {
            // The failure names the constructor's operation, which need not be DROPBOX_2FA_CHECK.
            client.onOperationFailed(dependencies.serviceType, operation, response.error)
        }

        return true
    }
}
