package app.remote.api

/**
 * Retrofit service of the device security endpoints on https://www.service.example/. The app calls
 * no endpoint on it yet.
 */
interface DeviceSecurityEndpoint
