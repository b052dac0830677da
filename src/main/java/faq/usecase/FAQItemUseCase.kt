package faq.usecase

import android.content.Context
import app.chat.usecase.GetUnreadChatConversations
import app.interactor.UseCase
import app.interactor.execute
import com.dorlalin.core.entity.faq.FAQ
import com.dorlalin.core.entity.form.CheckboxItem
import com.dorlalin.core.entity.item.CheckboxGroupItem

/**
 * Lists the entries of one FAQ as checkbox groups for the help screen. The group entries that
 * FAQActionUseCase opens as a sub-list (setting up, something is wrong, features, topic not listed)
 * hold the FAQ topics below them; HELP lists those groups and the help categories. The chat entry
 * carries the number of unread support conversations as its badge.
 */
class FAQItemUseCase(
    private val context: Context,
    private val getUnreadChatConversations: GetUnreadChatConversations,
) : UseCase<List<CheckboxGroupItem>, FAQ>() {

    override suspend fun run(params: FAQ): List<CheckboxGroupItem> {
        val groups = when (params) {
            FAQ.HELP -> listOf(
                FAQ.HELP to listOf(
                    FAQ.SETTING_UP_JUMBO, FAQ.SOMETHING_IS_GOING_WRONG, FAQ.JUMBOS_FEATURES, FAQ.MY_TOPIC_ISNT_LISTED_HERE
                ),
                FAQ.TAP_HERE_TO_GET_HELP to listOf(
                    FAQ.GETTING_STARTED, FAQ.COMMON_QUESTIONS, FAQ.TROUBLESHOOTING, FAQ.PRIVACY_AND_SECURITY, FAQ.ALL_TOPICS
                ),
            )
            FAQ.SETTING_UP_JUMBO -> listOf(
                params to listOf(
                    FAQ.I_CANT_CONNECT_AN_ACCOUNT_TO_JUMBO, FAQ.FAMILY_INVITES_ARNT_WORKING,
                    FAQ.WHERE_TO_FIND_2FA_CODES, FAQ.ADD_EMAIL_TO_DATA_BREACH
                )
            )
            FAQ.SOMETHING_IS_GOING_WRONG -> listOf(
                params to listOf(FAQ.NO_INTERNET_CONNECTION, FAQ.ARCHIVAL_ISNT_WORKING, FAQ.REPORT_BUG)
            )
            FAQ.JUMBOS_FEATURES -> listOf(
                params to listOf(
                    FAQ.HOW_TO_TURN_OFF_2FA, FAQ.HOW_TO_TURN_OFF_VPN, FAQ.MY_POSTS_ARNT_ARCHIVING,
                    FAQ.RECOVER_ARCHIVED_POSTS, FAQ.BACKUP_MY_ARCHIVES, FAQ.WHAT_DO_I_DO_AFTER_A_DATA_BREACH
                )
            )
            FAQ.MY_TOPIC_ISNT_LISTED_HERE -> listOf(params to listOf(FAQ.EMAIL_US, FAQ.CHAT))
            else -> emptyList()
        }
        val unreadCount = if (groups.any { (_, items) -> FAQ.CHAT in items }) {
            getUnreadChatConversations.execute(UseCase.None())?.size ?: 0
        } else {
            0
        }
        return groups.map { (header, items) -> toGroup(context, header, items, unreadCount) }
    }

    companion object {
        fun toGroup(context: Context, header: FAQ, items: List<FAQ>, unreadChatCount: Int = 0) = CheckboxGroupItem(
            id = header.name,
            header = context.getString(header.titleRes),
            items = items.mapIndexed { index, faq ->
                CheckboxItem(
                    id = faq.name,
                    label = context.getString(faq.titleRes),
                    showBottomBorder = index != items.lastIndex,
                    style = CheckboxItem.Style.LABEL_ONLY,
                    enabled = true,
                    badgeCount = if (faq == FAQ.CHAT && unreadChatCount > 0) unreadChatCount else null
                )
            }
        )
    }
}
