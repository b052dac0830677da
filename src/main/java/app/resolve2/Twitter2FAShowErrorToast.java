package app.resolve2;

import android.widget.Toast;

import com.dorlalin.R;

import coroutines.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.dorlalin.logic.resolve.Twitter2FAResolveTask$showErrorToastMessage$2", f = "Twitter2FAResolveTask.kt", l = {}, m = "invokeSuspend")
public final class Twitter2FAShowErrorToast extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final Twitter2FAResolveTask task;
    public final String message;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each invocation gets a fresh instance holding the same task and message.
        return (Continuation<Unit>) (Continuation) new Twitter2FAShowErrorToast(this.task, this.message, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((Twitter2FAShowErrorToast) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public Twitter2FAShowErrorToast(Twitter2FAResolveTask twitter2FAResolveTask, String str, Continuation<? super Twitter2FAShowErrorToast> continuation) {
        super(2, (Continuation) continuation);
        this.task = twitter2FAResolveTask;
        this.message = str;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure($result);
        // reads the task class's static state; the value is not used
        int companionState = Twitter2FAResolveTask.COMPANION_STATE;

        // Duration 0 is Toast.LENGTH_SHORT. Toast needs a thread with a Looper, normally the main
        // thread.
        Toast.makeText(this.task.context, this.task.context.getString(R.string.two_fa_js_error_toast_message, this.task.serviceType.getType()), 0).show();
        // Runs after the toast is queued. The task fails with this message, not with the toast
        // text.
        this.task.fail(this.message);
        return Unit.INSTANCE;
    }
}
