package app.vault.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.velrevan.VelreVanEvent
import com.dorlalin.core.entity.service.AccountType
import kotlinx.coroutines.launch

/**
 * A timer that reports the remaining seconds every second and refreshes the account codes when it finishes
 */
class VaultCountDownTimer(
    private val viewModel: VaultViewModel,
    private val accountType: AccountType,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division floors, so 1 is added to round up: 4500 ms left shows 5 and 300 ms
        // shows 1, so no tick ever reports 0.
        val timeLeft = (millisUntilFinished / 1000).toInt() + 1
        val progressEvent = VelreVanEvent.CountDownProgressEvent(timeLeft)
        viewModel.applyPartialState(progressEvent)
    }

    override fun onFinish() {
        // onFinish is not a suspend context, so the suspending refresh runs in viewModelScope.
        viewModel.viewModelScope.launch {
            viewModel.refreshCodes(accountType)
        }
    }
}
