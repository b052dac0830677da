/*
 * Holds a single mutable, nullable email address as a data class.
 */
package com.dorlalin.core.entity.auditresults

data class UserEmail(
    var email: String?
)
