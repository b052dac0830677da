/*
 * Models one Wi-Fi access point and moves it between three forms: JSON text for storage, a Parcel
 * for passing between Android components, and a platform ScanResult. The JSON keys written in
 * toJSON must match those read in fromJSON. Likewise, the write order in writeToParcel must match
 * the read order in createFromParcel.
 */
package com.dorlalin.core.entity.allevex

import android.net.wifi.ScanResult
import android.os.Parcel
import android.os.Parcelable

import org.json.JSONException
import org.json.JSONObject

data class WifiAccessPoint(
    val SSID: String,
    val BSSID: String,
    val capabilities: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * fromJSON reads back these exact keys.
     */
    fun toJSON(): String = JSONObject().apply {
        put("SSID", SSID)
        put("BSSID", BSSID)
        put("capabilities", capabilities)
    }.toString()

    /**
     * Field order here must match the three reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(SSID)
            writeString(BSSID)
            writeString(capabilities)
        }
    }

    companion object {
        @Throws(JSONException::class)
        fun fromJSON(
            json: String
        ): WifiAccessPoint = JSONObject(json).run {
            WifiAccessPoint(
                getString("SSID"),
                getString("BSSID"),
                getString("capabilities")
            )
        }

        fun toWifiAccessPoint(scanResult: ScanResult): WifiAccessPoint =
            WifiAccessPoint(
                scanResult.SSID,
                scanResult.BSSID,
                scanResult.capabilities
            )

        @JvmField
        val CREATOR: Parcelable.Creator<WifiAccessPoint> = Creator()
    }

    class Creator : Parcelable.Creator<WifiAccessPoint> {
        /**
         * Each read follows the write order (SSID, BSSID, capabilities); a null string throws
         * through the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): WifiAccessPoint = WifiAccessPoint(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<WifiAccessPoint?> = arrayOfNulls(size)
    }
}
