/*
 * Handles the reply to an is-logged-in query as a two-argument suspend lambda. invoke makes a new
 * handler through create, with the JSResponse stored in response, and then runs invokeSuspend. The
 * reply's error decides the path. With an error, the login state stays null; otherwise
 * ServiceLogin.isLoggedIn judges the body. In both cases LoginClient.onLoginResult receives the
 * state and the error.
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
   c = "com.dorlalin.logic.service.interfaces.ServiceLogin$getIsLoggedInServiceOperationRequest$1"
)
public final class IsLoggedInResponseHandler extends SuspendLambda implements Function2 {
   // Set by create before invokeSuspend runs. invokeSuspend casts it to JSResponse and throws
   // NullPointerException if it is null.
   public Object response;
   public final ServiceLogin.LoginClient callback;
   public final ServiceType serviceType;
   public final ServiceLogin login;

   public IsLoggedInResponseHandler(ServiceType serviceType, ServiceLogin.LoginClient callback, ServiceLogin login, Continuation completion) {
      super(2, completion);
      this.serviceType = serviceType;
      this.callback = callback;
      this.login = login;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtils.throwOnFailure(value);
      JSResponse result = (JSResponse)this.response;
      JSONObject body = result.getBody();
      String error = result.getError();
      ServiceLogin.LoginClient callback = this.callback;
      ServiceLogin login = this.login;
      ServiceType serviceType = this.serviceType;
      Boolean loggedIn;
      // A non-null error short-circuits, and isLoggedIn is not called. onLoginResult then sees one
      // of three states: true, false, or null together with an error.
      if (error != null) {
         loggedIn = null;
      } else {
         // The body may be null here; ServiceLogin.isLoggedIn decides how to judge it and also
         // receives the callback.
         loggedIn = login.isLoggedIn(body, callback);
      }

      callback.onLoginResult(serviceType, loggedIn, error);
      return Boolean.TRUE;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      IsLoggedInResponseHandler handler = new IsLoggedInResponseHandler(this.serviceType, this.callback, this.login, completion);
      handler.response = value;
      return (Continuation)handler;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((IsLoggedInResponseHandler)this.create((JSResponse)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }
}
