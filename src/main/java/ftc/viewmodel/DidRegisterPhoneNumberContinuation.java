/*
 * Saves the state of EnterPhoneNumberViewModel.isPhoneNumberRegistered across its suspension,
 * keeping the phone number and the result for when it resumes.
 */
package ftc.viewmodel;

@qj.e_2(c = "com.examplecorp.logic.viewmodel.ftc.FTCPhoneNumberViewModel", f = "FTCPhoneNumberViewModel.kt", l = 104, m = "didRegisterPhoneNumberAlready")
public final class DidRegisterPhoneNumberContinuation extends qj.c_2 {
    public String phoneNumber;
    public Object result;
    public int suspendLabel;
    public final EnterPhoneNumberViewModel viewModel;

    public DidRegisterPhoneNumberContinuation(EnterPhoneNumberViewModel enterPhoneNumberViewModel, oj.d<? super DidRegisterPhoneNumberContinuation> continuation) {
        super((oj.d) continuation);
        this.viewModel = enterPhoneNumberViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so passing this frame back into isPhoneNumberRegistered
        // continues the check rather than restarting it.
        this.suspendLabel |= Integer.MIN_VALUE;
        return this.viewModel.isPhoneNumberRegistered(this);
    }
}
