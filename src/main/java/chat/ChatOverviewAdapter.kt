/*
 * Presents conversation rows: it binds ChatOverviewData to a title, subtitle, body and bottom
 * divider, puts a status icon left of the title, and forwards row clicks with the conversation.
 * Binding sets the icon only in some cases, so onViewRecycled restores the defaults: empty texts,
 * no icon and a visible divider. Rows are matched by conversation id.
 */
package chat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorlalin.R
import com.dorlalin.core.entity.chat.ChatConversation
import com.dorlalin.core.entity.chat.ChatOverviewData
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter

class ChatOverviewAdapter(val listener: OnConversationClickListener)
    : ViewObjectPresenter(R.layout.item_chat_overview)
{

    private val itemClass = ChatOverviewData::class.java


    class ChatOverviewViewHolder(view: View) : ObjectPresenter.ViewHolder(view) {

        val titleView: TextView = view.findViewById(R.id.title_text_view)
        val subtitleView: TextView = view.findViewById(R.id.subtitle_text_view)
        val bodyView: TextView = view.findViewById(R.id.body_text_view)

        val dividerView: View = view.findViewById(R.id.divider)
    }


    interface OnConversationClickListener
    {

        fun onConversationClicked(conversation: ChatConversation)
    }


    override fun createViewHolder(parent: ViewGroup, layoutId: Int): ObjectPresenter.ViewHolder {

        return ChatOverviewViewHolder(inflateLayout(parent, layoutId))
    }


    override fun onBindViewHolder(holder: ObjectPresenter.ViewHolder, item: Any) {

        val viewHolder = holder as ChatOverviewViewHolder

        val model = item as ChatOverviewData

        // Bind click listener
        viewHolder.itemView.setOnClickListener { onItemViewClicked(model) }

        // Priority is checked first, so an unread priority conversation shows only the priority
        // icon. A read, non-priority conversation gets no icon here and relies on recycling having
        // cleared it.
        if (model.conversation.isPriority) {
            // Show "priority" indicators for conversations
            viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(viewHolder.context, R.drawable.ic_support_priority),
                    null, null, null)
        }
        else if (!model.conversation.isRead) {
            // Show "unread" indicators for conversations
            viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(viewHolder.context, R.drawable.ic_new_message_indicator),
                    null, null, null)
        }

        // Bind title, subtitle, body text and divider visibility
        viewHolder.titleView.text = model.title
        viewHolder.subtitleView.text = model.subtitle
        viewHolder.bodyView.text = model.text

        viewHolder.dividerView.visibility = if (model.style.showBottomBoarder) View.VISIBLE else View.GONE
    }


    override fun onViewRecycled(holder: ObjectPresenter.ViewHolder) {

        val viewHolder = holder as ChatOverviewViewHolder

        // Unbind click listener
        viewHolder.itemView.setOnClickListener(null)

        // Reset view state
        viewHolder.titleView.apply {
            text = ""
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        viewHolder.subtitleView.text = ""
        viewHolder.bodyView.text = ""
        // Visible is the default state; binding hides the divider again when the style asks for no
        // bottom border.
        viewHolder.dividerView.visibility = View.VISIBLE
    }


    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

        val oldModel = oldItem as ChatOverviewData
        val newModel = newItem as ChatOverviewData

        // Two rows are the same item when their conversations share an id, even if the title, text
        // or read state changed.
        return oldModel.conversation.id == newModel.conversation.id
    }


    override fun getItemClass(): Class<*> {

        return itemClass
    }


    private fun onItemViewClicked(model: ChatOverviewData) {

        listener.onConversationClicked(model.conversation)
    }
}
