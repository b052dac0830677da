/*
 * Calls the view model's googleDriveRepository.syncData once when run and returns Unit in one
 * step. Its body matches the PlainEvent observer in this package, but its invoke receives a
 * CoroutineScope instead of an event, and it ignores that scope.
 */
package app.activity;

import continuation.Continuation;

import continuation.impl.DebugMetadata;
import continuation.impl.SuspendLambda;

import coroutine.CoroutineSingletons;

import coroutines.util.CoroutineUtils;

import functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import result.Unit;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.app.AppActivityViewModel$syncGoogleDrive2FAData$1", f = "AppActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class SyncGoogleDrive2faLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AppActivityViewModel viewModel;

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        viewModel.googleDriveRepository.syncData();
        return Unit.INSTANCE;
    }

    public SyncGoogleDrive2faLambda(AppActivityViewModel AppActivityViewModel, Continuation<? super SyncGoogleDrive2faLambda> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = AppActivityViewModel;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is not kept; only viewModel carries over to the new instance that
        // invoke then runs.
        return (Continuation) new SyncGoogleDrive2faLambda(this.viewModel, (Continuation) continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((SyncGoogleDrive2faLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
