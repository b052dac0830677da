/*
 * Handles a press of the primary button on the timeline screen of ValleBexRiskViewModel, as a
 * coroutine body that never suspends. It records an analytics pair and then passes a new
 * ShowNextScreenCoroutine for the same view model to the next step. create copies only the
 * view-model reference, so each invoke gets a fresh instance.
 */
package app.onboarding3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/* compiled from: ValleBexTimelineViewModel.kt */
@DebugMetadata(c = "com.dorlalin.logic.viewmodel.onboarding.v3.ValleBexTimelineViewModel$onPrimaryCtaClicked$1", f = "ValleBexTimelineViewModel.kt", l = {}, m = "invokeSuspend")
public final class ValleBexPrimaryCtaLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ValleBexRiskViewModel viewModel;

    public ValleBexPrimaryCtaLambda(ValleBexRiskViewModel viewModel, Continuation<? super ValleBexPrimaryCtaLambda> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ValleBexPrimaryCtaLambda(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ValleBexPrimaryCtaLambda) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        am.o_2.i1(result);
        // Tracked before the next-screen step, so the event is recorded even if that step throws.
        this.viewModel.analyticsManager.trackNamedPair("valleBexTimeline:next", "onboarding");
        // The view model is handed to ShowNextScreenCoroutine with a null continuation. This body
        // returns Unit right after the call.
        androidx.activity.s_2.L0(androidx.constraintlayout.widget.i_2.e0(this.viewModel), null, null, new ShowNextScreenCoroutine(this.viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
