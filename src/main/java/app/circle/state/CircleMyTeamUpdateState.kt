/*
 * Two update cases: one sets the loading flag, and the other carries an email input item that
 * defaults to null.
 */
package app.circle.state

import com.dorlalin.core.entity.form.InputItem

sealed class CircleMyTeamUpdateState {
    data class UpdateLoading(val isLoading: Boolean) : CircleMyTeamUpdateState()
    data class UpdateEmailInputItem(val emailInputItem: InputItem? = null) :
        CircleMyTeamUpdateState()
}
