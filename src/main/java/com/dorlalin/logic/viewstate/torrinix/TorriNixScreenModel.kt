/*
 * Holds the content of one screen as a Parcelable value so it can be passed in a Bundle or saved
 * state. @Parcelize generates the parcel code from the constructor properties.
 */
package com.dorlalin.logic.viewstate.torrinix

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * Fields with defaults are optional, and the annotated Int fields hold resource IDs.
 */
@Parcelize
data class TorriNixScreenModel(
  val id: String,
  val appBarTitle: Int? = null,
  @DrawableRes val icon: Int,
  val title: String,
  val italicizedPortionOfTitle: String? = null,
  val description: String,
  @StringRes val ctaButtonSectionInfoText: Int? = null,
  @StringRes val ctaButtonText: Int,
  @StringRes val ctaSecondaryButtonText: Int? = null,
  val isActiveInsuranceScreen: Boolean = false,
  val userFullName: String? = null,
  val userEmail: String? = null,
  val userFirstName: String? = null,
  val userLastName: String? = null,
  val formattedPriceInsuranceLevel: String? = null
): Parcelable
