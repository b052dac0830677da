/*
 * Runs each time a PlainEvent is passed to invoke. It ignores what the event contains, asks the
 * view model's googleDriveRepository to syncData, and returns Unit in one step without suspending.
 */
package app.activity;

import app.events2.PlainEvent;

import continuation.Continuation;

import continuation.impl.DebugMetadata;
import continuation.impl.SuspendLambda;

import coroutine.CoroutineSingletons;

import coroutines.util.CoroutineUtils;

import functions.Function2;

import result.Unit;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.app.AppActivityViewModel$initObservers$2", f = "AppActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class InitObserversLambda extends SuspendLambda implements Function2<PlainEvent, Continuation<? super Unit>, Object> {
    public final AppActivityViewModel viewModel;

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        viewModel.googleDriveRepository.syncData();
        return Unit.INSTANCE;
    }

    public InitObserversLambda(AppActivityViewModel AppActivityViewModel, Continuation<? super InitObserversLambda> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = AppActivityViewModel;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The event argument is dropped; the new instance keeps only the view model, which is all
        // invokeSuspend reads.
        return (Continuation) new InitObserversLambda(this.viewModel, (Continuation) continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // Each call works on a fresh instance from create, so no run changes this object's state.
        return ((InitObserversLambda) (Object) create((PlainEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
