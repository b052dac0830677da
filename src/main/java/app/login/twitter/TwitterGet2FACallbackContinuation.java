package app.login.twitter;

import com.dorlalin.core.entity.selnovel.RecommendationType;
import com.dorlalin.core.entity.web.JSResponse;
import com.dorlalin.core.service.ServiceType;

import app.service.data.ServiceOperationRequestProvider.ServiceEventListener;
import app.webview.WebViewWrapper;

import coroutines.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.dorlalin.logic.service.twitter.TwitterServiceAudit$get2FACallback$3", f = "TwitterServiceAudit.kt", l = {}, m = "invokeSuspend")
public final class TwitterGet2FACallbackContinuation extends SuspendLambda implements Function2<JSResponse, Continuation<? super Boolean>, Object> {

    public Object loginMode;

    public final ServiceEventListener callback;

    public final TwitterService audit;

    public final RecommendationType recommendation;

    public final WebViewWrapper session;

    public final TwitterOperation twoFAManager;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        TwitterGet2FACallbackContinuation twitterGet2FACallbackContinuation = new TwitterGet2FACallbackContinuation(this.callback, this.audit, this.recommendation, this.session, this.twoFAManager, (Continuation) continuation);
        // loginMode holds the JSResponse; invokeSuspend casts it back.
        twitterGet2FACallbackContinuation.loginMode = value;
        return (Continuation<Unit>) (Continuation) twitterGet2FACallbackContinuation;
    }

    @Override
    public final Object invoke(JSResponse response, Continuation<? super Boolean> continuation) {
        return ((TwitterGet2FACallbackContinuation) create(response, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public TwitterGet2FACallbackContinuation(ServiceEventListener serviceEventListener, TwitterService twitterService, RecommendationType recommendationType, WebViewWrapper webViewWrapper, TwitterOperation twitterOperation, Continuation<? super TwitterGet2FACallbackContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.callback = serviceEventListener;
        this.audit = twitterService;
        this.recommendation = recommendationType;
        this.session = webViewWrapper;
        this.twoFAManager = twitterOperation;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure($result);
        JSResponse response = (JSResponse) this.loginMode;
        String error = response.getError();
        if (error == null) {
            // The final flag is true only for LOGIN_2FA, so any other operation using this
            // callback reports false. The body goes through unchecked and may be null.
            this.callback.onRecommendationSaved(this.audit.serviceType, this.recommendation, response.getBody(), this.session,
                    this.twoFAManager == TwitterOperation.LOGIN_2FA);
        } else {
            ServiceType serviceType = this.audit.serviceType;
            this.callback.onRecommendationDataSaved(this.recommendation, serviceType, error);
        }
        return Boolean.TRUE;
    }
}
