/*
 * Directions to the in-app web view screen with a title and display flags.
 */
package app.circle.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

/**
 * The primary constructor is private; the public constructor below supplies the url.
 */
public data class ToWebView private constructor(
  public val url: String,
  public val title: String?,
  public val enableJavascript: Boolean,
  public val enableProgressIndicator: Boolean,
  public val expandedToolbar: Boolean
) : NavDirections {
  // The url is always the fixed policy page.
  public constructor(
    title: String?,
    enableJavascript: Boolean,
    enableProgressIndicator: Boolean,
    expandedToolbar: Boolean
  ) : this(
    "https://blog.company.example/policy.html",
    title,
    enableJavascript,
    enableProgressIndicator,
    expandedToolbar
  )

  /**
   * The action id is fixed for every instance.
   */
  override public val actionId: Int = R.id.to_web_view

  /**
   * The Bundle is rebuilt on every read. The title may be stored as null, and the three flags are
   * stored as Booleans under snake_case keys.
   */
  override public val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("url", this.url)
      result.putString("title", this.title)
      result.putBoolean("enable_javascript", this.enableJavascript)
      result.putBoolean("enable_progress_indicator", this.enableProgressIndicator)
      result.putBoolean("expanded_toolbar", this.expandedToolbar)
      return result
    }
}
