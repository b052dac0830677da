/*
 * Last-name form values, which add an optional icon; each field defaults to null or false.
 */
package app.circle.state

import com.dorlalin.core.entity.form.InputItem

data class CircleLastNameModel(
    val icon: Int? = null,
    val title: String? = null,
    val ctaLabel: String? = null,
    val lastNameInputItem: InputItem? = null,
    val isSubmittingForm: Boolean = false,
)
