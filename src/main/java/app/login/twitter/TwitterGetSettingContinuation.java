package app.login.twitter;

import android.content.Context;

import com.dorlalin.core.entity.selnovel.SettingName;
import com.dorlalin.core.entity.web.JSResponse;
import com.dorlalin.core.service.ServiceType;

import app.service.data.ServiceOperationRequestProvider.ServiceEventListener;

import coroutines.util.CoroutineUtils;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

@DebugMetadata(c = "com.dorlalin.logic.service.twitter.TwitterServiceAudit$getTwitter2FASetting$1", f = "TwitterServiceAudit.kt", l = {}, m = "invokeSuspend")
public final class TwitterGetSettingContinuation extends SuspendLambda implements Function2<JSResponse, Continuation<? super Boolean>, Object> {

    public Object enabled;

    public final ServiceEventListener callback;

    public final TwitterService audit;

    public final String type;

    public final TwitterOperation recommendation;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        TwitterGetSettingContinuation twitterGetSettingContinuation = new TwitterGetSettingContinuation(this.callback, this.recommendation, this.audit, this.type, (Continuation) continuation);
        twitterGetSettingContinuation.enabled = value;
        return (Continuation<Unit>) (Continuation) twitterGetSettingContinuation;
    }

    @Override
    public final Object invoke(JSResponse response, Continuation<? super Boolean> continuation) {
        return ((TwitterGetSettingContinuation) create(response, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public TwitterGetSettingContinuation(ServiceEventListener serviceEventListener, TwitterOperation twitterOperation, TwitterService twitterService, String str, Continuation continuation) {
        super(2, continuation);
        this.callback = serviceEventListener;
        this.audit = twitterService;
        this.type = str;
        this.recommendation = twitterOperation;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        JSONObject params;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure($result);
        JSResponse response = (JSResponse) this.enabled;
        JSONObject body = response.getBody();
        // With no body or no params object, every state update is skipped, but an error is still
        // reported below.
        if (body != null) {
            params = body.optJSONObject("params");
        } else {
            params = null;
        }
        if (params != null) {
            // optBoolean yields false when the key is missing, so an absent flag counts as
            // disabled.
            boolean isEnabled = params.optBoolean("isEnabled");
            this.callback.onArchiveStateChanged(this.audit.serviceType, isEnabled, null);
            this.audit.reportRepository.setServiceEnabled(ServiceType.TWITTER, isEnabled);
            ServiceType serviceType = this.audit.serviceType;
            if (!isEnabled) {
                // Only the disabled case touches the 2FA manager; an enabled result leaves it as
                // it is.
                this.audit.twoFAManager.disableTwoFA(serviceType, null);
            }
            boolean requiresEmailConfirmation = params.optBoolean("requiresEmailConfirmation");
            // A failed recommendation is raised only when 2FA is off and no email confirmation is
            // pending.
            if (!(isEnabled || requiresEmailConfirmation)) {
                Map<TwitterOperation, SettingName> settingNames = TwitterService.SETTING_NAMES;
                Context appContext = this.audit.appContext;
                this.callback.onRecommendationFailed(TwitterService.TwoFARecommendationFactory.create(this.type, params, appContext), serviceType, null);
            }
        }
        // This check does not depend on params, so one reply can both update state and report an
        // error.
        if (response.getError() != null) {
            this.callback.onOperationFailed(this.audit.serviceType, this.recommendation, response.getError());
        }
        return Boolean.TRUE;
    }
}
