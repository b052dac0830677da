/*
 * Coroutine body that refreshes IdTheftFormViewModel's form. It publishes null and then a freshly
 * built form, with no suspension between the two calls. create binds a new copy to the same view
 * model, and invoke runs it with Unit.
 */
package app.onboarding3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.onboarding.v3.RiskIDTheftFormViewModel$viewState$1$1", f = "RiskIDTheftFormViewModel.kt", l = {}, m = "invokeSuspend")
public final class RiskIDTheftFormStateContinuation extends SuspendLambda implements Function2 {
    public final IdTheftFormViewModel viewModel;

    public RiskIDTheftFormStateContinuation(IdTheftFormViewModel idTheftFormViewModel, Continuation<? super RiskIDTheftFormStateContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = idTheftFormViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RiskIDTheftFormStateContinuation(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RiskIDTheftFormStateContinuation) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons $COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        am.o_2.i1($result);
        // The two calls run in this order, so the built form is always the last value passed to
        // publishState in this body, never the null.
        IdTheftFormViewModel.publishState(this.viewModel, null);
        // buildIdTheftForm runs only after the null has been published, and it receives false as
        // its second argument.
        IdTheftFormViewModel.publishState(this.viewModel, IdTheftFormViewModel.buildIdTheftForm(this.viewModel, false));
        return Unit.INSTANCE;
    }
}
