package app.ui.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

abstract class BaseViewModel<ViewState: Any, PartialViewState: Any, ViewStateParams>: ViewModel() {
    private lateinit var _state: MutableStateFlow<ViewState>
    open fun initState(params: ViewStateParams): MutableStateFlow<ViewState> {
        // Only the first call builds the state. Later calls ignore params and return the existing
        // flow.
        if (!isStateInitialized) {
            _state = MutableStateFlow(createState(params))
        }
        return state
    }

    val currentViewState: ViewState
        get() = state.value

    protected abstract fun createState(params: ViewStateParams): ViewState

    /**
     * Throws UninitializedPropertyAccessException if read before initState.
     */
    val state: MutableStateFlow<ViewState>
        get() = _state

    val isStateInitialized: Boolean
        get() = ::_state.isInitialized
}
