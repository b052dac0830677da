/*
 * Coroutine body that sets the search rank of every cached contact data-leak item back to zero.
 * create builds a fresh copy bound to the same view model, and invoke runs that copy with Unit.
 * invokeSuspend then does all the work in one pass with no suspension point.
 */
package app.onboarding3;

import app.model.ContactDataLeakItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.onboarding.v3.ContactsDataLeaksListViewModel$clearSearchRankings$2", f = "ContactsDataLeaksListViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClearSearchRankingsContinuation extends SuspendLambda implements Function2 {
    public final ContactDataLeaksListViewModel viewModel;

    public ClearSearchRankingsContinuation(ContactDataLeaksListViewModel contactDataLeaksListViewModel, Continuation<? super ClearSearchRankingsContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = contactDataLeaksListViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClearSearchRankingsContinuation(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearSearchRankingsContinuation) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons $COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        am.o_2.i1($result);
        // Items are changed in place through the cache's values view, so the map keeps all its
        // keys and entries and only each item's searchRank changes. An empty cache leaves nothing
        // to do and the body still completes normally.
        for (ContactDataLeakItem contactDataLeakBreach : this.viewModel.contactDataLeaksCache.values()) {
            contactDataLeakBreach.searchRank = 0;
        }
        // Always returns Unit and never the suspended marker, so a caller sees completion on the
        // first call.
        return Unit.INSTANCE;
    }
}
