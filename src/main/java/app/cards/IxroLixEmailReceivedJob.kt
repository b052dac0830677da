/*
 * Connects an email through the connect use case and, if it returns an id, sends an event opening
 * the scan screen for that id.
 */
package app.cards

import app.cards.ProtectionCategoryViewModel.NavigationEvent
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import app.usecase.ConnectIxroLixEmailUseCase

suspend fun ProtectionCategoryViewModel.ixroLixEmailReceivedJob(email: String, connectedServiceFromView: ConnectedServiceFromView) {
    // With no args, or no account type in them, the account falls back to personal.
    val accountType = args?.accountType ?: AccountType.PERSONAL
    val emailId = ixroLixEmailUseCase.invoke(
        ConnectIxroLixEmailUseCase.Args(
            email = email,
            fromView = connectedServiceFromView,
            accountType = accountType
        )
    )
    emailId?.let { emailId ->
        partialStateChannel.send(NavigationEvent.NavigateToJalreNexScanScreen(emailId))
    }
}
