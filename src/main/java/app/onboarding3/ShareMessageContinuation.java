/*
 * Resumable frame for ContactDataLeaksListViewModel.buildInviteMessage. Besides the final owner,
 * it carries slots for a view model, a team name and a LocalTeamBreaches value. On resume it
 * re-enters buildInviteMessage with itself.
 */
package app.onboarding3;

import com.dorlalin.circle.db.breaches.LocalTeamBreaches;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorlalin.logic.viewmodel.onboarding.v3.ContactsDataLeaksListViewModel", f = "ContactsDataLeaksListViewModel.kt", l = {459, 480}, m = "getShareMessage")
public final class ShareMessageContinuation extends ContinuationImpl {
    public ContactDataLeaksListViewModel viewModel;
    public String teamName;
    public LocalTeamBreaches breaches;
    public Object result;
    public int label;
    // Set once in the constructor, so every resume of this frame re-enters the same owner,
    // whatever the separate viewModel slot holds.
    public final ContactDataLeaksListViewModel owner;

    public ShareMessageContinuation(ContactDataLeaksListViewModel contactDataLeaksListViewModel, Continuation<? super ShareMessageContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = contactDataLeaksListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as resumed
        this.label |= 0x80000000;
        // The receiver passed here is the final owner field, not the viewModel slot. The four
        // middle arguments are null and only this frame carries state.
        return ContactDataLeaksListViewModel.buildInviteMessage(this.owner, null, null, null, null, this);
    }
}
