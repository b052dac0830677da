/*
 * Builds the loaded view state for the identity-theft risk screen of
 * InsuranceEntitlementViewModel, in a coroutine body that never suspends. It reads an email from
 * the entitlement repository and builds two comparison cards, one with the product and one
 * without. It resolves their texts through the view model's Context and sets the result on the
 * view model's state flow. create copies only the view-model reference, so each run rebuilds every
 * string from resources.
 */
package app.onboarding3;

import android.content.Context;

import app.model.RiskActivateIDTheftModel;
import app.model.RiskActivateIDTheftState;
import app.model.RiskActivateIDTheftViewState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import resources.StringFormatter;

import com.dorlalin.R;
import com.dorlalin.core.entity.onboarding.v2.WithJumboCardScreenItem;

/* compiled from: RiskActivateIDTheftViewModel.kt */
@DebugMetadata(c = "com.dorlalin.logic.viewmodel.onboarding.v3.RiskActivateIDTheftViewModel$viewState$1$1", f = "RiskActivateIDTheftViewModel.kt", l = {}, m = "invokeSuspend")
public final class RiskActivateIdTheftViewStateLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final InsuranceEntitlementViewModel viewModel;

    public RiskActivateIdTheftViewStateLambda(InsuranceEntitlementViewModel insuranceEntitlementViewModel, Continuation<? super RiskActivateIdTheftViewStateLambda> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = insuranceEntitlementViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RiskActivateIdTheftViewStateLambda(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((RiskActivateIdTheftViewStateLambda) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        am.o_2.i1(result);
        String email = this.viewModel.insuranceEntitlementRepo.getEmail();
        String string = this.viewModel.context.getString(R.string.risk_stolen_bank_info);
        Context context = this.viewModel.context;
        // The first card carries an animation resource and the with-product texts, and its body
        // gets the email as a getString format argument. The second card has null for the
        // animation and no email. Both cards use white for title and body. The heading is
        // risk_stolen_bank_info, and the second text comes from StringFormatter.format with
        // risk_activate_identity_theft.
        RiskActivateIDTheftState.RiskActivateIDTheftLoaded riskActivateIDTheftLoaded = new RiskActivateIDTheftState.RiskActivateIDTheftLoaded(new RiskActivateIDTheftModel(am.o_2.S0(new WithJumboCardScreenItem[]{new WithJumboCardScreenItem(null, Integer.valueOf(R.drawable.risk_id_theft_with_jumbo), Integer.valueOf(R.raw.onboarding_soltavel), Integer.valueOf(R.color.risk_data_breach_with_jumbo), this.viewModel.context.getString(R.string.risk_with_jumbo_pro), R.color.white, this.viewModel.context.getString(R.string.risk_identity_theft_with_jumbo, email), R.color.white, 1, null), new WithJumboCardScreenItem(null, Integer.valueOf(R.drawable.risk_id_theft_without_jumbo), null, Integer.valueOf(R.color.risk_data_breach_without_jumbo), this.viewModel.context.getString(R.string.risk_without_jumbo_pro), R.color.white, this.viewModel.context.getString(R.string.risk_identity_theft_without_jumbo), R.color.white, 5, null)}), string, StringFormatter.format(string, "context.getString(R.string.risk_stolen_bank_info)", context, R.string.risk_activate_identity_theft, "context.getString(R.stri…_activate_identity_theft)")));
        // The Loaded wrapper is built and then unwrapped at once. Only its model goes into a new
        // RiskActivateIDTheftViewState, which replaces the flow's current value.
        MutableStateFlow<RiskActivateIDTheftViewState> state = this.viewModel.getState();
        RiskActivateIDTheftModel model = riskActivateIDTheftLoaded.getModel();
        state.setValue(new RiskActivateIDTheftViewState(model));
        return Unit.INSTANCE;
    }
}
