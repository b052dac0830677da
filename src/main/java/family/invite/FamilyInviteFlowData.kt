package family.invite

/**
 * The family invite flow's data, which a [FamilyInviteFlowEvent] transforms. The screens that
 * observe the event only react to it arriving and read nothing from it.
 */
class FamilyInviteFlowData
