/*
 * Runs the first setup step of the contact data-leak list screen as a coroutine body that never
 * suspends. It records which invite flow opened the screen, and it logs a "myTeam" screen view
 * only for a my-team flow started outside onboarding. It then publishes a state through the view
 * model and asks the view model to reload the contact list with a null argument. The view model
 * and the optional Args are carried unchanged into every copy made by create.
 */
package app.onboarding3;

import app.analytics2.AnalyticsTracker;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/* compiled from: ContactsDataLeaksListViewModel.kt */
@DebugMetadata(c = "com.dorlalin.logic.viewmodel.onboarding.v3.ContactsDataLeaksListViewModel$viewState$1$1", f = "ContactsDataLeaksListViewModel.kt", l = {}, m = "invokeSuspend")
public final class ContactsDataLeaksViewStateLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ContactDataLeaksListViewModel.Args selectedItem;
    public final ContactDataLeaksListViewModel viewModel;

    public ContactsDataLeaksViewStateLambda(ContactDataLeaksListViewModel viewModel, ContactDataLeaksListViewModel.Args args, Continuation<? super ContactsDataLeaksViewStateLambda> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.selectedItem = args;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ContactsDataLeaksViewStateLambda(this.viewModel, this.selectedItem, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ContactsDataLeaksViewStateLambda) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        am.o_2.i1(result);
        AnalyticsTracker analyticsTracker = this.viewModel.analyticsManager;
        ContactDataLeaksListViewModel.Args args = this.selectedItem;
        String inviteFlow;
        // A null Args and a null inviteFlow both fall back to "onboarding". For example, Args with
        // inviteFlow "settings" tracks "settings", while no Args tracks "onboarding".
        if (args == null || (inviteFlow = args.inviteFlow) == null) {
            inviteFlow = "onboarding";
        }
        analyticsTracker.trackMessage(inviteFlow);
        // Needs a non-null Args whose isOnboarding is false. With null Args the screen log is
        // skipped, even in a my-team flow.
        if (this.viewModel.isMyTeamFlow() && (args != null && !args.isOnboarding)) {
            AnalyticsTracker.DefaultArgs.logScreen(this.viewModel.analyticsManager, "myTeam", null, 6);
        }
        // Runs before updateContactList, so the published state is set before the list reload
        // starts.
        ContactDataLeaksListViewModel.publishState(this.viewModel, lj.z_2.b, true);
        this.viewModel.updateContactList(null);
        return Unit.INSTANCE;
    }
}
