/*
 * Pushes a Show2FACopiedView event, built with null, into the view model's state through
 * applyPartialState. It runs as a suspend block with a CoroutineScope receiver: invoke casts the
 * first argument to CoroutineScope, and create makes a fresh instance that ignores that scope.
 * invokeSuspend then applies the event and returns Unit without suspending.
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
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.dorlalin.logic.viewmodel.protection.ProtectionCategoryViewModel$onTwoFABannerDismissed$1",
        f = "ProtectionCategoryViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OnTwoFABannerDismissedAction extends SuspendLambda implements Function2 {

    public final ProtectionCategoryViewModel viewModel;

    public OnTwoFABannerDismissedAction(ProtectionCategoryViewModel viewModel, Continuation<? super OnTwoFABannerDismissedAction> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is dropped because the block reads nothing from the scope.
        return (Continuation<Unit>) (Continuation) new OnTwoFABannerDismissedAction(viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((OnTwoFABannerDismissedAction) (Object) create((CoroutineScope) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        // A new event object is built on each run, so no event instance is shared between calls.
        CategoryScreenEvent event = new CategoryScreenEvent.Show2FACopiedView(null);
        this.viewModel.applyPartialState(event);
        return Unit.INSTANCE;
    }

}
