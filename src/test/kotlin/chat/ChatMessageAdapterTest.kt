package chat

import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.chat.text.ChatMessageUtils
import com.dorlalin.R
import com.dorlalin.core.entity.chat.ChatMessage
import com.dorlalin.core.entity.chat.ChatMessageData
import com.dorlalin.core.entity.chat.Sender
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A chat message's concierge link shows as its button in the conversation, and a tap hands the link on. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class ChatMessageAdapterTest {

    @Test
    fun conciergeLinkShowsItsButtonAndHandsTheLinkOn() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
        val tapped = mutableListOf<String>()
        val adapter = ChatMessageAdapter(context, object : ChatMessageAdapter.OnLinkClickListener {
            override fun onLinkClicked(link: String) { tapped += link }
        })
        val value = "Book a call: [deeplink:schedule_concierge]"
        val message = ChatMessage("m1", Sender(), "c1", value, createdAt = 1L)
        val holder = adapter.createViewHolder(FrameLayout(context), R.layout.item_chat) as ChatMessageAdapter.ChatMessageViewHolder
        adapter.bind(holder, ChatMessageData(message, ChatMessageUtils.MessageParser.splitMessageBlocks(value, false), "today"))

        val stack = holder.messageStack
        assertEquals("Book a call: ", (stack.getChildAt(0) as TextView).text.toString())
        val button = stack.getChildAt(1) as MaterialButton
        assertEquals(context.getString(R.string.deep_link_concierge), button.text.toString())
        button.performClick()
        assertEquals(listOf("schedule_concierge"), tapped)
    }

    @Test
    fun theChatListsHeaderShowsItsNewMessageButton() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
        val holder = ChatHeaderAdapter(object : ChatHeaderAdapter.OnHeaderClickListener {
            override fun onHeaderClicked() {}
        }).createViewHolder(FrameLayout(context), R.layout.item_chat_list_header) as ChatHeaderAdapter.HeaderViewHolder
        assertEquals(context.getString(R.string.new_message_label), holder.newMessageButton.text.toString())
    }
}
