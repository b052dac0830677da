package com.dorlalin.logic.viewstate.sollalio

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * formattedPriceInsuranceLevel has no default and is non-null, so every caller must pass it, even
 * when showInsuranceInputs is false.
 */
@Parcelize
data class SollaLioReviewScreenModel(
  val ssid: String,
  val showSkipButton: Boolean = false,
  @DrawableRes val icon: Int,
  val title: String,
  val italicizedPortionOfTitle: String? = null,
  val subtitle: String,
  @StringRes val ctaButtonSectionInfoText: Int? = null,
  @StringRes val ctaButtonText: Int,
  @StringRes val ctaSecondaryButtonText: Int? = null,
  val isActiveInsuranceScreen: Boolean = false,
  val showInsuranceInputs: Boolean = false,
  val userFullName: String? = null,
  val firstName: String? = null,
  val lastName: String? = null,
  val userEmail: String? = null,
  val formattedPriceInsuranceLevel: String
): Parcelable
