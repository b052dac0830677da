/*
 * Callback body that reads a two-factor setting state from a JSResponse. If the body has a params
 * object, it reports the isEnabled flag to the listener and to the report repository. When that
 * flag is false, it clears the two-factor record and raises a recommendation failure. Any response
 * error is reported separately, and invokeSuspend returns Boolean true without suspending.
 */
package service.google;

import app.service.data.ServiceOperationRequestProvider;
import com.dorlalin.core.entity.web.JSResponse;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.json.JSONObject;

@DebugMetadata(c = "com.dorlalin.logic.service.google.GoogleServiceAudit$get2FASettingRecommendation$1", f = "GoogleServiceAudit.kt", l = {}, m = "invokeSuspend")
public final class Get2FASettingRecommendationContinuation extends SuspendLambda implements Function2 {
    public Object result;
    public final ServiceOperationRequestProvider.ServiceEventListener callback;
    public final GoogleServiceAudit audit;
    public final String settingName;
    public final GoogleOperation action;

    // The constructor takes the operation first and the listener third, unlike the field order.
    // create passes its fields back in this same order, so the two must change together.
    public Get2FASettingRecommendationContinuation(GoogleOperation googleOperation, GoogleServiceAudit googleServiceAudit, ServiceOperationRequestProvider.ServiceEventListener serviceEventListener, String str, Continuation continuation) {
        super(2, continuation);
        this.callback = serviceEventListener;
        this.audit = googleServiceAudit;
        this.settingName = str;
        this.action = googleOperation;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Get2FASettingRecommendationContinuation get2FASettingRecommendationContinuation = new Get2FASettingRecommendationContinuation(this.action, this.audit, this.callback, this.settingName, continuation);
        get2FASettingRecommendationContinuation.result = obj;
        return (Continuation<Unit>) (Continuation) get2FASettingRecommendationContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((Get2FASettingRecommendationContinuation) (Continuation) create((JSResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons $COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        am.o_2.i1($result);
        JSResponse responseData = (JSResponse) this.result;
        JSONObject params = null;
        JSONObject body = responseData.getBody();
        if (body != null) {
            params = body.optJSONObject("params");
        }
        if (params != null) {
            // optBoolean yields false when isEnabled is missing or cannot be read as a boolean, so
            // a params object with no flag counts as disabled and takes the branch below.
            boolean isEnabled = params.optBoolean("isEnabled");
            this.callback.onArchiveStateChanged(this.audit.serviceType, isEnabled, null);
            // The listener is told before the repository is updated, and both receive the same
            // flag.
            this.audit.reportRepository.setReported(this.audit.serviceType, isEnabled);
            if (!isEnabled) {
                // Runs only for a disabled flag. The two-factor entry for this service is updated
                // with null before the failure is raised, and the failure value is built from the
                // setting name, the params and the app context.
                this.audit.twoFAManager.updateTwoFactor(this.audit.serviceType, null);
                this.callback.onRecommendationFailed(androidx.activity.p_2.y(this.settingName, params, this.audit.appContext), this.audit.serviceType, null);
            }
        }
        // A missing body or params skips everything above, but the error is still checked here.
        if (responseData.getError() != null) {
            this.callback.onOperationFailed(this.audit.serviceType, this.action, responseData.getError());
        }
        return Boolean.valueOf(true);
    }
}
