/*
 * Binds archived tweets into list rows showing the entity-decoded body with reply or quote
 * headers, the date, like and retweet counts, name, handle, a circular avatar and a nested media
 * list. Row views are set up in createViewHolder, filled in bindViewHolder and reset in recycle.
 * When a tweet has media, a cached adapter keyed by id_str is reused. Otherwise a DispatchRunnable
 * is posted to the row's media RecyclerView and kept in the holder, so recycle can remove it
 * before it runs on a reused row. The companion resolves a media URI to a saved local copy when
 * one exists, and otherwise to the remote URL.
 */
package app.archive2

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.chat.text.getLocale
import app.dispatch2.DispatchRunnable
import app.media2.ImageLoader
import app.media2.MediaAdapter
import com.dorlalin.R
import com.dorlalin.core.entity.vault.TweetModel
import com.dorlalin.core.entity.vault.twitter.TwitterMedia
import com.dorlalin.core.service.ServiceType
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

class TwitterPostAdapter(context: Context, val listener: MediaAdapter.MediaItemListener)
    : ViewObjectPresenter(R.layout.item_archived_content_twitter) {

    /**
     * Output format for dates shown in rows, using the locale of the device configuration at
     * construction time.
     */
    val dateFormat = SimpleDateFormat("MM/dd/yy", context.resources.configuration.getLocale())
    val recycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * Keyed by tweet id_str. This class only reads it, so the posted media job is skipped only for
     * ids stored elsewhere.
     */
    val adapterCache = mutableMapOf<String, MediaAdapter>()


    companion object {
        // Parses the archive's English date strings. It is fixed to Locale.US so day and month
        // names parse on any device locale, and the companion shares it across all instances.
        val twitterDateFormat = SimpleDateFormat("EEE MMM dd kk:mm:ss Z yyyy", Locale.US)

        // Looks for a copy saved under filesDir/<twitter type>/media/, named by getFileName for
        // the URL that findOptimalMediaUrl picks. If that file exists, a file URI is returned;
        // otherwise the remote URL is parsed and returned.
        fun resolveMediaUri(context: Context, media: TwitterMedia): Uri {
            val url = media.findOptimalMediaUrl()

            val localMediaFile = File(File(context.filesDir, ServiceType.TWITTER.type + "/media/"), media.getFileName(url))
            return if (localMediaFile.exists()) {
                Uri.fromFile(localMediaFile)
            } else {
                Uri.parse(url)
            }
        }
    }


    /**
     * Only these five named entities are decoded; numeric references such as &#39; pass through
     * unchanged.
     */
    val htmlEntities = mapOf(
        "&amp;" to "&",
        "&gt;" to ">",
        "&lt;" to "<",
        "&quot;" to "\"",
        "&apos;" to "'"
    )

    /**
     * Builds a single alternation, "(&amp;|&gt;|&lt;|&quot;|&apos;)". One left-to-right pass means
     * "&amp;lt;" becomes "&lt;", not "<".
     */
    val entityPattern = Pattern.compile(htmlEntities.keys.joinToString(separator = "|", prefix = "(", postfix = ")"))

    /**
     * Copies text between matches unchanged and swaps each match for its map value, so "a &lt; b
     * &amp;amp; c" becomes "a < b &amp; c". No value contains $ or \, which appendReplacement
     * would read as group references or escapes; any new entity must keep that rule or be quoted.
     */
    private fun decodeEntities(text: String): String {
        val buffer = StringBuffer()
        entityPattern.matcher(text).apply {
            while (this.find()) {
                this.appendReplacement(buffer, htmlEntities[this.group(1)])
            }

            this.appendTail(buffer)

        }
        return buffer.toString()
    }

    class TwitterViewHolder(view: View) : ObjectPresenter.ViewHolder(view) {
        /**
         * Set when a media job is posted in bindViewHolder and cleared in recycle, so a job still
         * queued can be removed.
         */
        var pendingRunnable: Runnable? = null

        val mediaRecyclerView: RecyclerView = view.findViewById(R.id.archived_content_twitter_tweet_media_layout)
        val bodyView: TextView = view.findViewById(R.id.archived_content_twitter_tweet_body)
        val dateView: TextView = view.findViewById(R.id.archived_content_twitter_date)
        val favoriteCountView: TextView = view.findViewById(R.id.archived_content_twitter_favorite_text)
        val retweetCountView: TextView = view.findViewById(R.id.archived_content_twitter_retweet_text)
        val nameView: TextView = view.findViewById(R.id.archived_content_twitter_username)
        val handleView: TextView = view.findViewById(R.id.archived_content_twitter_handle)
        val avatarView: ImageView = view.findViewById(R.id.archived_content_twitter_avatar)
    }

    override fun recycle(viewHolder: ObjectPresenter.ViewHolder) {
        val holder = viewHolder as TwitterViewHolder
        with(holder) {
            // Removing the queued job first stops it from filling a row that will next show
            // another tweet.
            pendingRunnable?.let { mediaRecyclerView.removeCallbacks(it) }
            pendingRunnable = null

            ImageLoader(context).clear(avatarView)

            // Detaching the adapter returns the nested list's item views to the shared pool.
            mediaRecyclerView.adapter = null

            dateView.text = null
            favoriteCountView.text = null
            retweetCountView.text = null
            nameView.text = null
            handleView.text = null
            bodyView.text = null
            avatarView.setImageDrawable(null)
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): TwitterViewHolder {
        val twitterViewHolder = TwitterViewHolder(inflateLayout(parent, viewType))

        // Each row needs its own layout manager, because a LayoutManager can be attached to only
        // one RecyclerView.
        val layoutManager = LinearLayoutManager(parent.context)
        with(twitterViewHolder.mediaRecyclerView) {
            this.layoutManager = layoutManager
            setRecycledViewPool(recycledViewPool)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        return twitterViewHolder
    }

    override fun bindViewHolder(viewHolder: ObjectPresenter.ViewHolder, model: Any) {
        val holder = viewHolder as TwitterViewHolder; val item = model as TweetModel
        holder.apply {
            val context = holder.context
            // Entities are decoded before any header is added, so header text from resources is
            // never passed through decodeEntities.
            val tweetBody = decodeEntities(item.text)

            // Reply tweets put the localized reply header with the replied-to screen name before
            // the body. Quote tweets append the quoting header, then the decoded quoted text. A
            // tweet flagged as both is shown as a reply. The quote branch relies on quoted_status
            // being non-null whenever isQuoteTweet is true.
            bodyView.text = when {
                item.isReplyTweet -> {
                    context.resources.getString(R.string.twitter_archive_reply_tweet_header,
                        item.in_reply_to_screen_name
                    ) + tweetBody
                }
                item.isQuoteTweet -> {
                    tweetBody + context.resources
                        .getString(R.string.twitter_archive_quoting_tweet_header,
                            item.quoted_status!!.user.screen_name) +
                        decodeEntities(item.quoted_status!!.text)
                }
                else -> {
                    tweetBody
                }
            }
            // Reformats the archive date string into the short row format. A string that does not
            // match twitterDateFormat makes parse throw a ParseException.
            dateView.text = dateFormat.format(twitterDateFormat.parse(item.date))

            // Counts get locale grouping, so 12345 shows as "12,345" in an English locale. A
            // missing count shows "0".
            favoriteCountView.text = item.likeCount?.let { "%,d".format(it) } ?: "0"
            retweetCountView.text = item.shareCount?.let { "%,d".format(it) } ?: "0"
            nameView.text = item.name
            handleView.text = context.getString(R.string.twitter_archive_user_handle_string, item.handle).format()

            val imageLoader = ImageLoader(avatarView.context)
            val url = item.avatarUrl
            // TextUtils.isEmpty treats null and "" alike, so both fall back to the uncropped
            // circle drawable. A URL is loaded and circle-cropped, and the second assignment makes
            // the cropped request the one applied.
            if (TextUtils.isEmpty(url)) {
                imageLoader.requestBuilder = imageLoader.requestManager.load(R.drawable.circle_jumbo)
            } else {
                val request = imageLoader.requestManager.load(url!!)
                imageLoader.requestBuilder = request
                imageLoader.requestBuilder = request?.circleCrop()
            }
            imageLoader.requestBuilder?.into(avatarView)

            // A cached adapter for this id_str is attached at once. Otherwise the holder and tweet
            // go to a posted job, which runs on the view's message queue after this bind returns.
            if (item.containsMedia()) {
                val cachedAdapter = adapterCache[item.id_str]
                if (cachedAdapter != null) {
                    mediaRecyclerView.adapter = cachedAdapter
                } else {
                    val runnable = DispatchRunnable(this@TwitterPostAdapter, holder, item)
                    pendingRunnable = runnable
                    mediaRecyclerView.post(runnable)
                }
            } else {
                mediaRecyclerView.adapter = null
            }
        }
    }

    override fun getItemClass() = TweetModel::class.java

    /**
     * Rows count as the same item whenever id_str matches, whatever their other fields hold.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = (newItem as TweetModel).id_str == (oldItem as TweetModel).id_str
}
