/*
 * Models briefing content as either a list of checkbox items or a header with an icon and title.
 */
package app.briefing

import com.dorlalin.R
import com.dorlalin.core.entity.form.CheckboxItem

sealed class BriefingContent {
  data class Items(val items: List<CheckboxItem>) : BriefingContent()
  data class Header(
    val icon: Int = R.drawable.risk_purple_sad_face,
    val title: String
  ) : BriefingContent()
}
