/*
 * Holds the theme settings screen state. initState creates the state flow if needed and starts a
 * load. refreshSettings runs the theme settings use case in viewModelScope and copies the returned
 * items into the current state. Separately, a buffered channel carries one-off refresh events,
 * which ThemeSelectionCoroutine sends after saving a theme.
 */
package app.settings.actions

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.interactor.UseCase
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.usecase.ThemeSettingsUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import settings.GotThemeSettingItemsPVS
import settings.ThemeSettingsViewState
import app.interactor.execute

@SuppressLint("StaticFieldLeak")
class ThemeSettingsViewModel(
    private val getThemeSettingsUseCase: ThemeSettingsUseCase,
    val context: Context
) : BaseViewModel<ViewEvent, ThemeSettingsViewState>() {

    /**
     * Buffered, so send suspends only once the buffer is full; receiveAsFlow hands each event to a
     * single collector rather than broadcasting it.
     */
    val stateChannel = Channel<ThemeSettingsEvent>(Channel.BUFFERED)
    val stateFlow = stateChannel.receiveAsFlow()
    
    sealed class ThemeSettingsEvent {
        object ThemeSettingsRefreshEvent : ThemeSettingsEvent()
    }

    override fun createInitialState(initialEvent: ViewEvent?): ThemeSettingsViewState = ThemeSettingsViewState()

    override fun initState(action: ViewEvent?): MutableStateFlow<ThemeSettingsViewState> {
        // An existing state is kept, so a repeated initState only reloads the items.
        if (!isStateInitialized())
            state = MutableStateFlow(ThemeSettingsViewState())

        refreshSettings()
        return state
    }

    fun refreshSettings() {
        viewModelScope.launch {
            val partialState = getThemeSettingsUseCase.execute(UseCase.None())

            // Any other result throws inside the launched coroutine.
            when(partialState) {
                is GotThemeSettingItemsPVS -> {
                    val currentState = currentViewState() as ThemeSettingsViewState
                    val newItems = partialState.items

                    val updatedState = currentState.copy(
                        items = newItems
                    )

                    state.value = updatedState
                }
                else -> throw IllegalStateException()
            }
        }
    }

}
