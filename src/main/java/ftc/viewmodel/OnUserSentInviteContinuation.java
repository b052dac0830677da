/*
 * Records an analytics event when the user sends a referral invite from the share sheet. It reads
 * the tracker and arguments from the view model and tags the event with the robocall share-sheet
 * invite type and the screen the invite came from. It returns without suspending.
 */
package ftc.viewmodel;

import com.dorlalin.core.entity.subscription.ReferralInviteType;

import app.analytics2.AnalyticsTracker;

@qj.e_2(c = "com.examplecorp.logic.viewmodel.ftc.FTCInviteFriendsViewModel$onUserSentInvite$1", f = "FTCInviteFriendsViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnUserSentInviteContinuation extends qj.i_2 implements vj.p_2 {
    public final InviteFriendsViewModel viewModel;

    public OnUserSentInviteContinuation(InviteFriendsViewModel inviteFriendsViewModel, oj.d<? super OnUserSentInviteContinuation> continuation) {
        super(2, (oj.d) continuation);
        this.viewModel = inviteFriendsViewModel;
    }

    @Override
    public final oj.d create(Object obj, oj.d continuation) {
        // A fresh instance per call ties each run to its own continuation while sharing the same
        // view model.
        return new OnUserSentInviteContinuation(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OnUserSentInviteContinuation) create((kotlinx.coroutines.d0_2) obj, (oj.d) obj2)).invokeSuspend(kj.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pj.a_2 suspended = pj.a_2.COROUTINE_SUSPENDED;
        am.o_2.i1(obj);
        InviteFriendsViewModel inviteFriendsViewModel = this.viewModel;
        AnalyticsTracker analyticsManager = inviteFriendsViewModel.analyticsManager;
        String type = ReferralInviteType.SHARE_SHEET_ROBOCALL_INVITE_V1.getType();
        InviteFriendsViewModel.Args args = inviteFriendsViewModel.args;
        String invitedFrom;
        // Without a known origin the invite is attributed to the home screen
        if (args == null || (invitedFrom = args.invitedFrom) == null) {
            invitedFrom = "home";
        }
        // Passes null first, then the invite type, the origin and the fixed "shareLink" and
        // "shareSheet" labels; with no args the origin sent is "home".
        analyticsManager.trackPurchase(null, type, invitedFrom, "shareLink", "shareSheet");
        return kj.p_2.a;
    }
}
