/*
 * Every field defaults to null except isSubmittingForm, which defaults to false. A bare
 * IDInsuranceConfirmInfoModel() therefore gives an empty model that is not submitting.
 */
package app.identity

import androidx.annotation.DrawableRes

data class IDInsuranceConfirmInfoModel(
    @DrawableRes val icon: Int? = null,
    val title: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val footNotes: String? = null,
    val primaryCtaLabel: String? = null,
    val secondaryCtaLabel: String? = null,
    val isSubmittingForm: Boolean = false,
)
