/*
 * Defines seven fixed protection categories as enum constants; declaration order sets each
 * ordinal.
 */
package com.dorlalin.core.entity.protection

enum class ProtectionCategory {

    IDENTITY, DEVICE, MONEY, FAMILY,
    PRIVACY, SECURITY, WORK_2FA

}
