package app.analytics

/**
 * The persistent id of this install, sent as the x-jumbo-deviceid header, and the install time.
 * SharedPreferencesDeviceIdRepository keeps both.
 */
interface DeviceIdManager {
    val deviceId: String

    fun setDeviceId(deviceId: String)

    fun getFirstSeenTime(): Long
}
