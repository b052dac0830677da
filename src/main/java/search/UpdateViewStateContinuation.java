/*
 * Holds the locals of SearchViewModel.loadSearchState across a suspension: the view model, card
 * flag, query, contacts and model. On resumption invokeSuspend stores the result, marks the label
 * and re-enters loadSearchState with this same object.
 */
package search;

import java.util.List;

import app.search.SearchModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorlalin.logic.viewmodel.search.SearchViewModel",
        f = "SearchViewModel.kt",
        l = { 124 },
        m = "updateViewState"
)
public final class UpdateViewStateContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final SearchViewModel owner;

    public SearchViewModel viewModel;

    public boolean showContactsCard;

    public String query;

    public List contacts;

    public SearchModel state;

    public UpdateViewStateContinuation(
            SearchViewModel owner, Continuation<? super UpdateViewStateContinuation> uCont) {
        super((Continuation) uCont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object r) {
        this.result = r;
        // Setting the sign bit of label marks this object as resuming while the low bits keep the
        // saved label.
        this.label |= Integer.MIN_VALUE;
        return SearchViewModel.loadSearchState(owner, false, null, null, this);
    }
}
