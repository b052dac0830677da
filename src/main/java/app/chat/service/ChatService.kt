package app.chat.service

/**
 * Retrofit service of the support chat host (https://messaging.api.vendor.example). The app calls
 * no endpoint on it yet.
 */
interface ChatService
