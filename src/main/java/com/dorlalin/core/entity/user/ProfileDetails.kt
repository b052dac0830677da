/*
 * Holds a user's profile fields and flattens them into a string-keyed map, which toJSONObject
 * wraps as a JSONObject.
 */
package com.dorlalin.core.entity.user

import org.json.JSONObject

data class ProfileDetails(
    var id: String,
    var email: String?,
    var displayName: String?,
    var username: String?,
    var profileUrl: String?
) {
    fun toJSONObject() = JSONObject(toMap())

    /**
     * Keys mirror the property names exactly, and null fields are kept as null entries rather than
     * left out.
     */
    fun toMap(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()

        map["id"] = id
        map["email"] = email
        map["displayName"] = displayName
        map["username"] = username
        map["profileUrl"] = profileUrl

        return map
    }
}
