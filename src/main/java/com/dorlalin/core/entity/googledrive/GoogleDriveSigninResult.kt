/*
 * Pairs a signed-in flag with an optional Intent. equals and hashCode are written out by hand and
 * combine both fields, with a null Intent hashing as 0.
 */
package com.dorlalin.core.entity.googledrive

import android.content.Intent

data class GoogleDriveSigninResult(val signedIn: Boolean, val signinIntent: Intent?) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GoogleDriveSigninResult) return false

    if (signedIn != other.signedIn) return false
    if (signinIntent != other.signinIntent) return false

    return true
  }

  override fun hashCode(): Int {
    var result = if (signedIn) 1 else 0
    result = 31 * result + (signinIntent?.hashCode() ?: 0)
    return result
  }
}
