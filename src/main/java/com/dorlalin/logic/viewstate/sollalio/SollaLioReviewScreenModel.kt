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
): Parcelable {
  /**
   * The form the review screens use case builds a screen in: the risk is the network's ssid, a
   * screen that dismisses the flow on its primary button is the active-insurance screen, and the
   * signup screen opens the insurance inputs.
   */
  constructor(
    planLabel: String,
    risk: String,
    showSecondaryCTAInsteadOfProgress: Boolean = false,
    @DrawableRes riskImage: Int,
    headingTitle: String,
    accentedHeadingTitle: String? = null,
    descriptionBody: String,
    @StringRes insuranceDescriptionBoldedBody: Int? = null,
    @StringRes primaryCTALabelId: Int,
    @StringRes secondaryCTALabelId: Int? = null,
    shouldDismissWhenPrimaryCTAPressed: Boolean = false,
    shouldAutoOpenOnboardingFlow: Boolean = false,
    preFilledEmail: String?,
    preFilledName: String?,
    preFilledFirstName: String?,
    preFilledLastName: String?,
  ) : this(
    risk, showSecondaryCTAInsteadOfProgress, riskImage, headingTitle, accentedHeadingTitle, descriptionBody,
    insuranceDescriptionBoldedBody, primaryCTALabelId, secondaryCTALabelId, shouldDismissWhenPrimaryCTAPressed,
    shouldAutoOpenOnboardingFlow, preFilledName, preFilledFirstName, preFilledLastName, preFilledEmail, planLabel
  )
}
