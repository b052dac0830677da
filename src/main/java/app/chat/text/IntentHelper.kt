/*
 * Wraps Android intent launches for email, web links and text sharing, plus a messaging send
 * intent, all in the companion object. Launching methods first check that some activity can take
 * the intent, and otherwise do nothing or run a callback. sendEmail builds its intent with
 * createEmailIntent and falls back to a hand-built mailto URI when the start throws. isHelpUrl
 * only compares strings and launches nothing.
 */
package app.chat.text

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Html
import com.dorlalin.R

class IntentHelper {

    companion object DefaultIntentLauncher {

        /**
         * Sends an email to the given address through an email app
         *
         * @param context the context of the intent
         * @param email the recipient address
         * @param subject the subject of the email
         * @param body the body of the email
         * @param isHtml whether the body is an HTML
         */
        fun sendEmail(context: Context, email: String, subject: String?, body: CharSequence?, isHtml: Boolean) {

            // This intent carries the address only as an extra. When no activity resolves it, the
            // when has no other branch and nothing is launched.
            val launcher = createEmailIntent(email, subject, body, isHtml)
            val appName = launcher.resolveActivity(context.packageManager)
            when {
                // If an activity handles the intent, launch it
                appName != null -> {
                    try {
                        context.startActivity(launcher)
                    }
                    catch (e: ActivityNotFoundException) {
                        // fall back to a plain mailto: intent
                        val emailIntentFixed = Intent().apply {
                            action = Intent.ACTION_SENDTO
                        }
                        val decodedBody = body?.toString()
                        var uriString = "mailto:$email?subject=" +
                                (if (subject == null || subject.isBlank()) "" else Uri.encode(subject)) +
                                "&body=" + (if (decodedBody == null || decodedBody.isBlank()) "" else Uri.encode(decodedBody))

                        emailIntentFixed.data = Uri.parse(uriString)

                        // When nothing resolves this fallback, the email is dropped without
                        // notice.
                        if (emailIntentFixed.resolveActivity(context.packageManager) != null)
                            context.startActivity(emailIntentFixed)
                    }
                }
            }
        }


        fun createEmailIntent(email: String, subject: String?, body: CharSequence?, isHtml: Boolean): Intent {
            return Intent(Intent.ACTION_SENDTO).also {
                it.data = Uri.parse("mailto:") // only email apps should handle this
                it.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                it.putExtra(Intent.EXTRA_SUBJECT, subject)
                if (isHtml) {
                    // For HTML, the raw markup goes in EXTRA_HTML_TEXT and a tag-free Spanned form
                    // goes in EXTRA_TEXT for apps that read only plain text.
                    it.putExtra(Intent.EXTRA_HTML_TEXT, body)
                    it.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body?.toString(),
                        Html.FROM_HTML_MODE_LEGACY))
                } else it.putExtra(Intent.EXTRA_TEXT, body)
            }
        }

        /**
         * Builds but does not launch a plain-text send. The number is used as given in the address
         * and jid extras, and the message goes in both sms_body and EXTRA_TEXT. With a null
         * number, only the text, the optional email and exit_on_sent are set.
         */
        fun createWhatsAppIntent(celNumber: String?, email: String?, message: String): Intent {

            val i = Intent(Intent.ACTION_SEND).also {
                it.type = "text/plain"

                if (email != null) it.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                if (celNumber != null) {
                    it.putExtra("address", celNumber)
                    it.putExtra("jid", "$celNumber@s.whatsapp.net")
                    it.putExtra("sms_body", message)
                }
                it.putExtra(Intent.EXTRA_TEXT, message)
                it.putExtra("exit_on_sent", true)
            }

            return i
        }

        fun openUrl(context: Context, url: String) {
            val webpage: Uri = Uri.parse(url)
            val intentWeb = Intent(Intent.ACTION_VIEW, webpage)

            val webpageFound = intentWeb.resolveActivity(context.packageManager)
            if (webpageFound != null) context.startActivity(intentWeb)
        }

        fun openMailApp(context: Context) {
            try {
                // This opens the main activity of an email app through a selector. The exception
                // is swallowed, so callers can't tell whether anything opened.
                context.startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL))
            }
            catch (e: ActivityNotFoundException) {
                // no email app installed, nothing is opened
            }
        }

        fun shareText(context: Context, content: String, noApp: (()->Unit)?) {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, content)
                type = "text/plain"
            }

            val chooser = Intent.createChooser(shareIntent, null).also {
                // The chooser has no title, and FLAG_ACTIVITY_NEW_TASK lets a non-activity context
                // start it.
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            // Resolution is tested on the inner share intent, not the chooser. When no app handles
            // it, noApp runs if it was given.
            if (canResolveIntent(context, shareIntent)) {
                context.startActivity(chooser)
            }
            else noApp?.invoke()
        }

        fun isHelpUrl(context: Context, url: String): Boolean {
            // This is an exact string match. When checks the branches in order and stops at the
            // first equal one, so getString runs only up to the match.
            return when(url) {
                "https://calendly.com/example-team/appointments",
                context.getString(R.string.support_url_my_posts_arnt_archiving),
                context.getString(R.string.support_url_setting_up_jumbo),
                context.getString(R.string.support_url_subscription_management_free_trial),
                context.getString(R.string.support_url_network_issues),
                context.getString(R.string.support_url_posts_not_archiving),
                context.getString(R.string.support_url_social_media_archival),
                context.getString(R.string.support_url_add_email_to_data_breach_service),
                context.getString(R.string.support_url_recover_posts),
                context.getString(R.string.support_url_disable_block_trackers),
                context.getString(R.string.support_url_disable_2fa),
                context.getString(R.string.support_url_where_to_find_2fa_codes),
                context.getString(R.string.support_url_account_not_connecting),
                context.getString(R.string.support_url_family_invite_not_working),
                context.getString(R.string.help_getting_started_url),
                context.getString(R.string.help_general_url),
                context.getString(R.string.help_subscription_management_url),
                context.getString(R.string.help_troubleshooting_url),
                context.getString(R.string.help_security_tips_url),
                context.getString(R.string.help_all_topics_url),
                context.getString(R.string.help_insurance_offer),
                context.getString(R.string.support_url_after_data_breach) -> true

                else -> false
            }
        }

        fun canResolveIntent(context: Context, intent: Intent?): Boolean {
            // A null intent counts as unresolvable. Otherwise the result is true when at least one
            // activity is listed.
            if (intent == null) return false
            val packageManager: PackageManager = context.packageManager

            val activities = packageManager.queryActivities(intent, 0)
            return !activities.isEmpty()
        }

    }
}
