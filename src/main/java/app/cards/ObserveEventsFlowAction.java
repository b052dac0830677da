/*
 * Starts watching the protection category's 2FA screen data when invoked with a ServiceTypeEvent
 * and a continuation. invokeSuspend builds a flow from the view model's myWork2faScreenUseCase
 * with RefreshAuthCodesUseCase.Params(false, true). It wraps that flow with onEach, so each item
 * goes to an ObserveEventsFlowCollector, and launches collection in the view model's
 * viewModelScope. The event argument only has to pass the cast; it is never stored or read. The
 * call returns Unit at once, because collection runs in its own coroutine.
 */
package app.cards;

import androidx.lifecycle.ViewModelKt;
import app.events2.ServiceTypeEvent;
import app.pvs.loading.ScopedFlowSource;
import app.twofa.refresh.RefreshAuthCodesUseCase;
import coroutines.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(
        c = "com.dorlalin.logic.viewmodel.protection.ProtectionCategoryViewModel$observeEventsFlow$1",
        f = "ProtectionCategoryViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ObserveEventsFlowAction extends SuspendLambda implements Function2 {

    public final ProtectionCategoryViewModel viewModel;

    public ObserveEventsFlowAction(ProtectionCategoryViewModel viewModel, Continuation<? super ObserveEventsFlowAction> completion) {
        // Arity 2 matches Function2: the event plus the continuation.
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object p1, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ObserveEventsFlowAction(viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call runs on a new instance from create, so this one can serve as a reusable
        // template; p1 must be a ServiceTypeEvent or null, or the cast throws ClassCastException.
        return ((ObserveEventsFlowAction) (Object) create((ServiceTypeEvent) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        ProtectionCategoryViewModel viewModel = this.viewModel;
        Flow<?> flow = ScopedFlowSource.createFlow(
                viewModel.myWork2faScreenUseCase,
                new RefreshAuthCodesUseCase.Params(
                        false,
                        true
                )
        );
        // The Job that launchIn returns is dropped, so collection stops only when viewModelScope
        // is cancelled, and each invocation starts another collector.
        FlowKt.launchIn(FlowKt.onEach(
                flow,
                new ObserveEventsFlowCollector(viewModel, null)
        ), ViewModelKt.getViewModelScope(viewModel));
        return Unit.INSTANCE;
    }

}
