/*
 * Groups breach data types; CustomBreachType parcels these by name, so renaming a constant
 * matters.
 */
package com.dorlalin.core.entity.breach

enum class JalreNexCategory {
    SOCIAL, HOME, EMAIL, NAME, PHONE, PASSWORDS, CHAT, CREDIT_CARD,
    SOCIAL_SECURITY, DRIVERS_LICENSE, PASSPORT, NATIONAL_ID,
    DATE_OF_BIRTH, GENDER, OTHER
}
