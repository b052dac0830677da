/*
 * Pairs a nullable id and name, both null unless given.
 */
package com.dorlalin.core.entity.auditresults.facebook

data class FacebookAdvertiser(
    var id: String? = null,
    var name: String? = null
)
