/*
 * Resumable frame for ContactDataLeaksViewModel.checkEligibility. invokeSuspend saves the value it
 * is resumed with, sets the top bit of label and calls checkEligibility again with this frame.
 */
package app.onboarding3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.onboarding.v3.ContactDataLeaksViewModel", f = "ContactDataLeaksViewModel.kt", l = {201}, m = "showMyTeamOnboarding")
public final class ShowMyTeamOnboardingContinuation extends ContinuationImpl {
    public ContactDataLeaksViewModel sourceViewModel;
    public Object result;
    public int label;
    // Final and set once in the constructor, so each resume of a frame re-enters the same view
    // model.
    public final ContactDataLeaksViewModel viewModel;

    public ShowMyTeamOnboardingContinuation(ContactDataLeaksViewModel contactDataLeaksViewModel, Continuation<? super ShowMyTeamOnboardingContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = contactDataLeaksViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as resumed
        this.label |= 0x80000000;
        return ContactDataLeaksViewModel.checkEligibility(this.viewModel, this);
    }
}
