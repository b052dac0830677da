/*
 * Handles the reply to an auto-login request as a two-argument suspend lambda. invoke builds a
 * fresh handler through create, stores the JSResponse in response, and then runs invokeSuspend on
 * that handler. invokeSuspend reads params.isLoggedIn from the reply body. It then calls either
 * onLoginFinished, or onAccountNotice with the reply's error, on the LoginClient, and it always
 * returns Boolean.TRUE.
 */
package app.service.data;

import com.dorlalin.core.entity.web.JSResponse;
import com.dorlalin.core.service.ServiceType;

import coroutines.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

@DebugMetadata(
   f = "ServiceLogin.kt",
   l = {},
   i = {},
   s = {},
   n = {},
   m = "invokeSuspend",
   c = "com.dorlalin.logic.service.interfaces.ServiceLogin$getAutoLoginServiceOperationRequest$1"
)
public final class AutoLoginResponseHandler extends SuspendLambda implements Function2 {
   // Holds the JSResponse for this run. create sets it before invokeSuspend reads it; if it is
   // null, invokeSuspend throws NullPointerException at getBody.
   public Object response;
   public final ServiceLogin.LoginClient callback;
   public final ServiceType serviceType;

   public AutoLoginResponseHandler(ServiceType serviceType, ServiceLogin.LoginClient callback, Continuation completion) {
      super(2, completion);
      this.callback = callback;
      this.serviceType = serviceType;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtils.throwOnFailure(value);
      JSResponse result = (JSResponse)this.response;
      // Starts false, so a missing body, a missing params object or a missing isLoggedIn key all
      // count as not logged in. For example, a body of {"params":{}} goes to onAccountNotice.
      boolean isLoggedIn = false;
      JSONObject body = result.getBody();
      if (body != null) {
         JSONObject params = body.optJSONObject("params");
         if (params != null) {
            isLoggedIn = params.optBoolean("isLoggedIn");
         }
      }

      if (isLoggedIn) {
         this.callback.onLoginFinished(this.serviceType);
      } else {
         this.callback.onAccountNotice(this.serviceType, result.getError());
      }

      return Boolean.TRUE;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      AutoLoginResponseHandler handler = new AutoLoginResponseHandler(this.serviceType, this.callback, completion);
      handler.response = value;
      return (Continuation)handler;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Each call gets its own handler from create, so two replies never share one response field.
      return ((AutoLoginResponseHandler)this.create((JSResponse)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }
}
