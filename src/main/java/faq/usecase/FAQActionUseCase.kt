/*
 * Turns a tapped FAQ entry into the FAQAction the screen should carry out. Most entries become a
 * web page action built from a URL string resource plus a title string resource, while a few map
 * to a sub-list, a dialog, a bug report or a support email. The chat entry first loads existing
 * chat messages to decide what the action carries, and entries matched by no branch give null.
 */
package faq.usecase

import android.content.Context
import app.chat.usecase.FetchChatMessagesUseCase
import app.interactor.UseCase
import com.dorlalin.R
import com.dorlalin.core.entity.chat.ChatMessageQuery
import com.dorlalin.core.entity.faq.FAQ
import com.dorlalin.core.entity.faq.FAQAction

/**
 * Needs a Context only to resolve string resources, so the URLs and titles come out in that
 * context's language and configuration.
 */
class FAQActionUseCase(
    private val context: Context,
    private val getChatMessagesUseCase: FetchChatMessagesUseCase
): UseCase<FAQAction?, FAQ>() {

    /**
     * Suspends because the CHAT branch awaits another use case, and every other branch returns
     * without waiting.
     */
    override suspend fun run(params: FAQ): FAQAction? {
        return when (params) {
            // All four entries give the same ShowFAQSubList object with no data attached, so the
            // caller has to know which entry was tapped to pick the list.
            FAQ.SETTING_UP_JUMBO,
            FAQ.SOMETHING_IS_GOING_WRONG,
            FAQ.JUMBOS_FEATURES,
            FAQ.MY_TOPIC_ISNT_LISTED_HERE -> FAQAction.ShowFAQSubList
            // In each web page branch the first argument is the page URL and the second is the
            // page title, and both are looked up on every call.
            FAQ.GETTING_STARTED ->
                FAQAction.ShowFAQWebPage(
                    context.getString(R.string.help_getting_started_url),
                    context.getString(FAQ.GETTING_STARTED.titleRes)
                )
            FAQ.COMMON_QUESTIONS ->
                FAQAction.ShowFAQWebPage(
                    context.getString(R.string.help_general_url),
                    context.getString(FAQ.COMMON_QUESTIONS.titleRes)
                )
            FAQ.TROUBLESHOOTING ->
                FAQAction.ShowFAQWebPage(
                    context.getString(R.string.help_troubleshooting_url),
                    context.getString(FAQ.TROUBLESHOOTING.titleRes)
                )
            FAQ.PRIVACY_AND_SECURITY ->
                FAQAction.ShowFAQWebPage(
                    context.getString(R.string.help_security_tips_url),
                    context.getString(FAQ.PRIVACY_AND_SECURITY.titleRes)
                )
            // The URL resource and the title come from SETTING_UP_JUMBO, not from this entry's own
            // titleRes, so the page header reads as that topic.
            FAQ.TAP_HERE_TO_GET_HELP -> FAQAction.ShowFAQWebPage(
                context.getString(R.string.support_url_setting_up_jumbo),
                context.getString(FAQ.SETTING_UP_JUMBO.titleRes)
            )
            FAQ.ALL_TOPICS ->
                FAQAction.ShowFAQWebPage(
                    context.getString(R.string.help_all_topics_url),
                    context.getString(FAQ.ALL_TOPICS.titleRes)
                )
            FAQ.NO_INTERNET_CONNECTION ->
                FAQAction.ShowFAQWebPage(
                    context.getString(R.string.support_url_network_issues),
                    context.getString(FAQ.NO_INTERNET_CONNECTION.titleRes)
                )
            FAQ.ARCHIVAL_ISNT_WORKING ->
                FAQAction.ShowFAQWebPage(
                    context.getString(R.string.support_url_posts_not_archiving),
                    context.getString(FAQ.ARCHIVAL_ISNT_WORKING.titleRes)
                )
            FAQ.FAMILY_INVITES_ARNT_WORKING ->
                FAQAction.ShowFAQWebPage(
                    context.getString(R.string.support_url_family_invite_not_working),
                    context.getString(FAQ.FAMILY_INVITES_ARNT_WORKING.titleRes)
                )
            FAQ.I_CANT_CONNECT_AN_ACCOUNT_TO_JUMBO ->
                FAQAction.ShowFAQWebPage(
                    context.getString(R.string.support_url_account_not_connecting),
                    context.getString(FAQ.I_CANT_CONNECT_AN_ACCOUNT_TO_JUMBO.titleRes)
                )
            // This action and the two dialog and email actions below carry no arguments, so any
            // details must be gathered by whoever handles them.
            FAQ.REPORT_BUG -> FAQAction.SendBugReport
            FAQ.WHERE_TO_FIND_2FA_CODES -> FAQAction.ShowFind2FACodesDialog
            FAQ.HOW_TO_TURN_OFF_2FA ->
                FAQAction.ShowFAQWebPage(
                    context.getString(R.string.support_url_disable_2fa),
                    context.getString(FAQ.HOW_TO_TURN_OFF_2FA.titleRes)
                )
            FAQ.HOW_TO_TURN_OFF_VPN ->
                FAQAction.ShowFAQWebPage(
                    context.getString(R.string.support_url_disable_block_trackers),
                    context.getString(FAQ.HOW_TO_TURN_OFF_VPN.titleRes)
                )
            FAQ.MY_POSTS_ARNT_ARCHIVING ->
                FAQAction.ShowFAQWebPage(
                    context.getString(R.string.support_url_my_posts_arnt_archiving),
                    context.getString(FAQ.MY_POSTS_ARNT_ARCHIVING.titleRes)
                )
            FAQ.RECOVER_ARCHIVED_POSTS ->
                FAQAction.ShowFAQWebPage(
                    context.getString(R.string.support_url_recover_posts),
                    context.getString(FAQ.RECOVER_ARCHIVED_POSTS.titleRes)
                )
            FAQ.BACKUP_MY_ARCHIVES ->
                FAQAction.ShowFAQWebPage(
                    context.getString(R.string.support_url_social_media_archival),
                    context.getString(FAQ.BACKUP_MY_ARCHIVES.titleRes)
                )
            FAQ.WHAT_DO_I_DO_AFTER_A_DATA_BREACH ->
                FAQAction.ShowFAQWebPage(
                    context.getString(R.string.support_url_after_data_breach),
                    context.getString(FAQ.WHAT_DO_I_DO_AFTER_A_DATA_BREACH.titleRes)
                )
            FAQ.ADD_EMAIL_TO_DATA_BREACH -> FAQAction.ShowJalreNexSupportDialog
            FAQ.EMAIL_US -> FAQAction.SendSupportEmail
            FAQ.CHAT -> {
                // Runs the chat use case directly with a default query and waits for it inside
                // this coroutine, so any exception it throws leaves run without a result.
                val queryResults = getChatMessagesUseCase.run(ChatMessageQuery())
                // A null message list counts the same as an empty one.
                val chatMessages = queryResults.messages ?: emptyList()
                val isConversationAvailable = chatMessages.isNotEmpty()
                // The flag is true when at least one message came back. For example, zero messages
                // give ShowChat(false) and three messages give ShowChat(true).
                FAQAction.ShowChat(isConversationAvailable)
            }
            // Topics without an action of their own
            else -> null
        }
    }
}
