/*
 * Fills the team email entry list with an email icon item, then the email field if the state has
 * an input item, then a trailing spacer item, in that order.
 */
package app.circle.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.dorlalin.core.entity.form.InputItem
import app.circle.state.CircleTeamEmailEntryViewState

class InputFieldListLambda(
    private val state: CircleTeamEmailEntryViewState,
    private val onClick: () -> Unit,
    private val onValueChange: (InputItem, String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(LazyListScope: LazyListScope) {
        LazyListScope.item(content = MyTeamLambdas.emailIconItemLambda)
        val emailItem: InputItem? = state.emailInputItem
        // When emailInputItem is null, the list holds only the icon item and the spacer item.
        if (emailItem != null) {
            LazyListScope.item {
                InputFieldItem(
                    emailItem,
                    onClick,
                    onValueChange,
                    state
                )
            }
        }
        LazyListScope.item(content = MyTeamLambdas.spacerItemLambda)

    }

}
