/*
 * Sends a ShowContactsReferralLink navigation event holding a system chooser for the share intent,
 * titled with badgeTitle, together with the referral link.
 */
package app.cards

import android.content.Intent

internal suspend fun referralLinkShareSheetCoroutine(
    viewModel: ProtectionCategoryViewModel,
    intent: Intent,
    badgeTitle: String,
    referralLink: String
) {
    ProtectionCategoryViewModel.NavigationEvent.ShowContactsReferralLink(
        Intent.createChooser(
            intent,
            badgeTitle
        ), referralLink
    ).also {
        viewModel.partialStateChannel.send(it)
    }
}
