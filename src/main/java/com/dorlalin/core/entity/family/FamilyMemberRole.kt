/*
 * Family roles, each paired with a serverName string such as "subscriptionAdmin".
 */
package com.dorlalin.core.entity.family

enum class FamilyMemberRole(val serverName: String) {
    MEMBER("member"),
    ADMIN("admin"),
    SUBSCRIPTION_ADMIN("subscriptionAdmin")
}
