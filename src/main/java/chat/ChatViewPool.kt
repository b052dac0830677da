/*
 * Keeps four pools of ready-made chat views, one per kind, so binding messages can reuse views
 * instead of inflating new ones. Each pool holds up to 50 views and starts with 10.
 * ChatMessageAdapter acquires from the pools while binding and releases views back on recycle, and
 * VideoLayoutTask draws players from videoPool. createTextView and createImageView also serve as
 * fallbacks when a pool is empty.
 */
package chat

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.util.Pools
import com.google.android.material.button.MaterialButton
import com.dorlalin.R
import com.dorlalin.ui.widget.VideoPlayerView

class ChatViewPool(val context: Context)
{

    /**
     * acquire returns null when the pool is empty. release returns false and drops the view when
     * the pool holds 50, and it throws IllegalStateException for a view already in the pool, which
     * ChatMessageAdapter catches.
     */
    val textViewPool = Pools.SimplePool<View>(50)
    val buttonPool = Pools.SimplePool<View>(50)
    val imagePool = Pools.SimplePool<View>(50)
    val videoPool = Pools.SimplePool<View>(50)


    init
    {

        // Construction builds 40 views up front, ten of each kind.
        for (i in 0 until 10)
        {
            textViewPool.release(createTextView())
            imagePool.release(createImageView())

            buttonPool.release(LayoutInflater.from(context)
                .inflate(R.layout.chat_message_button, null, false)
                    as MaterialButton)

            videoPool.release(VideoPlayerView(context)
                .apply {
                    layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                })
        }
    }


    fun createImageView(): ImageView
    {

        return ImageView(ContextThemeWrapper(context, R.style.ChatMessageImageView)).apply {

            layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)

            // Image views use WRAP_CONTENT, and adjustViewBounds lets the height follow the
            // image's aspect ratio.
            adjustViewBounds = true
        }
    }


    fun createTextView(): TextView
    {

        return TextView(ContextThemeWrapper(context, R.style.ChatMessageTextAppearance)).apply {

            // Text spans the full stack width and wraps its height.
            layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)

            // Enable clickable links
            linksClickable = true
            // LinkMovementMethod makes link spans in the text respond to taps, for example the
            // links in HTML blocks.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
