/*
 * Renders one chat message as a title, a subtitle and a vertical stack of views built from its
 * blocks. Text, link-button and image views are taken from the adapter's ChatViewPool, or created
 * when a pool is empty, and appended in block order while binding. Video blocks are deferred to a
 * VideoLayoutTask posted on the stack, which later inserts a player at the position its block
 * held. onViewRecycled reverses all of this: it cancels pending video tasks, resets each child,
 * detaches it and hands it back to its pool for the next bind.
 */
package chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import androidx.core.view.iterator
import androidx.core.view.plusAssign
import com.google.android.material.button.MaterialButton
import com.dorlalin.R
import com.dorlalin.core.entity.chat.AttributedTextBlock
import com.dorlalin.core.entity.chat.ChatMessageData
import com.dorlalin.core.entity.chat.DeepLinkBlock
import com.dorlalin.core.entity.chat.ImageBlock
import com.dorlalin.core.entity.chat.VideoBlock
import com.dorlalin.ui.widget.VideoPlayerView
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter

class ChatMessageAdapter(context: Context, val listener: OnLinkClickListener)
    : ViewObjectPresenter(R.layout.item_chat)
{

    private val itemClass = ChatMessageData::class.java

    /**
     * There is one pool per adapter instance, shared by every row this adapter binds;
     * VideoLayoutTask also acquires players from it.
     */
    val pool = ChatViewPool(context)


    class ChatMessageViewHolder(view: View) : ObjectPresenter.ViewHolder(view) {

        val titleView: TextView = view.findViewById(R.id.title_text_view)
        val subtitleView: TextView = view.findViewById(R.id.subtitle_text_view)

        val messageStack: LinearLayout = view.findViewById(R.id.message_stack_view)

        // Holds the tasks that have been posted but have not run yet. A task removes itself when
        // it runs, and onViewRecycled cancels and clears the rest.
        val pendingVideoTasks = ArrayList<VideoLayoutTask>()
    }


    interface OnLinkClickListener
    {

        fun onLinkClicked(link: String)
    }


    override fun createViewHolder(parent: ViewGroup, layoutId: Int): ObjectPresenter.ViewHolder {

        return ChatMessageViewHolder(inflateLayout(parent, layoutId))
    }


    override fun onBindViewHolder(holder: ObjectPresenter.ViewHolder, item: Any) {

        val viewHolder = holder as ChatMessageViewHolder

        val model = item as ChatMessageData

        val senderName = model.message.sender.name

        // Bind message sender title
        viewHolder.titleView.apply {
            text = senderName

            // The icon is set only for priority messages. Other messages rely on onViewRecycled
            // having cleared the drawable from the previous use.
            if (model.message.isPriority) {
                setCompoundDrawablesWithIntrinsicBounds(
                        viewHolder.context.getDrawable(R.drawable.ic_support_priority),
                        null, null, null)
            }
        }

        // Bind message subtitle (e.g. timestamp)
        viewHolder.subtitleView.text = model.dateCreated

        viewHolder.messageStack.apply {

            // Add message views
            model.blocks.forEach { block ->
                when (block) {
                    is AttributedTextBlock -> {

                        // Obtain TextView instance
                        val textView = pool.textViewPool.acquire() as TextView?
                            ?: pool.createTextView()

                        // Bind TextView
                        textView.text = if (block.isHtml)
                            // HTML blocks show block.text and all other blocks show block.value.
                            block.text
                        else
                            block.value

                        // Add TextView to MessageStack
                        this += textView
                    }
                    is DeepLinkBlock -> {

                        // Obtain Button instance
                        val button = pool.buttonPool.acquire() as MaterialButton?
                            ?: LayoutInflater.from(pool.context)
                                .inflate(R.layout.chat_message_button, null, false)
                                    as MaterialButton

                        // Bind Button
                        this += button
                        // When labelRes is null the button keeps its current text. A freshly
                        // inflated button shows the layout's text, while one from the pool is
                        // empty, because recycling clears the text of every TextView, buttons
                        // included.
                        val labelRes = block.labelRes
                        if (labelRes != null) button.setText(labelRes)
                        // A new listener is created for each bind and removed during recycling.
                        button.setOnClickListener(ActionClickListener(
                                ActionClickListener.ACTION_OPEN_CHAT_LINK, this@ChatMessageAdapter, block))
                    }
                    is ImageBlock -> {

                        // Obtain ImageView instance
                        val imageView = pool.imagePool.acquire() as ImageView?
                            ?: pool.createImageView()

                        // Bind ImageView
                        this += imageView

                        // Load image into ImageView
                        Glide.with(imageView.context).load(block.uri).into(imageView)
                    }
                    is VideoBlock -> {

                        // Schedule loading of Video at next frame
                        val task = VideoLayoutTask(viewHolder, this@ChatMessageAdapter,
                                block, childCount)

                        // childCount here counts the views already added for earlier blocks. For
                        // blocks text, video, image, the video gets index 1; the image is appended
                        // at 1 during bind, and when the task runs, the player is inserted at 1
                        // and the image moves to 2.
                        viewHolder.pendingVideoTasks += task

                        // Posting delays the task until after this bind returns. VideoLayoutTask
                        // sizes the player from messageStack.width, which is 0 until the stack has
                        // been laid out.
                        post(task)
                    }
                }
            }
        }
    }


    override fun onViewRecycled(holder: ObjectPresenter.ViewHolder) {

        val viewHolder = holder as ChatMessageViewHolder

        // Reset view state
        viewHolder.titleView.apply {
            text = ""
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        viewHolder.subtitleView.text = ""

        // Cancel pending VideoLayoutTask's
        val tasks = viewHolder.pendingVideoTasks
        val messageStack = viewHolder.messageStack

        // Callbacks are removed before the children are cleared, so a task from the old message
        // cannot insert a player into the stack once it shows another message.
        tasks.forEach(messageStack::removeCallbacks)
        tasks.clear()

        // Recycle message views
        viewHolder.messageStack.apply {

            // Removing through the iterator detaches each child while the loop walks the stack, so
            // every view goes back to a pool in a detached state.
            val children = iterator()
            while (children.hasNext())
            {
                val view = children.next()

                // Unbind click listener
                view.setOnClickListener(null)

                if (view is ImageView) {
                    // Cancel loading and clear drawable
                    Glide.with(view.context)
                        .clear(view)

                    // Clearing through Glide cancels any load in flight, so a late result cannot
                    // land in a view that is already back in the pool.
                    view.setImageDrawable(null)
                }
                else if (view is TextView) {
                    // Reset text
                    view.text = ""
                }
                else if (view is VideoPlayerView) {
                    // Stop playback and reset any playback controls
                    if (view.videoView.isPlaying) {
                        // Playback is stopped only when it is running; a paused player goes back
                        // to the pool as it is.
                        view.videoView.stopPlayback()
                        view.controls.setUpdating(false)
                    }
                }

                // Remove from MessageStack
                children.remove()

                // MaterialButton is tested before TextView because it is a TextView subclass and
                // would otherwise go to textViewPool. Views of other kinds skip pooling via
                // continue. An IllegalStateException from release(view) is swallowed and the view is
                // dropped.
                try {

                    // Obtain recycle pool for view
                    val viewPool = when (view) {
                        is MaterialButton -> pool.buttonPool
                        is VideoPlayerView -> pool.videoPool
                        is ImageView -> pool.imagePool
                        is TextView -> pool.textViewPool
                        else -> continue
                    }

                    // Add view to recycle pool
                    viewPool.release(view)
                }
                catch (e: IllegalStateException)
                {
                    // Pool did not accept the view
                }
            }

            removeAllViews()
        }

    }


    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

        val oldModel = oldItem as ChatMessageData
        val newModel = newItem as ChatMessageData

        // Rows are matched only by message id, so an edited message with the same id is treated as
        // the same row.
        return newModel.message.id == oldModel.message.id
    }


    override fun getItemClass(): Class<*> {

        return itemClass
    }
}
