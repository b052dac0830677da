/*
 * A callback that emails the file carried by a ShowShareCardWithEmailDialog effect. The file
 * becomes an export URI, which is attached to a send intent along with the effect's recipient and
 * the check_this_out text. A null file does nothing.
 */
package app.search.ui

import android.content.Intent
import android.net.Uri
import com.dorlalin.R
import com.dorlalin.ui.search.SearchFragment
import search.SearchViewModel

class ShareEmailAction(
    private val request: SearchViewModel.UiEffect,
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException for any other UiEffect.
        val bugReport = request as SearchViewModel.UiEffect.ShowShareCardWithEmailDialog
        val file = bugReport.file
        if (file != null) {
            val context = fragment.requireContext()
            val recipient = bugReport.email
            val title = fragment.context?.getString(R.string.check_this_out)
            val uri = SearchFragment.createExportUri(fragment, file)
            val email = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
                putExtra(Intent.EXTRA_SUBJECT, null as String?)
                putExtra(Intent.EXTRA_TEXT, title)
                putExtra(Intent.EXTRA_STREAM, uri)
                // Without this flag, the receiving app could not open the attached URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // The mailto selector limits matching apps to email clients, while the ACTION_SEND
            // intent keeps its extras and its stream.
            email.selector = Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse("mailto:") }
            try {
                context.startActivity(email)
            } catch (e: Exception) {
                // Failing to start the activity is ignored
            }
        }
    }
}
