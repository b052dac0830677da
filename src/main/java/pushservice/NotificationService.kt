package pushservice

/**
 * Retrofit service of the push host (https://push.vendor.example). The app calls no endpoint on it
 * yet.
 */
interface NotificationService
