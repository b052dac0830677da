/*
 * Runs the click on the home screen's notification card as a coroutine body for
 * HomeScreenViewModel. It records an analytics submit, then on API level 33 and up, where
 * POST_NOTIFICATIONS is a runtime permission, marks the sheet visible and posts a request for that
 * permission; on older versions it clears the card's preference flag and refreshes the home screen
 * instead.
 */
package app.home4;

import android.os.Build;
import app.event.EventsObservable;
import app.events2.RequestPermissionsEvent;
import continuation.Continuation;
import coroutine.CoroutineSingletons;
import coroutine.jvm.DebugMetadata;
import coroutine.jvm.SuspendLambda;
import coroutines.util.CoroutineUtils;
import functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import result.Unit;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.home.HomeScreenViewModel$onNotificationCardClicked$1", f = "HomeScreenViewModel.kt", l = {}, m = "invokeSuspend")
public final class NotificationCardClickedContinuation extends SuspendLambda implements Function2 {
    public final HomeScreenViewModel viewModel;

    public NotificationCardClickedContinuation(HomeScreenViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept; the body only needs the view model.
        return new NotificationCardClickedContinuation(viewModel, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((NotificationCardClickedContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure($result);
        HomeScreenViewModel viewModel = this.viewModel;
        viewModel.analyticsManager.trackSubmit("enableMonitoring");
        if (Build.VERSION.SDK_INT >= 33) {
            viewModel.isSheetVisible = true;
            EventsObservable.post(new RequestPermissionsEvent(new String[]{"android.permission.POST_NOTIFICATIONS"}));
        } else {
            // Below API 33 there is no notification permission to ask for, so the card's flag is
            // set to false straight away and the home screen refreshed afterwards.
            viewModel.preferences.edit().putBoolean("notificationHomeScreenCardId", false).apply();
            viewModel.refreshHomeScreen();
        }
        return Unit.INSTANCE;
    }
}
