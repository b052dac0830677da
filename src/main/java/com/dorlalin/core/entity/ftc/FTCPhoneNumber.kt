/*
 * Read-only view of a phone number string paired with a Long dateAdded value.
 */
package com.dorlalin.core.entity.ftc

interface FTCPhoneNumber {
  val phoneNumber: String

  val dateAdded: Long
}
