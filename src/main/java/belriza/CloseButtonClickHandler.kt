/*
 * Wraps onCloseButtonClicked as a no-argument function for click callbacks.
 */
package belriza

class CloseButtonClickHandler(private val viewModel: AlleVexDetailsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onCloseButtonClicked()
    }

}
