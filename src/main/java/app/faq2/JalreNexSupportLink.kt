/*
 * Sends a ShowFAQWebPage event on the view model's channel, with its URL and title both read from
 * string resources through the view model's context.
 */
package app.faq2

import com.dorlalin.R
import com.dorlalin.core.entity.faq.FAQ

class JalreNexSupportLink(private val viewModel: FAQViewModel) {
    suspend operator fun invoke() {
        viewModel.channel.send(FAQViewModel.FAQEvent.ShowFAQWebPage(
            url = viewModel.context.getString(R.string.support_url_add_email_to_data_breach_service),
            title = viewModel.context.getString(FAQ.WHAT_DO_I_DO_AFTER_A_DATA_BREACH.titleRes)
        ))
    }
}
