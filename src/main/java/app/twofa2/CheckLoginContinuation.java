/*
 * Holds checkIfLoggedIn's progress between suspensions: invokeSuspend stores the resumed value in
 * result, marks suspendState, then calls TwoFASetupViewModel.checkIfLoggedIn again with this
 * object as its continuation and nulls for the service and account type.
 */
package app.twofa2;

import com.dorlalin.core.entity.service.AccountType;
import com.dorlalin.core.service.ServiceType;

@qj.e_2(c = "com.dorlalin.logic.viewmodel.twofa.TwoFASetupViewModel", f = "TwoFASetupViewModel.kt", l = {195, 199,
        203, 210, 212, 215}, m = "checkIfUserIsLoggedIn")
public final class CheckLoginContinuation extends qj.c_2 {
    public Object result;
    // OR-ing in Integer.MIN_VALUE turns on only the sign bit, so the lower bits survive: a state
    // of 2 becomes -2147483646.
    public int suspendState;

    public final TwoFASetupViewModel viewModel;
    public TwoFASetupViewModel cachedViewModel;
    public ServiceType serviceType;
    public AccountType accountType;

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Flags the state so the suspended call resumes instead of starting over.
        this.suspendState |= Integer.MIN_VALUE;
        return TwoFASetupViewModel.checkIfLoggedIn(this.viewModel, (ServiceType) null, (AccountType) null, this);
    }

    public CheckLoginContinuation(TwoFASetupViewModel viewModel, oj.d completion) {
        super(completion);
        this.viewModel = viewModel;
    }
}
