/*
 * Carries a SettingsViewModel and a boolean into a one-step suspend body that calls
 * refreshSettings with that boolean and returns Unit. invoke gets a copy from create, which keeps
 * both values but drops the CoroutineScope, and then runs that copy.
 */
package app.settings.actions;

import continuation.Continuation;

import continuation.impl.DebugMetadata;
import continuation.impl.SuspendLambda;

import coroutine.CoroutineSingletons;

import coroutines.util.CoroutineUtils;

import functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import result.Unit;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.settings.SettingsViewModel$onFragmentReturnedARefresh$1", f = "SettingsViewModel.kt", l = {}, m = "invokeSuspend")
public final class RefreshLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SettingsViewModel viewModel;
    // Fixed at construction and passed unchanged to refreshSettings; create copies it, so every
    // run of this lambda uses the same value.
    public final boolean refreshed;

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        int defaultFlag = SettingsViewModel.DEFAULT_FLAG;
        viewModel.refreshSettings(this.refreshed);
        return Unit.INSTANCE;
    }

    public RefreshLambda(SettingsViewModel settingsViewModel, boolean z, Continuation<? super RefreshLambda> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = settingsViewModel;
        this.refreshed = z;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope passed in as obj is ignored, since invokeSuspend needs only the view model and
        // the flag.
        return (Continuation) new RefreshLambda(this.viewModel, this.refreshed, (Continuation) continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
