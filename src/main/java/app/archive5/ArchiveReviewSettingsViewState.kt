/*
 * Review-settings screen state: a title, a call-to-action label and an Int color, all nullable.
 */
package app.archive5

data class ArchiveReviewSettingsViewState(
    val title: String? = null,
    val ctaLabel: String? = null,
    val ctaColor: Int? = null
)
