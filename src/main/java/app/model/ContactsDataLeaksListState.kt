/*
 * Sole state case pairs a small-loading flag with a nullable list model.
 */
package app.model

sealed class ContactsDataLeaksListState {
    data class ScreenModel(val showSmallLoadingIndicator: Boolean, val model: ContactsDataLeaksListModel?) : ContactsDataLeaksListState()
}
