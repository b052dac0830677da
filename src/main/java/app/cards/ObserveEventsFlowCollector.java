/*
 * Hands each item of the flow started by ObserveEventsFlowAction to the view model as a
 * CategoryScreenEvent. onEach calls invoke, which copies this instance through create with the
 * item stored in p1. invokeSuspend on the copy casts p1 and passes it to applyPartialState without
 * suspending.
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
        c = "com.dorlalin.logic.viewmodel.protection.ProtectionCategoryViewModel$observeEventsFlow$1$1",
        f = "ProtectionCategoryViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ObserveEventsFlowCollector extends SuspendLambda implements Function2 {

    // Set only on copies made by create; null on the template instance that onEach holds.
    public Object p1;
    public final ProtectionCategoryViewModel viewModel;

    public ObserveEventsFlowCollector(ProtectionCategoryViewModel viewModel, Continuation<? super ObserveEventsFlowCollector> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object p1, Continuation<?> completion) {
        ObserveEventsFlowCollector collector = new ObserveEventsFlowCollector(viewModel, (Continuation) completion);
        // Giving every item its own copy keeps one item's value from overwriting another's in the
        // shared template.
        collector.p1 = p1;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ObserveEventsFlowCollector) (Object) create((CategoryScreenEvent) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        // An item that is not a CategoryScreenEvent has already failed the cast in invoke.
        CategoryScreenEvent event = (CategoryScreenEvent) this.p1;
        this.viewModel.applyPartialState(event);
        return Unit.INSTANCE;
    }

}
