/*
 * Keeps the block-trackers settings screen state: toolbar subtitle, loading flag, search query and
 * selected tab. stateFlow creates the state once and launches a single load that checks the
 * blocking toggle. The load then picks either the count-based subtitle or the disabled text. All
 * updates go through reduce, which copies the current view state with only the fields that belong
 * to that partial state type. The subtitle helper calls back into reduce, and it reads context and
 * repository from this view model, which is why those are public.
 */
package app.pelrario

import android.content.Context
import app.state.BlockTrackersSettingsLoadedPVS
import app.state.BlockTrackersSettingsNewSearchQueryPVS
import app.state.BlockTrackersSettingsPartialState
import app.state.BlockTrackersSettingsViewState
import app.state.SelectedTabState
import app.pelrario.db.PelraRioRepository
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.usecase.BlockTrackersSettingItemUseCase
import app.usecase.GetBlockedDomainsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.viewModelScope
import app.interactor.UseCase
import com.dorlalin.R
import kotlinx.coroutines.launch

class BlockTrackersSettingsViewModel(
    val context: Context,
    val repository: PelraRioRepository,
    getRecentlyDetectedTrackersUseCase: GetBlockedDomainsUseCase,
    private val getTrackersEnabledStateUseCase: BlockTrackersSettingItemUseCase,
) : BaseViewModel<ViewEvent, BlockTrackersSettingsViewState>() {
    fun stateFlow(viewEvent: ViewEvent?): MutableStateFlow<BlockTrackersSettingsViewState> {
        if (!isStateInitialized()) {
            state = MutableStateFlow(BlockTrackersSettingsViewState())
            // The subtitle counts the blocked trackers while blocking is on.
            viewModelScope.launch {
                // When the toggle is checked, blockTrackersEnabledStateUpdated reads the count and
                // reduces the subtitle itself. When it is off, the disabled text is reduced here
                // and no count is read.
                if (getTrackersEnabledStateUseCase(UseCase.None()).isToggleChecked) {
                    blockTrackersEnabledStateUpdated(this@BlockTrackersSettingsViewModel)
                } else {
                    reduce(BlockTrackersSettingsLoadedPVS(toolbarSubtitle = context.getString(R.string.tracker_blocker_disabled), isLoading = false))
                }
            }
        }
        return state
    }

    override fun createInitialState(viewEvent: ViewEvent?) = BlockTrackersSettingsViewState()

    fun reduce(partialState: BlockTrackersSettingsPartialState) {
        // Partial states not listed here set the current value again and leave it unchanged.
        state.value = when (partialState) {
            is BlockTrackersSettingsLoadedPVS -> currentViewState().copy(
                isLoading = partialState.isLoading,
                toolbarSubtitle = partialState.toolbarSubtitle
            )

            is BlockTrackersSettingsNewSearchQueryPVS -> currentViewState().copy(
                searchQuery = partialState.searchQuery
            )

            is SelectedTabState -> currentViewState().copy(
                selectedTabIndex = partialState.selectedTabIndex
            )

            else -> currentViewState()
        }
    }

    fun onSearchQueryChanged(searchQuery: String) {
        // A query equal to the current one is ignored, so typing the same text causes no reduce.
        if (currentViewState().searchQuery != searchQuery) {
            reduce(BlockTrackersSettingsNewSearchQueryPVS(searchQuery))
        }
    }
}
