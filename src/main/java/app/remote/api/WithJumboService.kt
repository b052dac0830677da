package app.remote.api

/**
 * Retrofit service of the referral endpoints. The app calls no endpoint on it yet.
 */
interface WithJumboService
