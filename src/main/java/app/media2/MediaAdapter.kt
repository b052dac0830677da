/*
 * Binds a fixed list of MediaItems to RecyclerView rows, using each item's type as the view type:
 * type 1 inflates a video layout and any other type an image layout. Video rows get sized layout
 * params, a looping PreparedListener and the shared ErrorListener before their URI is set. Image
 * rows load the URI through an ImageLoader into the ImageView. Recycling clears whichever view the
 * holder has, so a reused row keeps neither the old image nor the old playback.
 */
package app.media2

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.dorlalin.R
import com.dorlalin.core.entity.media.MediaItem

class MediaAdapter(
    val items: List<MediaItem>,
    val listener: MediaItemListener
) : RecyclerView.Adapter<MediaAdapter.MediaViewHolder>() {
    interface MediaItemListener {
        fun onMediaClick()
    }

    class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Only the view present in the inflated layout is non-null; onViewRecycled chooses its
         * cleanup by whether imageView is null.
         */
        val imageView: ImageView? = itemView.findViewById(R.id.image_view)
        val videoView: VideoView? = itemView.findViewById(R.id.video_view)
        val context: android.content.Context = itemView.context
    }

    /**
     * One instance serves every video row, so any playback error in any row calls
     * listener.onMediaClick().
     */
    val errorListener = ErrorListener(this, 0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val layout = if (viewType == 1) R.layout.item_media_video else R.layout.item_media_image
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        val holder = MediaViewHolder(view)
        // Set once when the holder is created, so rebinding does not repeat it.
        holder.imageView?.clipToOutline = true
        holder.videoView?.clipToOutline = true
        return holder
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val item = items[position]
        if (item.type == MediaItem.MEDIA_TYPE_VIDEO) {
            holder.videoView?.let { v ->
                val lp = v.layoutParams as RecyclerView.LayoutParams
                // Without a known size the video fills the width and wraps its height
                val width = if (item.width > 0) item.width else ViewGroup.LayoutParams.MATCH_PARENT
                // For example, an item with width 0 and height 720 gets MATCH_PARENT by 720, and
                // one with 1080 by 0 gets 1080 by WRAP_CONTENT.
                val height = if (item.height > 0) item.height else ViewGroup.LayoutParams.WRAP_CONTENT
                if (lp.width != item.width || lp.height != item.height) {
                    lp.width = width
                    lp.height = height
                    v.layoutParams = lp
                }
                // Both listeners are attached before setVideoURI so they are in place when
                // preparation starts; a fresh kind-0 listener loops and starts the clip once it is
                // ready.
                v.setOnPreparedListener(PreparedListener(0, v))
                v.setOnErrorListener(errorListener)
                v.setVideoURI(item.uri)
            }
        } else {
            holder.imageView?.let { iv ->
                val loader = ImageLoader(holder.context)
                val builder: RequestBuilder<Drawable>? = loader.requestManager.load(item.uri)
                // A null builder from load means nothing is drawn into the view.
                loader.requestBuilder = builder
                builder?.into(iv)
            }
        }
    }

    override fun onViewRecycled(holder: MediaViewHolder) {
        super.onViewRecycled(holder)
        if (holder.imageView != null) {
            // A fresh ImageLoader from the holder's context cancels the pending load, and clearing
            // the drawable leaves the row blank until it is rebound.
            ImageLoader(holder.context).clear(holder.imageView)
            holder.imageView.setImageDrawable(null)
        } else {
            // Dropping the prepared listener keeps a late prepare of the old URI from starting
            // playback in the recycled view.
            holder.videoView?.stopPlayback()
            holder.videoView?.setOnPreparedListener(null)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The item type doubles as the viewType that onCreateViewHolder uses to pick the layout.
     */
    override fun getItemViewType(position: Int): Int = items[position].type
}
