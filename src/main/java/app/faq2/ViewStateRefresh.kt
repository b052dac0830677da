/*
 * Reloads the FAQ items every time, with no check for a load that is already running.
 */
package app.faq2

class ViewStateRefresh(private val viewModel: FAQViewModel) {
    suspend operator fun invoke() {
        viewModel.loadFaqItems()
    }
}
