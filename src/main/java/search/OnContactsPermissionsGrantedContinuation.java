/*
 * Runs once contacts permission is granted: with a current search model present, it decides
 * whether the contact search card shows, publishes the updated model, then collects the contact
 * data leaks use case as a Flow whose values go to FetchContactDataLeaksContinuation in the view
 * model's scope. Without a model nothing happens, including no leaks fetch.
 */
package search;

import android.content.SharedPreferences;

import androidx.fragment.app.q0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.b0_2;

import app.flow.UseCaseFlows;
import app.interactor.UseCase;
import app.search.SearchModel;
import app.search.SearchScreenState;

@DebugMetadata(
        c = "com.dorlalin.logic.viewmodel.search.SearchViewModel$onContactsPermissionsGranted$1",
        f = "SearchViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OnContactsPermissionsGrantedContinuation extends SuspendLambda implements Function2 {

    public final SearchViewModel viewModel;

    public OnContactsPermissionsGrantedContinuation(
            SearchViewModel viewModel,
            Continuation<? super OnContactsPermissionsGrantedContinuation> uCont
    ) {
        super(2, (Continuation) uCont);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new OnContactsPermissionsGrantedContinuation(viewModel, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object p1, Object uCont) {
        return ((OnContactsPermissionsGrantedContinuation) (Object) this.create((CoroutineScope) p1, (Continuation) uCont))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        am.o_2.i1($result);

        SearchModel model = SearchViewModel.getSearchState(viewModel).model;
        if (model != null) {
            boolean showContactSearchCard;
            // The card is hidden whenever contacts access exists; otherwise the stored preference
            // decides, defaulting to true until HideContactSearchCardContinuation writes false.
            // Example: no access and no stored key gives true; with access it is false regardless
            // of the preference.
            if (!viewModel.contentAccessManager.hasContactsAccess()) {
                SharedPreferences prefs = viewModel.prefs;
                showContactSearchCard = prefs.getBoolean("showContactSearchCard", true);
            } else {
                showContactSearchCard = false;
            }

            // The model is published before the leaks request starts, so the card state appears
            // before any leaks arrive.
            SearchModel updated = SearchModel.copy(model, false, showContactSearchCard, null, 51);
            viewModel.publishState(
                    new SearchScreenState.ScreenModel(updated)
            );

            UseCase.NoParams params = new UseCase.NoParams();

            Flow leaksFlow = UseCaseFlows.asFlow(viewModel.getSearchContactDataLeaksUseCase, params);

            // A null completion is passed because this instance only serves as a template; its
            // create builds a fresh instance for each invocation.
            FetchContactDataLeaksContinuation onLeaks = new FetchContactDataLeaksContinuation(
                    viewModel,
                    null
            );

            q0_2.J(
                    new b0_2(leaksFlow, onLeaks),
                    androidx.constraintlayout.widget.i_2.e0(viewModel)
            );
        }

        return Unit.INSTANCE;
    }
}
