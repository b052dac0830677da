/*
 * Navigation action to the web view screen. It bundles the address, an optional title and three
 * display flags, with the flags under snake_case keys.
 */
package app.chat.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

/**
 * The address is the only parameter with a default and it comes first. Callers who omit it must
 * therefore pass the remaining arguments by name.
 */
data class ToWebView(
    val url: String = "https://calendly.com/example-team/example-meeting",
    val title: String?,
    val enableJavascript: Boolean,
    val enableProgressIndicator: Boolean,
    val expandedToolbar: Boolean
) : NavDirections {
    override val actionId: Int = R.id.to_web_view

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("url", this.url)
        // A null title is stored as a null entry.
        result.putString("title", this.title)
        result.putBoolean("enable_javascript", this.enableJavascript)
        result.putBoolean("enable_progress_indicator", this.enableProgressIndicator)
        result.putBoolean("expanded_toolbar", this.expandedToolbar)
        return result
    }
}
