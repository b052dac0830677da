/*
 * Sends each ValueAnimator frame either to a progress bar or to a list row's percent label, so one
 * listener class serves both uses. The target and extra arguments must match the kind; a mismatch
 * throws ClassCastException on the first frame.
 */
package app.chat.text

import android.animation.ValueAnimator
import android.widget.ProgressBar
import app.selnovel.items.InstagramArchivePostCheckupAdapter

// kind 0 animates a progress bar, anything else updates a view holder's percent text
class TaggedAnimatorUpdateListener(
    private val kind: Int,
    private val target: Any,
    private val extra: Any?
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val progressBar = target as ProgressBar
                // An optional second update listener that runs after the bar's progress is set,
                // using the same frame.
                val next = extra as ValueAnimator.AnimatorUpdateListener?
                val value = animation.animatedValue as Int
                progressBar.progress = value
                if (next != null) {
                    next.onAnimationUpdate(animation)
                }
            }
            else -> {
                // In this branch, extra must be the adapter that owns the holder, since its
                // percentFormat builds the text.
                val holder = target as InstagramArchivePostCheckupAdapter.InstagramArchivePostViewHolder
                val adapter = extra as InstagramArchivePostCheckupAdapter
                val value = animation.animatedValue as Int
                // The animated value is taken as hundredths, e.g. 45 becomes 0.45 before it is
                // formatted.
                val percent = value / 100.0f
                val text = adapter.percentFormat.format(percent)
                holder.progressPercentText.setText(text)
            }
        }
    }
}
