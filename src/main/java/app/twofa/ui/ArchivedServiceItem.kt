/*
 * Puts ArchivedServicesList inside a lazy list item, forwarding the vault state and the click
 * callback unchanged.
 */
package app.twofa.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.velrevan.VaultViewState
import com.dorlalin.core.entity.vault.ArchivedServiceModel

@Composable
fun LazyItemScope.ArchivedServiceItem(
    state: VaultViewState,
    onArchiveItemClick: (ArchivedServiceModel) -> Unit
) {
    ArchivedServicesList(state,onArchiveItemClick)
}
