/*
 * Suspended state for FTCConfirmInfoViewModel.submitPhoneNumber. It holds the view model, the
 * program code and the WebViewWrapper request while that call is paused.
 */
package ftc.viewmodel;

import app.webview.WebViewWrapper;

@qj.e_2(c = "com.examplecorp.logic.viewmodel.ftc.FTCConfirmInfoViewModel", f = "FTCConfirmInfoViewModel.kt", l = {104, 107}, m = "enrollInProgram")
public final class EnrollInProgramContinuation extends qj.c_2 {
    public FTCConfirmInfoViewModel confirmInfo;
    public String programCode;
    public WebViewWrapper request;
    public Object result;
    public int suspendLabel;
    public final FTCConfirmInfoViewModel viewModel;

    public EnrollInProgramContinuation(FTCConfirmInfoViewModel fTCConfirmInfoViewModel, oj.d<? super EnrollInProgramContinuation> continuation) {
        super((oj.d) continuation);
        this.viewModel = fTCConfirmInfoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendLabel |= Integer.MIN_VALUE;
        // Re-enters submitPhoneNumber with this frame and the sign bit set, so it resumes the
        // pending submission instead of starting a new one.
        return FTCConfirmInfoViewModel.submitPhoneNumber(this.viewModel, null, null, this);
    }
}
