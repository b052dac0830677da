package app.login.twitter;

import com.dorlalin.core.entity.selnovel.RecommendationType;
import com.dorlalin.core.entity.web.JSResponse;

import app.service.data.ServiceOperationRequestProvider.ServiceEventListener;

import coroutines.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.dorlalin.logic.service.twitter.TwitterServiceAudit$genericDisableTwitterSetting$1", f = "TwitterServiceAudit.kt", l = {}, m = "invokeSuspend")
public final class TwitterDisableSettingContinuation extends SuspendLambda implements Function2<JSResponse, Continuation<? super Boolean>, Object> {

    public Object type;

    public final ServiceEventListener callback;

    public final TwitterService audit;

    public final RecommendationType recommendation;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        TwitterDisableSettingContinuation twitterDisableSettingContinuation = new TwitterDisableSettingContinuation(this.recommendation, this.callback, this.audit, (Continuation) continuation);
        // The reply is kept in type so invokeSuspend can cast it back.
        twitterDisableSettingContinuation.type = value;
        return (Continuation<Unit>) (Continuation) twitterDisableSettingContinuation;
    }

    @Override
    public final Object invoke(JSResponse response, Continuation<? super Boolean> continuation) {
        return ((TwitterDisableSettingContinuation) create(response, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public TwitterDisableSettingContinuation(RecommendationType recommendationType, ServiceEventListener serviceEventListener, TwitterService twitterService, Continuation continuation) {
        super(2, continuation);
        this.callback = serviceEventListener;
        this.audit = twitterService;
        this.recommendation = recommendationType;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure($result);
        String error = ((JSResponse) this.type).getError();
        if (error == null) {
            this.callback.onRecommendationDismissed(this.audit.serviceType, this.recommendation);
        } else {
            this.callback.onRecommendationDataSaved(this.recommendation, this.audit.serviceType, error);
        }
        return Boolean.TRUE;
    }
}
