/*
 * Suspending step invoked with a contact data leaks map: it stores the map on the SearchViewModel
 * and publishes a copy of the current SearchModel carrying those leaks. When the view model has no
 * model it does nothing. create builds a fresh instance holding the incoming map in result, and
 * invoke chains create with invokeSuspend.
 */
package search;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import l1.w_2;

import app.search.SearchModel;
import app.search.SearchScreenState;

@DebugMetadata(
        c = "com.dorlalin.logic.viewmodel.search.SearchViewModel$fetchContactDataLeaks$1",
        f = "SearchViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FetchContactDataLeaksContinuation extends SuspendLambda implements Function2 {

    public Object result;

    public final SearchViewModel viewModel;

    public FetchContactDataLeaksContinuation(
            SearchViewModel viewModel,
            Continuation<? super FetchContactDataLeaksContinuation> uCont
    ) {
        super(2, (Continuation) uCont);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        FetchContactDataLeaksContinuation continuation =
                new FetchContactDataLeaksContinuation(viewModel, (Continuation) completion);

        // The map is kept here because invokeSuspend receives only the resume value, not the map.
        continuation.result = value;
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    public final Object invoke(Object leaks, Object completion) {
        return ((FetchContactDataLeaksContinuation) (Object) create((Map) leaks, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        am.o_2.i1($result);
        Map leaks = (Map) this.result;
        SearchModel model = SearchViewModel.getSearchState(viewModel).model;

        // Without a model there is nothing to update, so the leaks map is not stored on the view
        // model either.
        if (model != null) {
            viewModel.contactDataLeaksMap = leaks;

            // The published model gets its own map, filled through putAll, separate from the one
            // stored in contactDataLeaksMap.
            w_2 leaksCopy = new w_2<>();
            leaksCopy.putAll(leaks);
            SearchModel updated = SearchModel.copy(model, false, false, leaksCopy, 47);
            viewModel.publishState(new SearchScreenState.ScreenModel(updated));
        }

        return Unit.INSTANCE;
    }

}
