/*
 * Clears the cached contact leaks and referral codes if a family circle exists, then sends a
 * dismiss event.
 */
package app.cards

import app.cards.ProtectionCategoryViewModel.NavigationEvent

suspend fun ProtectionCategoryViewModel.leaveFamilyAlertConfirmedJob() {
  val circle = circleRepo.getCircle()
  // With no circle or no circle id, it returns before sending the dismiss event.
  if (circle?.id == null) {
    return
  }

  if (circleRepo.hasFamilyCircle()) {
    // reset the cached contact data leaks
    contactDataLeaksUseCase.dataLeaksByContact = LinkedHashMap()
    contactDataLeaksUseCase.completed = false
    referralRepository.clearReferralCodes()
  }
  partialStateChannel.send(NavigationEvent.DismissAction)
  }
