/*
 * State of the chat list: overviews, a loading flag and an error.
 */
package app.chat2

import com.dorlalin.core.entity.chat.ChatOverviewData

data class ChatListViewState(
        val overviews:List<ChatOverviewData>? = null,
        val isLoading:Boolean = false,
        val error:String? = null
)
