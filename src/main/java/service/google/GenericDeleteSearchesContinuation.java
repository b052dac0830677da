/*
 * Callback body for the JSResponse to a delete-searches request. When the response has no error,
 * it calls GoogleServiceAudit.enableRecommendedSetting and tells the listener the recommendation
 * was dismissed. Otherwise it passes the error text to the listener. create stores the response in
 * result, invoke runs the new copy with Unit, and both branches return Boolean true without
 * suspending.
 */
package service.google;

import app.service.data.ServiceOperationRequestProvider;
import com.dorlalin.core.entity.selnovel.RecommendationType;
import com.dorlalin.core.entity.web.JSResponse;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.dorlalin.logic.service.google.GoogleServiceAudit$genericDeleteSearchesActivity$1", f = "GoogleServiceAudit.kt", l = {}, m = "invokeSuspend")
public final class GenericDeleteSearchesContinuation extends SuspendLambda implements Function2 {
    // Carries the JSResponse from create into invokeSuspend, which is itself called with Unit.
    public Object result;
    public final GoogleServiceAudit audit;
    public final RecommendationType recommendationType;
    public final ServiceOperationRequestProvider.ServiceEventListener callback;

    public GenericDeleteSearchesContinuation(GoogleServiceAudit googleServiceAudit, RecommendationType recommendationType, ServiceOperationRequestProvider.ServiceEventListener serviceEventListener, Continuation<? super GenericDeleteSearchesContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.audit = googleServiceAudit;
        this.recommendationType = recommendationType;
        this.callback = serviceEventListener;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        GenericDeleteSearchesContinuation genericDeleteSearchesContinuation = new GenericDeleteSearchesContinuation(this.audit, this.recommendationType, this.callback, (Continuation) continuation);
        genericDeleteSearchesContinuation.result = obj;
        return (Continuation<Unit>) (Continuation) genericDeleteSearchesContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GenericDeleteSearchesContinuation) (Continuation) create((JSResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons $COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        am.o_2.i1($result);
        String status = ((JSResponse) this.result).getError();
        // A null error is the only success signal checked; the body of the response is never read
        // here.
        if (status == null) {
            // The setting call runs before the listener is told of the dismissal, so the listener
            // hears of it only after that step has completed.
            GoogleServiceAudit.enableRecommendedSetting(this.audit, this.audit.serviceType, this.recommendationType);
            this.callback.onRecommendationDismissed(this.audit.serviceType, this.recommendationType);
        } else {
            // The listener's argument order differs from the other branch: recommendation type
            // first, then service type, then the error text.
            this.callback.onRecommendationDataSaved(this.recommendationType, this.audit.serviceType, status);
        }
        return Boolean.valueOf(true);
    }
}
