/*
 * Reacts to a ServiceEnabledEvent on behalf of AppActivityViewModel. When the event says a service
 * was enabled, it asks the view model's ServiceManager for the preferred account type and then the
 * account identifier for that service. If an identifier exists, it builds a
 * ShowBackupCodesWarningAction from them and hands it to s_2.L0. invoke calls create, which makes
 * a fresh copy holding the event in payload, and then runs invokeSuspend on that copy, which
 * finishes in one step without suspending.
 */
package app.activity;

import androidx.activity.s_2;

import app.di3.ServiceManager;
import app.events2.ServiceEnabledEvent;

import com.dorlalin.core.entity.service.AccountType;
import com.dorlalin.core.service.ServiceType;

import continuation.Continuation;

import continuation.impl.DebugMetadata;
import continuation.impl.SuspendLambda;

import coroutine.CoroutineSingletons;

import coroutines.util.CoroutineUtils;

import functions.Function2;

import result.Unit;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.app.AppActivityViewModel$initObservers$3", f = "AppActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class InitObserversAccountLambda extends SuspendLambda implements Function2<ServiceEnabledEvent, Continuation<? super Unit>, Object> {
    // Set only by create, before invokeSuspend runs; invokeSuspend casts it to
    // ServiceEnabledEvent, so it must hold one.
    public Object payload;
    public final AppActivityViewModel viewModel;

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        ServiceEnabledEvent served = (ServiceEnabledEvent) payload;
        // Events with enabled false end here and return Unit with no lookup at all.
        if (served.enabled) {
            ServiceType serviceType = served.serviceType;
            AppActivityViewModel appActivityViewModel = viewModel;
            appActivityViewModel.getClass();
            AccountType accountType = AccountType.PERSONAL;
            ServiceManager serviceManager = appActivityViewModel.serviceManager;
            // PERSONAL is passed in with the service type, but the returned type, not PERSONAL, is
            // what the identifier lookup and the action use.
            AccountType preferredAccountType = serviceManager.getPreferredAccountType(serviceType, accountType);
            String accountIdentifier = serviceManager.userDataManager.getAccountIdentifier(serviceType, preferredAccountType);
            // If no identifier exists for that service and account type, no warning action is
            // created.
            if (accountIdentifier != null) {
                s_2.L0(androidx.constraintlayout.widget.i_2.e0(appActivityViewModel), null, null, new ShowBackupCodesWarningAction(appActivityViewModel, serviceType, accountIdentifier, preferredAccountType, null), 3);
            }
        }
        return Unit.INSTANCE;
    }

    public InitObserversAccountLambda(AppActivityViewModel appActivityViewModel, Continuation<? super InitObserversAccountLambda> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = appActivityViewModel;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        InitObserversAccountLambda initObserversAccountLambda = new InitObserversAccountLambda(viewModel, (Continuation) continuation);
        initObserversAccountLambda.payload = obj;
        return (Continuation) initObserversAccountLambda;
    }

    public final Object invoke(Object obj, Object obj2) {
        // The event goes into a new instance, not this one, so the same lambda object can be
        // invoked for event after event.
        return ((InitObserversAccountLambda) (Object) create((ServiceEnabledEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
