/*
 * Sealed state for the search screen, where ScreenModel carries an optional SearchModel.
 */
package app.search

sealed class SearchScreenState {

    data class ScreenModel(
        val model: SearchModel? = null,
    ) : SearchScreenState()
}
