/*
 * Applies a CategoryScreenEvent to the view model's state. invoke checks by casting that the first
 * argument is a CategoryScreenEvent, then create builds a new PullFamilyStateAction with that
 * event in p1. invokeSuspend on the new object passes p1 to applyPartialState and returns Unit at
 * once, with no suspension point.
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
        c = "com.dorlalin.logic.viewmodel.protection.ProtectionCategoryViewModel$pullFamilyStateAndRefreshFamilyScreen$1",
        f = "ProtectionCategoryViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class PullFamilyStateAction extends SuspendLambda implements Function2 {

    // Holds the event for one run; the template instance keeps it null.
    public Object p1;
    public final ProtectionCategoryViewModel viewModel;

    public PullFamilyStateAction(ProtectionCategoryViewModel viewModel, Continuation<? super PullFamilyStateAction> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object p1, Continuation<?> completion) {
        PullFamilyStateAction action = new PullFamilyStateAction(viewModel, (Continuation) completion);
        // Storing the event on the copy rather than on this instance lets the same template serve
        // overlapping calls.
        action.p1 = p1;
        return (Continuation<Unit>) (Continuation) action;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PullFamilyStateAction) (Object) create((CategoryScreenEvent) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        CategoryScreenEvent event = (CategoryScreenEvent) this.p1;
        this.viewModel.applyPartialState(event);
        return Unit.INSTANCE;
    }

}
