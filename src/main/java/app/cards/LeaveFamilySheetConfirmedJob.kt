/*
 * Sends a leave-result event carrying whether the repository reports a family circle.
 */
package app.cards

import app.cards.ProtectionCategoryViewModel.NavigationEvent
import com.dorlalin.circle.networking.entities.CircleType

suspend fun ProtectionCategoryViewModel.leaveFamilySheetConfirmedJob() {
  partialStateChannel.send(NavigationEvent.FamilyLeaveResultAction(circleRepo.hasFamilyCircle()))
}
