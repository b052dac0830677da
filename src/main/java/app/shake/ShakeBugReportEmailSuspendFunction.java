/*
 * Suspend lambda exposed as a two-argument function. Each invoke creates a fresh instance and runs
 * its body at once. The body only rethrows a failed result passed to it and otherwise completes
 * with Unit, so it never suspends.
 */
package app.shake;

import continuation.Continuation;

import coroutine.CoroutineSingletons;

import coroutines.util.CoroutineUtils;

import functions.Function2;

import result.Unit;

import suspending.DebugMetadata;
import suspending.SuspendLambda;

@DebugMetadata(c = "com.dorlalin.ui.shake.ShakeDetectionBugReportFragment$Companion$sendBugReportEmail$2", f = "ShakeDetectionBugReportFragment.kt", l = {}, m = "invokeSuspend")
public final class ShakeBugReportEmailSuspendFunction extends SuspendLambda implements Function2 {
    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A result that carries a failure is rethrown here; any other value falls through to the
        // Unit return.
        CoroutineUtils.throwOnFailure($result);
        return Unit.INSTANCE;
    }

    public ShakeBugReportEmailSuspendFunction(Continuation<? super ShakeBugReportEmailSuspendFunction> $completion) {
        // An arity of 2 matches Function2, whose two arguments are the scope and the completion
        // that invoke receives.
        super(2, $completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // Ignores value and builds a new instance bound to the given continuation.
        return (Continuation<Unit>) (Continuation) new ShakeBugReportEmailSuspendFunction((Continuation) $completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument is ignored, and Unit is passed as the starting result, so
        // invokeSuspend runs to completion immediately.
        return new ShakeBugReportEmailSuspendFunction((Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }
}
