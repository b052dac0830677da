package faq.usecase

import android.content.Context
import app.chat.usecase.GetUnreadChatConversations
import app.faq3.FAQSearchManager
import app.interactor.UseCase
import app.interactor.execute
import com.dorlalin.core.entity.faq.FAQ
import faq.SearchState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Searches the FAQ keywords for a query: shows the loading indicator, then the matching entries as
 * one group headed by the help title, then hides the indicator.
 */
class FaqSearchUseCase(
    private val context: Context,
    private val faqSearchManager: FAQSearchManager,
    private val getUnreadChatConversations: GetUnreadChatConversations,
) {
    operator fun invoke(query: String): Flow<SearchState> = flow {
        emit(SearchState.ShowLoadingIndicator(true))
        val results = faqSearchManager.query(query)
        val unreadCount = if (FAQ.CHAT in results) {
            getUnreadChatConversations.execute(UseCase.None())?.size ?: 0
        } else {
            0
        }
        emit(
            SearchState.SearchItems(
                if (results.isEmpty()) emptyList() else listOf(FAQItemUseCase.toGroup(context, FAQ.HELP, results, unreadCount))
            )
        )
        emit(SearchState.ShowLoadingIndicator(false))
    }.flowOn(Dispatchers.IO)
}
