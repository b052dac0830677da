/*
 * A callback that shares the file of a ShowShareCardWithEmailDialog effect as an image, using the
 * effect's recipient, the check_this_out text and the file's export URI. A null file does nothing.
 */
package app.search.ui

import android.content.Intent
import com.dorlalin.R
import com.dorlalin.ui.search.SearchFragment
import search.SearchViewModel

class ShareImageAction(
    private val request: SearchViewModel.UiEffect,
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        val bugReport = request as SearchViewModel.UiEffect.ShowShareCardWithEmailDialog
        val file = bugReport.file
        if (file != null) {
            val context = fragment.requireContext()
            val recipient = bugReport.email
            val title = fragment.context?.getString(R.string.check_this_out)
            val uri = SearchFragment.createExportUri(fragment, file)
            val email = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
                putExtra(Intent.EXTRA_SUBJECT, null as String?)
                putExtra(Intent.EXTRA_TEXT, title)
                putExtra(Intent.EXTRA_STREAM, uri)
                // Grants the chosen app read access to the attached URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            try {
                context.startActivity(email)
            } catch (e: Exception) {
                // Failing to start the activity is ignored
            }
        }
    }
}
