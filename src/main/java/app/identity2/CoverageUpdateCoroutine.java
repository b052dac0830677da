/*
 * Coroutine body that refreshes the support content of a ContentAccessViewModel from its coverage
 * data. create builds a fresh instance bound to the same view model, invoke creates one and runs
 * it, and invokeSuspend does the work in one call with no suspension points. The view model's SOS
 * support flag chooses between two message and button text pairs, and both use the same image.
 */
package app.identity2;

import com.dorlalin.R;

import app.identity.SupportContentPVS;
import coroutines.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.soltaVel.IdentitySupportViewModel$updateCoverageInformation$1", f = "IdentitySupportViewModel.kt", l = {}, m = "invokeSuspend")
public final class CoverageUpdateCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ContentAccessViewModel viewModel;

    public CoverageUpdateCoroutine(ContentAccessViewModel contentAccessViewModel, Continuation<? super CoverageUpdateCoroutine> continuation) {
        // Arity 2 matches the two arguments invoke takes: the scope and the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = contentAccessViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CoverageUpdateCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((CoverageUpdateCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.checkResult(obj);
        // The coverage flag is stored on the view model before branching, so sosEnabled matches
        // the content chosen below.
        boolean sosSupported = viewModel.sosEnabled = viewModel.coverage.isSosSupported;
        if (sosSupported) {
            // SOS supported: the SOS message with the specialist button label.
            viewModel.updateState(new SupportContentPVS(new Integer(R.drawable.insurance_expert), (int) R.string.identity_service_support_sos_message, (int) R.string.identity_service_support_button_specialist_label));
        } else {
            viewModel.updateState(new SupportContentPVS((Integer) new Integer(R.drawable.insurance_expert), (int) R.string.identity_service_support_message, (int) R.string.identity_service_support_button_label));
        }
        // Returning Unit ends the coroutine within this single call.
        return Unit.INSTANCE;
    }
}
