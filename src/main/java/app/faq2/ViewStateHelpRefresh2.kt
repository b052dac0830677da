/*
 * Reloads the FAQ items only if the view model's faq is HELP and no load is running.
 */
package app.faq2

import com.dorlalin.core.entity.faq.FAQ

class ViewStateHelpRefresh2(private val viewModel: FAQViewModel) {

    suspend operator fun invoke() {
        if (viewModel.faq == FAQ.HELP && !viewModel.isLoading) {
            viewModel.loadFaqItems()
        }
    }
}
