/*
 * Callback body for the JSResponse to a request that turns off an activity setting. With no error,
 * it calls GoogleServiceAudit.enableRecommendedSetting and then reports the recommendation as
 * dismissed. With an error, it hands the error string to the listener instead. create puts the
 * response into result, invoke runs that copy with Unit, and invokeSuspend returns Boolean true in
 * both cases without suspending.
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

@DebugMetadata(c = "com.dorlalin.logic.service.google.GoogleServiceAudit$genericDisableGoogleActivitySetting$1", f = "GoogleServiceAudit.kt", l = {}, m = "invokeSuspend")
public final class GenericDisableActivitySettingContinuation extends SuspendLambda implements Function2 {
    // The JSResponse lands here in create and is read back in invokeSuspend, since invokeSuspend
    // receives only Unit.
    public Object result;
    public final GoogleServiceAudit audit;
    public final RecommendationType recommendationType;
    public final ServiceOperationRequestProvider.ServiceEventListener callback;

    public GenericDisableActivitySettingContinuation(GoogleServiceAudit googleServiceAudit, RecommendationType recommendationType, ServiceOperationRequestProvider.ServiceEventListener serviceEventListener, Continuation<? super GenericDisableActivitySettingContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.audit = googleServiceAudit;
        this.recommendationType = recommendationType;
        this.callback = serviceEventListener;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        GenericDisableActivitySettingContinuation genericDisableActivitySettingContinuation = new GenericDisableActivitySettingContinuation(this.audit, this.recommendationType, this.callback, (Continuation) continuation);
        genericDisableActivitySettingContinuation.result = obj;
        return (Continuation<Unit>) (Continuation) genericDisableActivitySettingContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GenericDisableActivitySettingContinuation) (Continuation) create((JSResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons $COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        am.o_2.i1($result);
        String status = ((JSResponse) this.result).getError();
        // Success is judged only by a null error. A response with a body but also an error takes
        // the failure branch.
        if (status == null) {
            // The setting call runs first, so the dismissal notice always follows it. If the call
            // throws, the listener is not notified.
            GoogleServiceAudit.enableRecommendedSetting(this.audit, this.audit.serviceType, this.recommendationType);
            this.callback.onRecommendationDismissed(this.audit.serviceType, this.recommendationType);
        } else {
            // Recommendation type comes before service type here, the reverse of the dismissal
            // call, so the arguments must not be swapped when this is edited.
            this.callback.onRecommendationDataSaved(this.recommendationType, this.audit.serviceType, status);
        }
        return Boolean.valueOf(true);
    }
}
