/*
 * Resumable frame for Jumbo5OnboardingViewModel.emitWebAuthAction. It holds the view model and the
 * value it is resumed with. On resume it calls that static function again with itself, so the work
 * goes on in the same frame instead of starting a new call.
 */
package app.onboarding3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.onboarding.v3.Jumbo5OnboardingViewModel", f = "Jumbo5OnboardingViewModel.kt", l = {75, 77}, m = "showCircleAuthDialog")
public final class CircleAuthDialogContinuation extends ContinuationImpl {
    public Jumbo5OnboardingViewModel sourceViewModel;
    public Object result;
    public int label;
    public final Jumbo5OnboardingViewModel viewModel;

    public CircleAuthDialogContinuation(Jumbo5OnboardingViewModel jumbo5OnboardingViewModel, Continuation<? super CircleAuthDialogContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = jumbo5OnboardingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry, because the call below receives this same object as its
        // continuation.
        this.result = obj;
        // Marks the state machine as resumed
        this.label |= 0x80000000;
        // The 0 and the two false values are passed as they stand, and this frame is the last
        // argument. Whatever emitWebAuthAction returns, including a suspension marker, goes
        // straight back to the caller.
        return Jumbo5OnboardingViewModel.emitWebAuthAction(this.viewModel, 0, false, false, this);
    }
}
