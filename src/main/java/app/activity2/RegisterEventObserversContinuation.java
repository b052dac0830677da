/*
 * Coroutine body that replays the activity's queued snackbar messages. It walks every event in the
 * SnackbarQueue pending list, shows each one against the activity, and finishes with Unit. invoke
 * builds a new instance through create for the given scope and continuation and runs it at once,
 * so each call starts from a fresh object.
 */
package app.activity2;

import java.util.Iterator;

import com.dorlalin.AppActivity;

import app.events2.ShowMessageEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.ui.widgets.SnackbarQueue;

@DebugMetadata(c = "com.dorlalin.AppActivity$registerEventObservers$3", f = "AppActivity.kt", l = {}, m = "invokeSuspend")
public final class RegisterEventObserversContinuation extends SuspendLambda implements Function2 {
    public final AppActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RegisterEventObserversContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public RegisterEventObserversContinuation(AppActivity appActivity, Continuation<? super RegisterEventObserversContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.activity = appActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RegisterEventObserversContinuation(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was started with a failure result, so no message is shown in
        // that case.
        ResultKt.throwOnFailure(obj);
        SnackbarQueue snackbarQueue = this.activity.jobTracker;
        snackbarQueue.getClass();
        // Events are shown in the pending list's own order, and this loop never removes any of
        // them.
        Iterator<ShowMessageEvent> it = snackbarQueue.pendingEvents.iterator();
        while (it.hasNext()) {
            snackbarQueue.show(it.next(), this.activity);
        }
        return Unit.INSTANCE;
    }
}
