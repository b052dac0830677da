package app.briefing

import com.dorlalin.core.entity.form.CheckboxItem

/**
 * Holds a survey screen's optional icon and title plus checkbox items, empty by default.
 */
data class BriefingSurveyViewState(
  val icon: Int? = null,
  val title: String? = null,
  val items: List<CheckboxItem> = emptyList()
)
