/*
 * Navigation direction to the to_web_view action that packs its five fields into a Bundle under
 * snake_case keys, where url and title use their own names.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

internal data class ToWebView(
    val url: String,
    val title: String?,
    val enableJavascript: Boolean,
    val enableProgressIndicator: Boolean,
    val expandedToolbar: Boolean
) : NavDirections {
    override val actionId = R.id.to_web_view

    /**
     * Because this is a getter, each read builds a new Bundle from the current field values.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("url", url)
            // title may be null and is stored as a null string.
            putString("title", title)
            putBoolean("enable_javascript", enableJavascript)
            putBoolean("enable_progress_indicator", enableProgressIndicator)
            putBoolean("expanded_toolbar", expandedToolbar)
        }
}
