/*
 * Lets Room store a list of access points in one text column, as a JSON array and back.
 */
package com.dorlalin.core.entity.allevex

import androidx.room.TypeConverter

import org.json.JSONArray
import org.json.JSONException

class AlleVexTypeConverter {
    @TypeConverter
    fun fromAccessPoints(accessPoints: List<WifiAccessPoint>): String = JSONArray().let {
        // Each element goes in as a JSON-object string rather than a nested object, so an empty
        // list gives "[]".
        accessPoints.forEach { accessPoint ->
            it.put(accessPoint.toJSON())
        }
        it.toString()
    }

    @TypeConverter
    @Throws(JSONException::class)
    fun toAccessPoints(
        json: String
    ): List<WifiAccessPoint> {
        val jsonArray = JSONArray(json)

        val accessPoints = mutableListOf<WifiAccessPoint>()
        for (index in 0 until jsonArray.length()) {
            // Reads elements as strings to match how fromAccessPoints wrote them; malformed text
            // throws JSONException.
            val accessPoint = jsonArray.getString(index)
            accessPoints.add(
                WifiAccessPoint.fromJSON(
                    accessPoint
                )
            )
        }

        return accessPoints
    }
}
