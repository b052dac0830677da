/*
 * Navigation action to the web view that passes a url, an optional title and a JavaScript flag
 * that defaults to true. A null title is written as a null entry.
 */
package app.dialog.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToWebView(
    val url: String,
    val title: String?,
    val enableJavascript: Boolean = true
) : NavDirections {
    override val actionId: Int = R.id.to_web_view

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("url", this@ToWebView.url)
            putString("title", this@ToWebView.title)
            putBoolean("enable_javascript", this@ToWebView.enableJavascript)
        }
}
