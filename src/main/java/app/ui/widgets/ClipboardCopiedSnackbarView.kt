/*
 * Builds a top-anchored banner from a layout, with a title formatted from serviceName and an
 * optional subtitle picked at random. The companion's show removes any earlier banner with the
 * same tag from the parent, adds this one, and fades it in. When the fade-in ends,
 * ViewFadeOutListener fades the banner out and ViewRemoveOnAnimationEnd removes it.
 */
package app.ui.widgets

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.chat.text.updateViewInsets
import com.dorlalin.R

class ClipboardCopiedSnackbarView(context: Context, serviceName: String, count: Long = Long.MAX_VALUE) : FrameLayout(context, null, 0, 0) {

    init {
        inflate(context, R.layout.clipboard_custom_snackbar, this)
        val viewTitle = findViewById<TextView>(R.id.title_text_view)
        val viewText = findViewById<TextView>(R.id.subtitle_text_view)
        // The same tag is fixed for every instance; show and ViewRemoveOnAnimationEnd use it to
        // find earlier banners.
        tag = "TwoFACopiedViewTag"
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP
        )
        viewTitle.text = context.getString(R.string.clipboard_snackbar_content, serviceName)
        // With the default count of Long.MAX_VALUE the subtitle is hidden; any count of 5 or less,
        // for example 3, shows one of five strings picked at random on each construction.
        if (count <= 5) {
            viewText.setText(
                arrayOf(
                    R.string.two_fa_pasted_one,
                    R.string.two_fa_pasted_two,
                    R.string.two_fa_pasted_three,
                    R.string.two_fa_pasted_four,
                    R.string.two_fa_pasted_five
                ).random()
            )
        } else {
            viewText.visibility = View.GONE
        }
    }

    companion object {
        fun show(view: ClipboardCopiedSnackbarView, parent: ViewGroup) {
            // findViewWithTag searches the whole subtree, so the removal goes through the found
            // view's own parent, which may not be parent.
            parent.findViewWithTag<ClipboardCopiedSnackbarView>(view.tag)?.also {
                (it.parent as? ViewGroup)?.removeView(it)
            }
            // The banner starts fully transparent so the animation below fades it from 0 to 1.
            view.alpha = 0f
            view.updateViewInsets(UpdateViewInsetsConfig)
            parent.addView(view)
            // Drawn above its siblings so nothing in the parent covers it.
            view.bringToFront()
            // The fade-in lasts the platform's long animation time; when it ends,
            // ViewFadeOutListener with variant 0 schedules the fade-out after a 1750 ms delay.
            view.animate().alpha(1f)
                .setDuration(view.resources.getInteger(android.R.integer.config_longAnimTime).toLong())
                .setListener(ViewFadeOutListener(view, 0))
                .start()
        }
    }
}
