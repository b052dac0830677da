package app.token

/**
 * Retrofit service of the token endpoints on https://www.vendorapp.example/. The app calls no
 * endpoint on it yet.
 */
interface TokenService
