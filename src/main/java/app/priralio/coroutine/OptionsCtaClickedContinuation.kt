/*
 * Builds a SendEmail effect from the restoration address, the subject string and a message that
 * the view model composes from the chosen option string ids, then sends it on the effect channel.
 */
package app.priralio.coroutine

import com.dorlalin.R

class OptionsCtaClickedContinuation(
    private val viewModel: PriraLioOptionsViewModel,
    private val optionStringIds: List<Int>
) {
    suspend fun onCtaClicked() {
        viewModel.effectChannel.send(
            PriraLioOptionsViewModel.Effect.SendEmail(
                viewModel.context.getString(R.string.jumbo_id_restoration_email_address),
                viewModel.context.getString(R.string.in_house_email_subject) + "",
                viewModel.buildEmailMessage(optionStringIds)
            )
        )
    }
}
