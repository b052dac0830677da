package app.remote.api

/**
 * Retrofit service of the ID insurance entitlement endpoints on https://www.vendorapp.example/.
 * The app calls no endpoint on it yet.
 */
interface InsuranceEntitlementService
