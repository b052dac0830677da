/*
 * Builds the referral screen's content from the insurance state and hands it to the view model as
 * a ReferralBonusModel. Three cases set the icon, title and description alike: insurance
 * unavailable, available with coverage, and available without coverage. Where a phrase is embedded
 * in a formatted string, that phrase is located again and recoloured.
 */
package app.referral

import com.dorlalin.R
import com.dorlalin.core.entity.soltaVel.InsuranceAvailability
import app.chat.text.colorRange
import referral.ReferralBonusModel

class ViewStateCoroutine(
    private val viewModel: ReferralBonusViewModel
) {
    suspend fun run() {
        val context = viewModel.context
        // Any availability other than NOT_AVAILABLE counts as having insurance.
        val hasInsurance = viewModel.contentAccessManager.getInsuranceAvailability() !=
            InsuranceAvailability.NOT_AVAILABLE
        val icon = when {
            !hasInsurance -> R.drawable.intro_image_five
            viewModel.hasInsuranceCoverage() -> R.drawable.insurance_subscribed_million
            else -> R.drawable.id_insurance_boost
        }
        val title = if (!hasInsurance) {
            context.getString(R.string.referral_notification_invite_protect_friends)
        } else {
            val millionCoverage = context.getString(R.string.id_insurance_million_coverage)
            val text = context.getString(
                if (viewModel.hasInsuranceCoverage())
                    R.string.id_insurance_you_have_one_million_in_id_insurance
                else
                    R.string.id_insurance_get_up_to_one_million_coverage,
                millionCoverage
            )
            // The highlight depends on the formatted text containing millionCoverage verbatim; its
            // span starts at the first match and runs for the phrase's length.
            val startIndex = text.indexOf(millionCoverage)
            text.colorRange(context.getColor(R.color.blue_medium), startIndex, startIndex + millionCoverage.length)
        }
        val description = if (!hasInsurance) {
            context.getString(R.string.referral_notification_invite_your_friends)
        } else if (viewModel.hasInsuranceCoverage()) {
            // The accepted invite count is formatted first so that exactly this substring can be
            // found and highlighted in the full sentence.
            val invitedCount = context.getString(
                R.string.id_insurance_invited_x_friends,
                viewModel.acceptedInviteCount
            )
            val text = context.getString(R.string.id_insurance_friends_are_safer, invitedCount)
            val startIndex = text.indexOf(invitedCount)
            text.colorRange(context.getColor(R.color.blue_medium), startIndex, startIndex + invitedCount.length)
        } else {
            context.getString(R.string.id_insurance_invite_friends_increase_protection)
        }
        // The button labels do not vary with the insurance state.
        val skipButton = context.getString(R.string.done_label)
        val confirmButton = context.getString(R.string.id_insurance_invite_friends)
        viewModel.updateInviteResult(
            ReferralBonusModel(icon, title, description, skipButton, confirmButton)
        )
    }
}
