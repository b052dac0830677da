/*
 * Immutable state for the team email entry screen: a loading flag, an optional email input and an
 * auto-focus flag.
 */
package app.circle.state

import com.dorlalin.core.entity.form.InputItem

data class CircleTeamEmailEntryViewState(
    val isLoading: Boolean = false,
    val emailInputItem: InputItem? = null,
    val autoFocusOnField: Boolean = false
)
