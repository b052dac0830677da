/*
 * Keeps the resume state for ProtectionCategoryViewModel.getReferralLink. When resumed,
 * invokeSuspend saves the incoming result and raises the sign bit of state. It then calls
 * getReferralLink again with the stored view model, null and itself as the continuation.
 */
package app.cards;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorlalin.logic.viewmodel.protection.ProtectionCategoryViewModel",
        f = "ProtectionCategoryViewModel.kt",
        l = {935},
        m = "getReferralLink"
)
public final class ReferralLinkContinuation extends ContinuationImpl {

    public ProtectionCategoryViewModel viewModel;
    public int state;
    public Object result;
    public final ProtectionCategoryViewModel repository;

    public ReferralLinkContinuation(ProtectionCategoryViewModel repository, Continuation<? super ReferralLinkContinuation> completion) {
        super((Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int state = this.state;
        // The OR keeps the low bits, so a state of 1 becomes 0x80000001 and the step number can
        // still be read.
        this.state = (int) (state | 0x80000000);
        return ProtectionCategoryViewModel.getReferralLink(
                repository,
                null,
                this
        );
    }

}
