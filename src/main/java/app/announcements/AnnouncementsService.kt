package app.announcements

/**
 * Retrofit service of the announcements host (https://new.vendor.example). The app calls no
 * endpoint on it yet.
 */
interface AnnouncementsService
