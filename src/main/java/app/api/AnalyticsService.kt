package app.api

/**
 * Retrofit service of the analytics host (https://analytics.vendor.example/). The app calls no
 * endpoint on it yet.
 */
interface AnalyticsService
