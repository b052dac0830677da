package familyplan

/**
 * Retrofit service of the family plan endpoints, at the base URL SubscriptionEndpointManager
 * gives. The app calls no endpoint on it yet.
 */
interface FamilyPlanService
