/*
 * Coroutine body run for the primary call-to-action on the breaches timeline. It logs an analytics
 * event, then hands a new DataBreachesShowNextScreenCoroutine for the same view model onward and
 * finishes without suspending. create copies the lambda onto a new continuation, and invoke runs
 * that copy with Unit.
 */
package app.onboarding3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.onboarding.v3.DataBreachesTimelineViewModel$onPrimaryCtaClicked$1", f = "DataBreachesTimelineViewModel.kt", l = {}, m = "invokeSuspend")
public final class DataBreachesPrimaryCtaContinuation extends SuspendLambda implements Function2 {
    public final BreachesTimelineViewModel viewModel;

    public DataBreachesPrimaryCtaContinuation(BreachesTimelineViewModel breachesTimelineViewModel, Continuation<? super DataBreachesPrimaryCtaContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = breachesTimelineViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DataBreachesPrimaryCtaContinuation(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DataBreachesPrimaryCtaContinuation) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons $COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        am.o_2.i1($result);
        // The event is logged before the next coroutine is created, so the log entry already
        // exists even if the following call throws.
        this.viewModel.analyticsManager.logEvent("hackTimeline:reviewHack", "onboarding");
        // The call receives a value derived from the view model, two nulls, the new coroutine and
        // 3, all as they stand. Its return value is ignored, and this body does not suspend on it.
        androidx.activity.s_2.L0(androidx.constraintlayout.widget.i_2.e0(this.viewModel), null, null, new DataBreachesShowNextScreenCoroutine(this.viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
