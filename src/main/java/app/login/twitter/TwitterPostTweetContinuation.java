package app.login.twitter;

import com.dorlalin.core.entity.web.JSResponse;

import app.service.data.ServiceOperationRequestProvider.ServiceEventListener;

import coroutines.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.dorlalin.logic.service.twitter.TwitterServiceAudit$postTweet$1", f = "TwitterServiceAudit.kt", l = {}, m = "invokeSuspend")
public final class TwitterPostTweetContinuation extends SuspendLambda implements Function2<JSResponse, Continuation<? super Boolean>, Object> {

    public Object type;

    public final ServiceEventListener callback;

    public final TwitterService audit;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        TwitterPostTweetContinuation twitterPostTweetContinuation = new TwitterPostTweetContinuation(this.callback, this.audit, (Continuation) continuation);
        // The reply is kept in type so invokeSuspend can cast it back.
        twitterPostTweetContinuation.type = value;
        return (Continuation<Unit>) (Continuation) twitterPostTweetContinuation;
    }

    @Override
    public final Object invoke(JSResponse response, Continuation<? super Boolean> continuation) {
        return ((TwitterPostTweetContinuation) create(response, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public TwitterPostTweetContinuation(ServiceEventListener serviceEventListener, TwitterService twitterService, Continuation<? super TwitterPostTweetContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.callback = serviceEventListener;
        this.audit = twitterService;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure($result);
        String error = ((JSResponse) this.type).getError();
        if (error == null) {
            this.callback.onServiceArchived(this.audit.serviceType);
        } else {
            this.callback.onServiceSettingsOpened(this.audit.serviceType);
        }
        return Boolean.TRUE;
    }
}
