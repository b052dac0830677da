/*
 * Displays the first announcement from a mutable list and keeps the rest as follow-ups, inflating
 * view_announcement into itself. setAnnouncements consumes the head of the caller's list in place.
 * The empty animate callbacks satisfy Material's ContentViewCallback, so the view can act as
 * snackbar content with no animation of its own.
 */
package com.dorlalin.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.dorlalin.R
import com.dorlalin.core.entity.announcement.Announcement
import com.dorlalin.core.entity.announcement.ChatAnnouncement

/**
 * Shows a single announcement if available in the given list of announcements.
 */
class AnnouncementView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {

  /**
   * Reading this before setAnnouncements has received a non-empty list throws
   * UninitializedPropertyAccessException.
   */
  lateinit var announcement: Announcement
  var followUpAnnouncements: List<Announcement>? = null

  private val titleText: TextView
  private val subtitleText: TextView
  private val linkText: TextView

  init {
    View.inflate(context, R.layout.view_announcement, this)
    val imageView: ImageView = findViewById(R.id.announcement_imageview)
    titleText = findViewById(R.id.announcement_title_text)
    subtitleText = findViewById(R.id.announcement_subtitle_text)
    linkText = findViewById(R.id.announcement_link_text)
    clipToPadding = false
  }

  fun setAnnouncements(announcements: MutableList<Announcement>) {
    if (announcements.isNotEmpty()) {
      // removeAt mutates the caller's list, so a list of three leaves two entries, and those two
      // become the follow-ups.
      announcement = announcements.removeAt(0)
      titleText.text = announcement.title
      // Chat announcements cap the subtitle at three lines with an end ellipsis and hide the link
      // row.
      if (announcement is ChatAnnouncement) {
        subtitleText.maxLines = 3
        subtitleText.ellipsize = TextUtils.TruncateAt.END
        linkText.visibility = View.GONE
      }
      subtitleText.text = announcement.description
      val linkString = announcement.linkText
      // A null or blank link keeps whatever text the link view already holds.
      if (linkString != null && !linkString.isBlank()) {
        linkText.text = announcement.linkText
      }
    }
    // This runs even for an empty list, leaving an empty list rather than null.
    followUpAnnouncements = announcements
  }

  override fun animateContentIn(delay: Int, duration: Int) { }

  override fun animateContentOut(delay: Int, duration: Int) { }

}
