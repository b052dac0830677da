package app.model

import com.dorlalin.core.entity.form.CheckboxItem

/**
 * The rows of an onboarding checkbox list, drawn in order; the last row has no divider below it.
 */
data class OnboardingCheckboxListModel(
    val checkboxes: List<CheckboxItem>
)
