/*
 * Routes an invite by its inputs. A code without a circle name reports an expired invite, and a
 * code with a name accepts the invite. Any case with no code reports a failed join.
 */
package app.verifyemail

import app.verifyemail.FamilyInviteViewModel.JoinEffect

suspend fun FamilyInviteViewModel.acceptInviteContinuation(
    code: String?,
    circleName: String?
) {
    when {
        code != null && circleName == null -> {
            eventChannel.send(JoinEffect.ShowInviteExpired)
        }
        code != null && circleName != null -> {
            acceptInvite(code)
        }
        else -> {
            eventChannel.send(JoinEffect.ShowJoinFailed)
        }
    }
}
