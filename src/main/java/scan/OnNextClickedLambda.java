/*
 * Suspend lambda that, each time it runs, calls refreshRiskItems(true, false) on its view model
 * and finishes with Unit without suspending. create builds a fresh copy bound to the same view
 * model for each completion. invoke creates that copy and runs it straight away, casting the first
 * argument to CoroutineScope and the second to Continuation.
 */
package scan;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.scan.ScanViewModel$onNextClicked$1", f = "ScanViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnNextClickedLambda extends SuspendLambda implements Function2 {
    public final ScanViewModel viewModel;

    public OnNextClickedLambda(ScanViewModel this$0, Continuation<? super OnNextClickedLambda> continuation) {
        // An arity of 2 covers the scope and the continuation passed to invoke.
        super(2, (Continuation) continuation);
        this.viewModel = this$0;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Returns a new instance rather than reusing this one, so each run has its own coroutine
        // state.
        return (Continuation<Unit>) (Continuation) new OnNextClickedLambda(this.viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((OnNextClickedLambda) (Object) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        am.o_2.i1($result);
        // The lambda has no suspension point, so the refresh runs to the end on its first step.
        this.viewModel.refreshRiskItems(true, false);
        return Unit.INSTANCE;
    }
}
