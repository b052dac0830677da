/*
 * When invoked inside composition, it draws TransferBanner for the activated model it was built
 * with.
 */
package app.twofa.ui

import androidx.compose.runtime.Composable
import app.velrevan.VelreVanActivatedModel

class VaultScreenContentLambda(
    private val state: VelreVanActivatedModel,
    private val flags: Int
) {
    @Composable
    operator fun invoke() {
        TransferBanner(state)
    }
}
