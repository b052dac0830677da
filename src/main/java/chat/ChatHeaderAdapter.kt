/*
 * Presents the single header row of the chat list. It inflates item_chat_list_header, wires its
 * new-message button to listener.onHeaderClicked, and removes that listener again when the row is
 * recycled. HeaderItem carries only an id that defaults to 0, so two default items count as the
 * same row when items are compared.
 */
package chat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorlalin.R
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter

class ChatHeaderAdapter(val listener: OnHeaderClickListener)
    : ViewObjectPresenter(R.layout.item_chat_list_header)
{

    private val itemClass = HeaderItem::class.java


    class HeaderViewHolder(view: View) : ObjectPresenter.ViewHolder(view) {

        val newMessageButton: TextView = view.findViewById(R.id.new_message_button)
    }


    interface OnHeaderClickListener
    {

        fun onHeaderClicked()
    }


    data class HeaderItem(val id: Int = 0)


    override fun createViewHolder(parent: ViewGroup, layoutId: Int): ObjectPresenter.ViewHolder {

        return HeaderViewHolder(inflateLayout(parent, layoutId))
    }


    override fun onBindViewHolder(holder: ObjectPresenter.ViewHolder, item: Any) {

        val viewHolder = holder as HeaderViewHolder

        item as HeaderItem

        // A new function reference is attached on every bind. onViewRecycled removes it, so a
        // recycled row does not keep calling the listener.
        viewHolder.newMessageButton.setOnClickListener(::onNewMessageButtonClicked)
    }


    override fun onViewRecycled(holder: ObjectPresenter.ViewHolder) {

        val viewHolder = holder as HeaderViewHolder

        // Unbind all click listeners
        viewHolder.newMessageButton.setOnClickListener(null)
    }


    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

        val oldModel = oldItem as HeaderItem
        val newModel = newItem as HeaderItem

        // Identity rests on id alone. For example, HeaderItem() and HeaderItem(0) match, and so do
        // any two headers built with the default.
        return oldModel.id == newModel.id
    }


    override fun getItemClass(): Class<*> {

        return itemClass
    }


    private fun onNewMessageButtonClicked(v: View) {

        listener.onHeaderClicked()
    }
}
