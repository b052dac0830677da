/*
 * Wraps the handling of one AppEvent for HomeScreenViewModel as a coroutine lambda of two
 * arguments, the event and a continuation. invoke builds a fresh instance through create, which
 * stores the event in value, then runs invokeSuspend, which passes the event and view model to a
 * new EventReceivedLambda and returns Unit.
 */
package app.home4;

import app.event.AppEvent;
import continuation.Continuation;
import coroutine.CoroutineSingletons;
import coroutine.jvm.DebugMetadata;
import coroutine.jvm.SuspendLambda;
import coroutines.util.CoroutineUtils;
import functions.Function2;
import result.Unit;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.home.HomeScreenViewModel$addRefreshObservers$2", f = "HomeScreenViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddRefreshObserversContinuation extends SuspendLambda implements Function2 {
    public final HomeScreenViewModel viewModel;

    public AddRefreshObserversContinuation(HomeScreenViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AddRefreshObserversContinuation addRefreshObserversContinuation = new AddRefreshObserversContinuation(viewModel, continuation);
        // Each call to create gets its own instance, so each event is held by a separate object
        // for invokeSuspend to read back.
        addRefreshObserversContinuation.value = obj;
        return addRefreshObserversContinuation;
    }

    @Override // functions.Function2
    public final Object invoke(Object appEvent, Object continuation) {
        AddRefreshObserversContinuation addRefreshObserversContinuation = (AddRefreshObserversContinuation) create((AppEvent) appEvent, (Continuation) continuation);
        Unit uUnit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped and Unit returned, which matches what
        // invokeSuspend itself returns.
        addRefreshObserversContinuation.invokeSuspend(uUnit);
        return uUnit;
    }

    public Object value;

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure($result);
        AppEvent appEvent = (AppEvent) this.value;
        HomeScreenViewModel homeScreenViewModel = this.viewModel;
        // Handle the received event in the view model's scope.
        androidx.activity.s_2.L0(androidx.constraintlayout.widget.i_2.e0(homeScreenViewModel), null, null, new EventReceivedLambda(appEvent, homeScreenViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
