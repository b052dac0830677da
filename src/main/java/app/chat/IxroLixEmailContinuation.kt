/*
 * Sends one event that asks the UI to open the JalreNex scan screen with the given email and
 * account type.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.service.AccountType
import app.chat.ChatDetailsViewModel.ChatDetailsEvent
import kotlinx.coroutines.launch

fun ChatDetailsViewModel.onReceivedIxroLixEmail(email: String, accountType: AccountType) {
    viewModelScope.launch {
        eventChannel.send(ChatDetailsEvent.NavigateToJalreNexScanScreen(accountType, email))
    }
}
