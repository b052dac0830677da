/*
 * Callback body for the JSResponse to a two-factor recommendation. On success it passes the
 * response body, the web view wrapper and a flag to the listener's onRecommendationSaved. On error
 * it passes the error text to onRecommendationDataSaved. create stores the response in result,
 * invoke runs that copy with Unit, and invokeSuspend returns Boolean true without suspending.
 */
package service.google;

import app.service.data.ServiceOperationRequestProvider;
import app.webview.WebViewWrapper;
import com.dorlalin.core.entity.selnovel.RecommendationType;
import com.dorlalin.core.entity.web.JSResponse;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.dorlalin.logic.service.google.GoogleServiceAudit$get2FACallback$1", f = "GoogleServiceAudit.kt", l = {}, m = "invokeSuspend")
public final class Get2FACallbackContinuation extends SuspendLambda implements Function2 {
    public Object result;
    public final ServiceOperationRequestProvider.ServiceEventListener callback;
    public final GoogleServiceAudit audit;
    public final RecommendationType recommendationType;
    // Holds a WebViewWrapper, which is forwarded unchanged to the listener on success and not used
    // otherwise.
    public final WebViewWrapper setting;
    public final GoogleOperation action;

    public Get2FACallbackContinuation(ServiceOperationRequestProvider.ServiceEventListener serviceEventListener, GoogleServiceAudit googleServiceAudit, RecommendationType recommendationType, WebViewWrapper webViewWrapper, GoogleOperation googleOperation, Continuation<? super Get2FACallbackContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.callback = serviceEventListener;
        this.audit = googleServiceAudit;
        this.recommendationType = recommendationType;
        this.setting = webViewWrapper;
        this.action = googleOperation;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Get2FACallbackContinuation get2FACallbackContinuation = new Get2FACallbackContinuation(this.callback, this.audit, this.recommendationType, this.setting, this.action, (Continuation) continuation);
        get2FACallbackContinuation.result = obj;
        return (Continuation<Unit>) (Continuation) get2FACallbackContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((Get2FACallbackContinuation) (Continuation) create((JSResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons $COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        am.o_2.i1($result);
        JSResponse responseData = (JSResponse) this.result;
        String error = responseData.getError();
        // A null error alone selects the success branch; the body is not checked first.
        if (error == null) {
            // The last argument is true only when action is GoogleOperation.ENABLE_2FA and false
            // for every other operation. The body is passed as it is, without a null check.
            this.callback.onRecommendationSaved(this.audit.serviceType, this.recommendationType, responseData.getBody(), this.setting, this.action == GoogleOperation.ENABLE_2FA);
        } else {
            // Failure reports the error string with recommendation type before service type, the
            // reverse of the success call's first two arguments.
            this.callback.onRecommendationDataSaved(this.recommendationType, this.audit.serviceType, error);
        }
        return Boolean.valueOf(true);
    }
}
