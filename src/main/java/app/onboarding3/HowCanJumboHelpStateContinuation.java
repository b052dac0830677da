/*
 * Coroutine body that builds the loaded screen for RiskHelpViewModel. It reads the title and
 * subtitle strings through the view model's context and builds two single-selection checkbox
 * options. It shuffles them, wraps everything in a HowCanJumboHelpModel and a Loaded state, and
 * writes a new HowCanJumboHelpViewState to the view model's state flow. It never suspends, so the
 * state is set before invokeSuspend returns.
 */
package app.onboarding3;

import android.content.Context;
import app.model.HowCanJumboHelpModel;
import app.model.HowCanJumboHelpState;
import app.model.HowCanJumboHelpViewState;
import com.dorlalin.R;
import com.dorlalin.core.entity.form.CheckboxItem;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.onboarding.v3.HowCanJumboHelpViewModel$viewState$1$1", f = "HowCanJumboHelpViewModel.kt", l = {}, m = "invokeSuspend")
public final class HowCanJumboHelpStateContinuation extends SuspendLambda implements Function2 {
    public final RiskHelpViewModel viewModel;

    public HowCanJumboHelpStateContinuation(RiskHelpViewModel riskHelpViewModel, Continuation<? super HowCanJumboHelpStateContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = riskHelpViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HowCanJumboHelpStateContinuation(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HowCanJumboHelpStateContinuation) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons $COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        am.o_2.i1($result);
        // Every string below comes from this one context, so all labels follow the same resources
        // and configuration.
        Context context = this.viewModel.context;
        String title = context.getString(R.string.risk_how_can_jumbo_help);
        String subtitle = a4.e_2.d(title, "context.getString(R.stri\u2026.risk_how_can_jumbo_help)", context, R.string.risk_select_the_question, "context.getString(R.stri\u2026risk_select_the_question)");
        CheckboxItem.Style style = CheckboxItem.Style.SINGLE_SELECTION_LARGE;
        // Both options use the SINGLE_SELECTION_LARGE style and pass identical flag arguments.
        // They differ only in id string, drawable and label, so adding a third option means adding
        // another element with its own id here.
        CheckboxItem[] items = new CheckboxItem[]{new CheckboxItem("attribution-haveIBeenHacked", R.drawable.risk_shady_character, context.getString(R.string.risk_have_you_been_hacked), false, false, style, true, null, 136, null), new CheckboxItem("attribution-whatGoogleKnows", R.drawable.risk_google, context.getString(R.string.risk_what_does_google_know_about_you), false, false, style, true, null, 136, null)};
        List list = lj.w_2.j2(am.o_2.Y0(items));
        // Options are shown in random order
        Collections.shuffle(list);
        // The shuffle runs on each invocation before the model is built. With two options, each of
        // the two orders comes out about half the time, so callers must not rely on a fixed
        // position for either id.
        HowCanJumboHelpModel model = new HowCanJumboHelpModel(title, subtitle, lj.w_2.h2(list));
        HowCanJumboHelpState.Loaded loaded = new HowCanJumboHelpState.Loaded(model);
        MutableStateFlow<HowCanJumboHelpViewState> stateFlow = this.viewModel.getState();
        ((HowCanJumboHelpViewState) this.viewModel.currentViewState()).getClass();
        // A fresh HowCanJumboHelpViewState built only from loaded.model replaces whatever the flow
        // held. Collectors of the flow then receive the new value unless it equals the current
        // one.
        stateFlow.setValue(new HowCanJumboHelpViewState(loaded.model));
        return Unit.INSTANCE;
    }
}
