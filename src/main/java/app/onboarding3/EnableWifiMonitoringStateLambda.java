/*
 * Handles each AlleVexStateUpdatedEvent for the Wi-Fi monitoring screen's view state. invoke
 * copies the lambda through create, which binds the event to the new copy, and then runs
 * invokeSuspend on that copy. The body finishes at once without suspending and returns Unit.
 */
package app.onboarding3;

import app.events2.AlleVexStateUpdatedEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* compiled from: EnableWifiMonitoringViewModel.kt */
@DebugMetadata(c = "com.dorlalin.logic.viewmodel.onboarding.v3.EnableWifiMonitoringViewModel$viewState$1$1", f = "EnableWifiMonitoringViewModel.kt", l = {}, m = "invokeSuspend")
public final class EnableWifiMonitoringStateLambda extends SuspendLambda implements Function2<AlleVexStateUpdatedEvent, Continuation<? super Unit>, Object> {
    // Holds the AlleVexStateUpdatedEvent passed to create. Each event gets its own instance.
    public Object result;
    // Passed to every copy made by create, so every copy refers to the same view model.
    public final EnableWifiMonitoringViewModel viewModel;

    public EnableWifiMonitoringStateLambda(EnableWifiMonitoringViewModel enableWifiMonitoringViewModel, Continuation<? super EnableWifiMonitoringStateLambda> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = enableWifiMonitoringViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        EnableWifiMonitoringStateLambda enableWifiMonitoringStateLambda = new EnableWifiMonitoringStateLambda(this.viewModel, (Continuation) continuation);
        enableWifiMonitoringStateLambda.result = obj;
        return (Continuation<Unit>) (Continuation) enableWifiMonitoringStateLambda;
    }

    @Override
    public final Object invoke(AlleVexStateUpdatedEvent alleVexStateUpdatedEvent, Continuation<? super Unit> continuation) {
        return ((EnableWifiMonitoringStateLambda) (Object) create(alleVexStateUpdatedEvent, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        am.o_2.i1(result);
        return Unit.INSTANCE;
    }
}
