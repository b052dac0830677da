/*
 * Suspend lambda that runs as one step without suspending. It passes a value derived from its view
 * model and a new OnNextClickedLambda with a null completion to a helper, then returns Unit.
 * create makes a fresh copy for each completion, and invoke creates that copy and runs it at once.
 */
package scan;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.scan.ScanViewModel$recommendationObserver$1$onServiceDisconnected$1", f = "ScanViewModel.kt", l = {}, m = "invokeSuspend")
public final class ServiceDisconnectedLambda extends SuspendLambda implements Function2 {
    public final ScanViewModel viewModel;

    public ServiceDisconnectedLambda(ScanViewModel this$0, Continuation<? super ServiceDisconnectedLambda> continuation) {
        // An arity of 2 covers the scope and the continuation passed to invoke.
        super(2, (Continuation) continuation);
        this.viewModel = this$0;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each launch gets its own instance bound to the same view model.
        return (Continuation<Unit>) (Continuation) new ServiceDisconnectedLambda(this.viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((ServiceDisconnectedLambda) (Object) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        am.o_2.i1($result);
        // The same view model both supplies the scope value and is captured by the new
        // OnNextClickedLambda.
        ScanViewModel scanViewModel = this.viewModel;
        // Launches the next-step coroutine in the view model's scope
        androidx.activity.s_2.L0(androidx.constraintlayout.widget.i_2.e0(scanViewModel), null, null, new OnNextClickedLambda(scanViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
