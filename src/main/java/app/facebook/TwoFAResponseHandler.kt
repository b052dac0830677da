/*
 * Handles the reply to enabling Facebook 2FA. On success it pulls facebook2FACode from the reply's
 * params and normalizes it through the service's 2FA store. It saves a recommendation carrying
 * that key only when normalization yields a non-empty value. Errors go to onOperationFailed for
 * the constructor's operation.
 */
package app.facebook

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.web.JSResponse
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.webview.WebViewWrapper

class TwoFAResponseHandler(
    private val operation: ServiceOperation,
    private val cipher: WebViewWrapper,
    private val service: FacebookService,
    private val responder: ServiceEventListener,
    private val operationId: String
): (JSResponse) -> Boolean {

    override fun invoke(response: JSResponse): Boolean {

        // On this branch a reply with no code, or a code that normalizes to nothing, fires neither
        // callback.
        if (response.error == null) {

            // Like the optional lookups after it, optJSONObject returns null when
            // params is absent rather than throwing.
            response.body?.optJSONObject("params")
                ?.optString("facebook2FACode")
                ?.takeIf { it.isNotEmpty() }
                ?.let { twoFACode ->

                    val key = service.twoFAManager.normalizeKey(twoFACode)
                    // The setting parameter carries the normalized key under the same name, not
                    // the raw code from the reply.
                    val params = hashMapOf("facebook2FACode" to key)

                    // Only report the recommendation when a usable code came back.
                    if (!key.isNullOrEmpty()) {

                        // Unlike the two read handlers, the whole body goes in as recommendation
                        // data and b is null.
                        responder.onRecommendationSaved(
                            type = service.serviceType,
                            recommendation = TwoFARecommendationModel(
                                id = operationId,
                                settingName = SettingName.FACEBOOK_2FA,
                                readOperation = FacebookOperation.ENABLE_2FA,
                                resolveOperation = FacebookOperation.ENABLE_2FA,
                                data = response.body,
                                settingParam = params,
                                dataCount = 1
                            ),
                            b = null,
                            currentArchivingState = cipher, currentlyLoggedIn = false
                        )

                    }

                }
        } else {
            // The failure names the operation passed in at construction, while the recommendation
            // path always uses ENABLE_2FA.
            responder.onOperationFailed(
                service.serviceType,
                operation,
                response.error
            )
        }
        // Always true, including when nothing was reported.
        return true
    }

}
