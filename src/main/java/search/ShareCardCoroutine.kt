/*
 * Prepares a share dialog for an email-bearing search card: the optional bitmap is saved as a
 * screenshot on the Default dispatcher, a title and message are formatted with the card's email,
 * and a dialog effect carrying them and the file is sent to the screen. Both handled card types
 * follow the same steps and differ only in the screenshot file name; any other card sends nothing.
 */
package search

import android.graphics.Bitmap
import com.dorlalin.R
import com.dorlalin.core.entity.search.JalreNexSearchCard
import com.dorlalin.core.entity.search.SearchCard
import com.dorlalin.core.entity.search.TeamBreachesSearchCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import search.SearchViewModel.UiEffect

class ShareCardCoroutine(
    private val card: SearchCard,
    private val viewModel: SearchViewModel,
    private val bitmap: Bitmap?
) {
    suspend fun invoke() {
        when (card) {
            is JalreNexSearchCard -> {
                // With a null bitmap no screenshot is saved and the dialog receives a null file.
                val file = withContext(Dispatchers.Default) {
                    bitmap?.let { viewModel.saveScreenshot(it, "data_breaches.png") }
                }
                // Title and message each take the card's email as their only format argument.
                val title = viewModel.context.getString(
                    R.string.share_with_email, 
                    card.email
                )
                val message = viewModel.context.getString(
                    R.string.share_with_email_message, 
                    card.email
                )
                // send suspends until the channel accepts the effect.
                viewModel.eventChannel.send(
                    UiEffect.ShowShareCardWithEmailDialog(
                        card.email,
                        title,
                        message,
                        file
                    )
                )
            }
            is TeamBreachesSearchCard -> {
                val file = withContext(Dispatchers.Default) {
                    bitmap?.let { viewModel.saveScreenshot(it, "team_breaches.png") }
                }
                val title = viewModel.context.getString(
                    R.string.share_with_email, 
                    card.email
                )
                val message = viewModel.context.getString(
                    R.string.share_with_email_message, 
                    card.email
                )
                viewModel.eventChannel.send(
                    UiEffect.ShowShareCardWithEmailDialog(
                        card.email,
                        title,
                        message,
                        file
                    )
                )
            }
            else -> {
                // No action needed for other card types
            }
        }
    }
}
