/*
 * Holds the resume state of a suspend call in BreachesRiskViewModel. Each resumption stores the
 * result and marks the frame as resumed. It then re-enters loadTeamBreaches with a null argument
 * and this object, and loadTeamBreaches picks up at the step recorded in label.
 */
package app.onboarding3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: JalreNexScanningViewModel.kt */
@DebugMetadata(c = "com.dorlalin.logic.viewmodel.onboarding.v3.JalreNexScanningViewModel", f = "JalreNexScanningViewModel.kt", l = {101, 110}, m = "checkIfWorkEmail")
public final class JalreNexCheckIfWorkEmailContinuation extends ContinuationImpl {
    public String domain;
    public String email;
    public int label;
    public BreachesRiskViewModel model;
    public Object result;
    public final BreachesRiskViewModel viewModel;

    public JalreNexCheckIfWorkEmailContinuation(BreachesRiskViewModel breachesRiskViewModel, Continuation<? super JalreNexCheckIfWorkEmailContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = breachesRiskViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the callee that this continuation is its own resumed frame, not a new
        // caller's.
        this.label |= Integer.MIN_VALUE;
        return BreachesRiskViewModel.loadTeamBreaches(this.viewModel, null, this);
    }
}
