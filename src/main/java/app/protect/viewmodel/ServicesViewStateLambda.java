/*
 * Coroutine lambda that reacts to a ServiceToggleEvent by passing a new LoadAppsListCoroutine for
 * the same view model to s_2.L0, together with i_2.e0 of that view model. The event value itself
 * is never read, so every event leads to the same call.
 */
package app.protect.viewmodel;

import androidx.activity.s_2;
import androidx.constraintlayout.widget.i_2;

import coroutines.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.events2.ServiceToggleEvent;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.protect.ServicesViewModel$viewState$1", f = "ServicesViewModel.kt", l = {}, m = "invokeSuspend")
public final class ServicesViewStateLambda extends SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final ServicesViewModel viewModel;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance through create and runs it at once, so each event gets
        // its own lambda object.
        return ((ServicesViewStateLambda) (Object) create((ServiceToggleEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);

        final ServicesViewModel viewModel = this.viewModel;

        // getClass throws a NullPointerException here if viewModel is null, before anything is
        // passed on.
        viewModel.getClass();
        s_2.L0(i_2.e0(viewModel), null, null,
                new LoadAppsListCoroutine(viewModel, null), 3);

        // The body passes no continuation onward, so it finishes in one pass and returns Unit
        // instead of suspending.
        return Unit.INSTANCE;
    }

    public ServicesViewStateLambda(ServicesViewModel servicesViewModel, Continuation<? super ServicesViewStateLambda> continuation) {
        // Arity 2 matches Function2: the event and the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = servicesViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only the view model carries over to the new instance; the event argument obj is dropped.
        return (Continuation<Unit>) (Continuation) new ServicesViewStateLambda(this.viewModel, (Continuation) continuation);
    }
}
