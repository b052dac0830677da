package app.resolve2

import android.content.Context
import app.service.ServiceController
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.web.JSResponse
import com.dorlalin.core.service.ServiceType
import scripts.ServiceReadListener

class FacebookResponseHandler(
    private val context: Context,
    private val operation: ServiceOperation,
    private val listener: ServiceReadListener,
    private val resolver: ServiceController,
    private val recipientId: String
    ) : (JSResponse) -> Boolean {
    /**
     * This always returns true, whether or not the response carried an error.
     */
    override fun invoke(jsResponse: JSResponse): Boolean {

            if (jsResponse.error == null) {

                // A null body, or a body without a "params" key, gives null params.
                val json = jsResponse.body?.optJSONObject("params")

                val recommendation =
                    FacebookMessengerResolveTask.MessengerRecommendationFactory.createRecommendation(
                        recipientId,
                        json,
                        resolver,
                        context
                    )
                val serviceType = ServiceType.FACEBOOK
                // The same recommendation is reported as failed and then as resolved, always in
                // this order.
                listener.onRecommendationFailed(recommendation, serviceType, null)
                listener.onRecommendationResolved(serviceType, recommendation)
            }
            else {
                val serviceType = ServiceType.FACEBOOK
                listener.onOperationFailed(serviceType, operation, jsResponse.error)
            }
    return true
            }

}
