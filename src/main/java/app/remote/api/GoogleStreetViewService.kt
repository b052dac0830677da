package app.remote.api

/**
 * Retrofit service of the Street View Static API (https://maps.googleapis.com/). The app calls no
 * endpoint on it yet.
 */
interface GoogleStreetViewService
