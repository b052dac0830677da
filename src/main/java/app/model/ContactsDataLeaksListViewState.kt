/*
 * View state that defaults to no small loading indicator and no model.
 */
package app.model

data class ContactsDataLeaksListViewState(
    val showSmallLoadingIndicator: Boolean = false,
    val model: ContactsDataLeaksListModel? = null
)
