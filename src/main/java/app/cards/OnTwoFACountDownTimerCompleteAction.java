/*
 * Forwards one CategoryScreenEvent to the view model's applyPartialState. invoke casts the first
 * argument to CategoryScreenEvent and calls create, which makes a new instance holding that event
 * in p1. invokeSuspend on that instance reads p1 back, applies it and returns Unit without
 * suspending. Because the state lives on the copy, the instance handed to callers stays unchanged
 * and can be invoked again.
 */
package app.cards;

import app.category.CategoryScreenEvent;
import coroutines.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.dorlalin.logic.viewmodel.protection.ProtectionCategoryViewModel$onTwoFACountDownTimerComplete$1",
        f = "ProtectionCategoryViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OnTwoFACountDownTimerCompleteAction extends SuspendLambda implements Function2 {

    // Null on the instance callers hold; filled only on the copy that create returns.
    public Object p1;
    public final ProtectionCategoryViewModel viewModel;

    public OnTwoFACountDownTimerCompleteAction(ProtectionCategoryViewModel viewModel, Continuation<? super OnTwoFACountDownTimerCompleteAction> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object p1, Continuation<?> completion) {
        OnTwoFACountDownTimerCompleteAction action = new OnTwoFACountDownTimerCompleteAction(viewModel, (Continuation) completion);
        action.p1 = p1;
        return (Continuation<Unit>) (Continuation) action;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((OnTwoFACountDownTimerCompleteAction) (Object) create((CategoryScreenEvent) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        // A null event passes both casts, so applyPartialState can receive null.
        CategoryScreenEvent event = (CategoryScreenEvent) this.p1;
        this.viewModel.applyPartialState(event);
        return Unit.INSTANCE;
    }

}
