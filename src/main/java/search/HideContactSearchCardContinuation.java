/*
 * Suspending action that hides the contact search card: it writes false to the
 * "showContactSearchCard" preference and, when a search model is present, publishes an updated
 * copy of it. The preference is written even with no model, so the choice persists for later reads
 * of that key, such as the permission-granted step.
 */
package search;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.search.SearchModel;
import app.search.SearchScreenState;
import app.search.SearchViewState;

@DebugMetadata(
        c = "com.dorlalin.logic.viewmodel.search.SearchViewModel$hideContactSearchCard$1",
        f = "SearchViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class HideContactSearchCardContinuation extends SuspendLambda
        implements Function2 {

    public final SearchViewModel viewModel;

    public HideContactSearchCardContinuation(
            SearchViewModel viewModel,
            Continuation<? super HideContactSearchCardContinuation> uCont
    ) {
        super(2, (Continuation) uCont);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The incoming scope value is ignored; each run gets a new instance bound to the same view
        // model.
        return (Continuation<Unit>) (Continuation) (new HideContactSearchCardContinuation(viewModel, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object p1, Object completion) {
        return ((HideContactSearchCardContinuation) (Object) this.create((CoroutineScope) p1, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        am.o_2.i1($result);

        // apply() makes the value visible to readers of these preferences at once and writes it to
        // disk asynchronously.
        viewModel.prefs.edit().putBoolean("showContactSearchCard", false).apply();

        SearchModel model = ((SearchViewState) viewModel.getState()).model;
        if (model != null) {
            SearchModel updated = SearchModel.copy(
                    model,
                    false,
                    false,
                    null,
                    55
            );

            viewModel.publishState(new SearchScreenState.ScreenModel(updated));
        }

        return Unit.INSTANCE;
    }
}
