/*
 * Event wrapping a function that turns one FamilyInviteFlowData into the next, plus an optional
 * id.
 */
package family.invite

import app.event.AppEvent

data class FamilyInviteFlowEvent(
  val update: (FamilyInviteFlowData) -> FamilyInviteFlowData,
  val id: String? = null
) : AppEvent
