/*
 * Mutable, parcelable phone-number record with an id, where each field has a default so any can be
 * omitted.
 */
package com.dorlalin.core.entity.ftc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class MutableFTCPhoneNumber(
  var id: Long = 0,
  override var phoneNumber: String = "",
  override var dateAdded: Long = 0
) : Parcelable, FTCPhoneNumber
