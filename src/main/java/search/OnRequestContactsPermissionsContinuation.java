/*
 * Handles a request for contacts permission: when a search model exists it publishes an updated
 * copy, then it records two analytics entries tagged "search" and posts a RequestPermissionsEvent
 * for READ_CONTACTS through EventsObservable. The analytics and the event run even with no model,
 * so the request is posted regardless of screen state.
 */
package search;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.analytics2.AnalyticsTracker;
import app.event.EventsObservable;
import app.events2.RequestPermissionsEvent;
import app.search.SearchModel;
import app.search.SearchScreenState;

@DebugMetadata(
        c = "com.dorlalin.logic.viewmodel.search.SearchViewModel$onRequestContactsPermissions$1",
        f = "SearchViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OnRequestContactsPermissionsContinuation extends SuspendLambda
        implements Function2 {

    public final SearchViewModel viewModel;

    public OnRequestContactsPermissionsContinuation(
            SearchViewModel viewModel,
            Continuation<? super OnRequestContactsPermissionsContinuation> uCont
    ) {
        super(2, (Continuation) uCont);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new OnRequestContactsPermissionsContinuation(viewModel, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object p1, Object uCont) {
        return ((OnRequestContactsPermissionsContinuation) (Object) this.create((CoroutineScope) p1, (Continuation) uCont))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        am.o_2.i1($result);

        SearchModel model = SearchViewModel.getSearchState(viewModel).model;
        if (model != null) {
            // Unlike the hide and leaks steps, this copy passes true as its first flag and false
            // as the second.
            SearchModel updated = SearchModel.copy(
                    model,
                    true,
                    false,
                    null,
                    59
            );

            viewModel.publishState(new SearchScreenState.ScreenModel(updated));
        }

        AnalyticsTracker analytics = viewModel.analyticsManager;
        analytics.trackPair("contactPermission:jumbo", "search");
        analytics.trackError("contactPermission", "search");
        // Posted last, after the model update has been handed to publishState and the analytics
        // calls have been made.
        EventsObservable.post(
                new RequestPermissionsEvent(
                        new String[] { "android.permission.READ_CONTACTS" }
                )
        );

        return Unit.INSTANCE;
    }

}
