/*
 * Holds one country's name, ISO codes and dial code, and turns it into or back from a JSON string.
 */
package com.dorlalin.core.entity.location

import org.json.JSONObject

data class CountryInfo(
    val name: String,
    val iso: String,
    val isoThree: String,
    val dialCode: String
) {
    /**
     * The JSON keys use snake_case (iso_three, dial_code), and fromJson reads the same four keys.
     */
    fun toJson(): String {
        val json = JSONObject()
        json.put("name", name)
        json.put("iso", iso)
        json.put("iso_three", isoThree)
        json.put("dial_code", dialCode)
        return json.toString()
    }
    companion object {
        /**
         * Throws JSONException if data is not a JSON object or any key is missing.
         */
        fun fromJson(data: String): CountryInfo {
            val json = JSONObject(data)
            val name = json.getString("name")
            val iso = json.getString("iso")
            val isoThree = json.getString("iso_three")
            val dialCode = json.getString("dial_code")
            return CountryInfo(name, iso, isoThree, dialCode)
        }
    }
}
