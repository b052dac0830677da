/*
 * First-name form values; each field defaults to null or false.
 */
package app.circle.state

import com.dorlalin.core.entity.form.InputItem

data class CircleFirstNameModel(
    val title: String? = null,
    val ctaLabel: String? = null,
    val firstNameInputItem: InputItem? = null,
    val isSubmittingForm: Boolean = false,
)
