package telemetry

/**
 * The app's telemetry handle, built by the dependency graph and held by AppDelegate and
 * CircleRepoImpl. Neither calls anything on it yet.
 */
class Telemetry
