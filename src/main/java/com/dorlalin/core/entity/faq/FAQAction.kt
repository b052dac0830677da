/*
 * Models the outcomes of picking a help item as a sealed hierarchy, so a when over FAQAction can
 * cover every case without an else branch.
 */
package com.dorlalin.core.entity.faq

sealed class FAQAction {

    data class ShowFAQWebPage(val url: String,
                              val title: String): FAQAction()

    object ShowFAQSubList: FAQAction()

    object SendSupportEmail: FAQAction()

    object SendBugReport: FAQAction()

    data class ShowChat(val hasChatMessages: Boolean): FAQAction()

    object ConnectJalreNexEmail: FAQAction()

    object ShowFind2FACodesDialog: FAQAction()

    object ShowJalreNexSupportDialog: FAQAction()

    object ShowBetaUserAccessDialog: FAQAction()

}
