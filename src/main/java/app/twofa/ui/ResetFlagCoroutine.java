/*
 * Builds a two-argument suspend lambda that, when run, resets a text-field state and clears a
 * Boolean flag, provided the enabled value captured at construction is true. invoke() makes a
 * fresh copy through create() and runs its body with Unit, so the captured values are carried into
 * each run unchanged. The body never suspends and always returns Unit, whether or not it acted.
 */
package app.twofa.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// When enabled, calls b() on the captured text field object and sets the flag state to false.
@DebugMetadata(c = "com.dorlalin.composable.vault.VelreVanManualScreenKt$OutlinedTextField$1$1$4$1", f = "VelreVanManualScreen.kt", l = {}, m = "invokeSuspend")
public final class ResetFlagCoroutine extends SuspendLambda implements Function2 {
    // Fixed at construction; create() copies it, so a launched copy cannot see a later change.
    public final boolean enabled;
    // The Boolean state that invokeSuspend sets to false.
    public final c1.o1_2<Boolean> flagState;
    // The object whose b() is called before the flag is cleared.
    public final q1.q_2 textFieldState;

    @Override
    public final Object invoke(Object $this$transform, Object p2) {
        // Builds a new instance through create() and runs that, not this one, so each invocation
        // starts from a fresh copy with the same captured values.
        return ((ResetFlagCoroutine) (Object) create((CoroutineScope) $this$transform, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        am.o_2.i1(obj);
        if (this.enabled) {
            // b() runs before the flag is set, so within this thread anything reading the flag
            // after the body sees false only once b() has returned.
            this.textFieldState.b();
            this.flagState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    // The arity 2 passed to the superclass matches Function2, whose invoke takes the scope and the
    // continuation.
    public ResetFlagCoroutine(boolean enabled, q1.q_2 textFieldState, c1.o1_2<Boolean> mutableState, Continuation<? super ResetFlagCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.enabled = enabled;
        this.textFieldState = textFieldState;
        this.flagState = mutableState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies the three captured values into a new instance bound to the given continuation;
        // the first argument is ignored.
        return (Continuation<Unit>) (Continuation) new ResetFlagCoroutine(this.enabled, this.textFieldState, this.flagState, (Continuation) continuation);
    }
}
