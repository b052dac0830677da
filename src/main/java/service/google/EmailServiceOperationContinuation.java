/*
 * Callback body that handles the JSResponse for a Google account operation. It reads an email from
 * the response body's params object and, when one is present, registers it as an account through
 * the service controller and the two-factor manager. Independently of that, it reports any
 * response error to the listener. create stores the response in result, invoke runs that copy, and
 * invokeSuspend always returns Boolean true without suspending.
 */
package service.google;

import app.service.ServiceController;
import app.service.data.ServiceOperationRequestProvider;
import com.dorlalin.core.entity.selnovel.SettingName;
import com.dorlalin.core.entity.service.AccountType;
import com.dorlalin.core.entity.web.JSResponse;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.json.JSONObject;

@DebugMetadata(c = "com.dorlalin.logic.service.google.GoogleServiceAudit$getEmailServiceOperation$1", f = "GoogleServiceAudit.kt", l = {}, m = "invokeSuspend")
public final class EmailServiceOperationContinuation extends SuspendLambda implements Function2 {
    // Holds the JSResponse given to create, not a resume value; invokeSuspend reads it back
    // through a cast.
    public Object result;
    public final GoogleServiceAudit audit;
    public final ServiceController emailOperations;
    public final ServiceOperationRequestProvider.ServiceEventListener callback;
    public final GoogleOperation action;

    public EmailServiceOperationContinuation(GoogleServiceAudit googleServiceAudit, ServiceController serviceController, ServiceOperationRequestProvider.ServiceEventListener serviceEventListener, GoogleOperation googleOperation, Continuation<? super EmailServiceOperationContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.audit = googleServiceAudit;
        this.emailOperations = serviceController;
        this.callback = serviceEventListener;
        this.action = googleOperation;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        EmailServiceOperationContinuation emailServiceOperationContinuation = new EmailServiceOperationContinuation(this.audit, this.emailOperations, this.callback, this.action, (Continuation) continuation);
        // This is how the response reaches invokeSuspend, since invoke calls invokeSuspend with
        // Unit instead.
        emailServiceOperationContinuation.result = obj;
        return (Continuation<Unit>) (Continuation) emailServiceOperationContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EmailServiceOperationContinuation) (Continuation) create((JSResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons $COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        am.o_2.i1($result);
        JSONObject params;
        JSResponse responseData = (JSResponse) this.result;
        Map<GoogleOperation, SettingName> map = GoogleServiceAudit.operationSettingNames$FB;
        AccountType accountType = this.audit.userDataManager.getAccountType(this.audit.serviceType);
        // A missing account type falls back to PERSONAL, so every registration call below receives
        // a non-null type.
        if (accountType == null) {
            accountType = AccountType.PERSONAL;
        }
        AccountType type = accountType;
        JSONObject body = responseData.getBody();
        if (body == null) {
            params = null;
        } else {
            params = body.optJSONObject("params");
        }
        // The result is null when there is no body or no params object. It is empty when params
        // lacks an email, because optString returns the given default. For example, a body of
        // {"params":{}} yields "", which the check below treats the same as null.
        String responseEmail = params != null ? params.optString("email", "") : null;
        if (!(responseEmail == null || responseEmail.length() == 0)) {
            // These four calls run only for a non-empty email and in this order, each with the
            // same service type, email and account type. The two-factor manager receives the email
            // as both its second and third arguments.
            this.emailOperations.updateAccountToken(this.audit.serviceType, responseEmail, type);
            this.emailOperations.addAccountEntry(type, this.audit.serviceType, responseEmail);
            this.emailOperations.createAccountEntry(type, this.audit.serviceType, responseEmail);
            this.audit.twoFAManager.addAccount(this.audit.serviceType, responseEmail, responseEmail, type);
        }
        // Checked on its own, so a single response can both register an email and report a
        // failure.
        if (responseData.getError() != null) {
            this.callback.onOperationFailed(this.audit.serviceType, this.action, responseData.getError());
        }
        return Boolean.valueOf(true);
    }
}
