/*
 * Sends a ShowFAQWebPage event whose URL and title both come from string resources, read through
 * the view model's context.
 */
package app.faq2

import com.dorlalin.R
import com.dorlalin.core.entity.faq.FAQ

class Show2faSupportLink(private val viewModel: FAQViewModel) {
    suspend operator fun invoke() {
        viewModel.channel.send(FAQViewModel.FAQEvent.ShowFAQWebPage(
            url = viewModel.context.getString(R.string.support_url_where_to_find_2fa_codes),
            title = viewModel.context.getString(FAQ.WHERE_TO_FIND_2FA_CODES.titleRes)
        ))
    }
}
