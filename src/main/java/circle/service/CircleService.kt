package circle.service

/**
 * Retrofit service of the circle (family and team) endpoints on https://www.vendorapp.example/.
 * The app calls no endpoint on it yet.
 */
interface CircleService
