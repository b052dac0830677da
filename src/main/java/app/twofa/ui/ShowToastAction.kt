/*
 * Opens the URL annotated at a tapped character offset, passing an empty string when that offset
 * has none.
 */
package app.twofa.ui

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import app.chat.text.IntentHelper
import app.chat.text.getUrlAt

class ShowToastAction(
    private val strings: AnnotatedString,
    private val context: Context
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        val url = strings.getUrlAt(offset)
        IntentHelper.openUrl(context, url ?: "")
    }
}
