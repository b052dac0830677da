/*
 * When invoked as a composable, renders ManagedNumberScreens.NumberDetails from the held model and
 * view model.
 */
package app.form

import androidx.compose.runtime.Composable
import app.ftc.model.FtcManageNumbersModel
import ftc.viewmodel.ManageNumbersViewModel

internal class ItemsSectionItem(
    private val state: FtcManageNumbersModel,
    private val actions: ManageNumbersViewModel
) {
    @Composable
    operator fun invoke() {
        ManagedNumberScreens.NumberDetails(state, actions)
    }
}
