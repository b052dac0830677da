package app.ui.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * ViewStateParams is what the screen passes to [initState] (fragments may pass null); ViewState is
 * the state the screen renders.
 */
abstract class BaseViewModel<ViewStateParams, ViewState : Any> : ViewModel() {
    open fun initState(params: ViewStateParams?): MutableStateFlow<ViewState> {
        // Only the first call builds the state. Later calls ignore params and return the existing
        // flow.
        if (!isStateInitialized()) {
            state = MutableStateFlow(createInitialState(params))
        }
        return state
    }

    val currentViewState: ViewState
        get() = state.value

    fun currentViewState(): ViewState = state.value

    protected abstract fun createInitialState(params: ViewStateParams?): ViewState

    /**
     * Throws UninitializedPropertyAccessException if read before initState.
     */
    lateinit var state: MutableStateFlow<ViewState>
        protected set

    val isStateInitialized: Boolean
        @JvmName("getStateInitialized") get() = isStateInitialized()

    fun isStateInitialized(): Boolean = ::state.isInitialized
}
