package app.login.twitter;

import com.dorlalin.core.entity.selnovel.RecommendationType;
import com.dorlalin.core.entity.service.AccountType;
import com.dorlalin.core.entity.web.JSResponse;
import com.dorlalin.core.service.ServiceType;

import app.analytics2.AnalyticsTracker;
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener;

import coroutines.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.dorlalin.logic.service.twitter.TwitterServiceAudit$followTwitter$1", f = "TwitterServiceAudit.kt", l = {}, m = "invokeSuspend")
public final class TwitterFollowContinuation extends SuspendLambda implements Function2<JSResponse, Continuation<? super Boolean>, Object> {

    public Object type;

    public final RecommendationType callback;

    public final ServiceEventListener audit;

    public final TwitterService recommendation;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        TwitterFollowContinuation twitterFollowContinuation = new TwitterFollowContinuation(this.callback, this.audit, this.recommendation, (Continuation) continuation);
        // The JSResponse is kept in type and cast back in invokeSuspend.
        twitterFollowContinuation.type = value;
        return (Continuation<Unit>) (Continuation) twitterFollowContinuation;
    }

    @Override
    public final Object invoke(JSResponse response, Continuation<? super Boolean> continuation) {
        return ((TwitterFollowContinuation) create(response, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public TwitterFollowContinuation(RecommendationType recommendationType, ServiceEventListener serviceEventListener, TwitterService twitterService, Continuation continuation) {
        super(2, continuation);
        this.callback = recommendationType;
        this.audit = serviceEventListener;
        this.recommendation = twitterService;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure($result);
        String error = ((JSResponse) this.type).getError();
        // A null error means the follow succeeded.
        if (error == null) {
            AccountType accountType = this.recommendation.getAccountType();
            ServiceType serviceType = this.recommendation.serviceType;
            String accountName = this.recommendation.userDataManager.getAccountName(serviceType, accountType);
            // A missing account name is stored as an empty note, never as null.
            this.recommendation.userDataManager.setServiceNote(serviceType, accountName == null ? "" : accountName);
            // The tracker singleton may be absent, so each read is null-checked on its own.
            AnalyticsTracker analyticsTracker = AnalyticsTracker.Companion.instance;
            if (analyticsTracker != null) {
                analyticsTracker.onTwitterFollowed();
            }
            AnalyticsTracker analyticsTracker2 = AnalyticsTracker.Companion.instance;
            if (analyticsTracker2 != null) {
                analyticsTracker2.onResume();
            }
            // Dismissal comes last, after the note and analytics are recorded.
            this.audit.onRecommendationDismissed(serviceType, this.callback);
        } else {
            // On failure only the listener hears of it, with the error text; no note or analytics
            // are written.
            this.audit.onRecommendationDataSaved(this.callback, this.recommendation.serviceType, error);
        }
        return Boolean.TRUE;
    }
}
