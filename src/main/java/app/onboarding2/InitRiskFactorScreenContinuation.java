/*
 * State holder passed to RiskFactorViewModel.loadRiskFactorScreen, giving it fields for a step
 * counter, the latest resumed result, prefilled insurance data and a view model.
 */
package app.onboarding2;

import com.dorlalin.core.entity.subscription.PreFilledInsuranceData;

@qj.e_2(c = "com.dorlalin.logic.viewmodel.onboarding.v2.RiskFactorViewModel", f = "RiskFactorViewModel.kt", l = {135, 138, 144, 187}, m = "initRiskFactorScreen")
/* compiled from: RiskFactorViewModel.kt */
public final class InitRiskFactorScreenContinuation extends qj.c_2 {
    public int label;
    public final RiskFactorViewModel owner;
    public PreFilledInsuranceData preFilledData;
    public Object result;
    public RiskFactorViewModel viewModel;

    public InitRiskFactorScreenContinuation(RiskFactorViewModel riskFactorViewModel, oj.d<? super InitRiskFactorScreenContinuation> continuation) {
        this.owner = riskFactorViewModel;
        super((oj.d) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, so label 1 becomes -2147483647; the method
        // called next receives this object and can read that flag.
        this.label |= Integer.MIN_VALUE;
        return RiskFactorViewModel.loadRiskFactorScreen(this.owner, this);
    }
}
