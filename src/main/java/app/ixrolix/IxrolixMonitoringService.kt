package app.ixrolix

/**
 * Retrofit service of the IxroLix monitoring host (https://ixrolix.api.vendor.example). The app
 * calls no endpoint on it yet.
 */
interface IxrolixMonitoringService
