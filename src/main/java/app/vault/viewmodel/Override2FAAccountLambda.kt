/*
 * Calls saveAccount with the captured name, secret key and reason, and true as the last argument,
 * unlike NextClickedLambda, which passes false.
 */
package app.vault.viewmodel

import kotlinx.coroutines.CoroutineScope

class Override2FAAccountLambda(private val viewModel: VelreVanManualViewModel, private val accountName: String, private val secretKey: String, private val reason: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.saveAccount(accountName, secretKey, reason, true)
    }
}
