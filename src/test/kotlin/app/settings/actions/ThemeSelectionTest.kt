package app.settings.actions

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.service.UserSettingsStore
import app.usecase.ThemeSettingsUseCase
import com.dorlalin.R
import com.dorlalin.core.entity.settings.AppTheme
import com.dorlalin.core.entity.settings.SettingItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import kotlinx.coroutines.flow.first
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.GotThemeSettingItemsPVS

/** The theme picked on the theme screen is stored and read back at the next start. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class ThemeSelectionTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun themeItems() = runBlocking {
        (ThemeSettingsUseCase(context).run(app.interactor.UseCase.None()) as GotThemeSettingItemsPVS)
            .items.filterIsInstance<SettingItem>()
    }

    @Test
    fun pickedDarkThemeIsKeptAcrossARestart() = runBlocking {
        val viewModel = ThemeSettingsViewModel(ThemeSettingsUseCase(context), context)
        viewModel.initState(null)
        val dark = themeItems().single { it.titleRes == R.string.theme_setting_dark_theme }

        ThemeSelectionCoroutine(dark, viewModel)()

        // A restart reads the store afresh, as App.AppHelpers.applyThemeMode does.
        assertEquals(AppTheme.DARK, UserSettingsStore.PrefKeys.getAppTheme(context, true))
        val checked = themeItems().filter { it.isToggleChecked }
        assertEquals(listOf(R.string.theme_setting_dark_theme), checked.map { it.titleRes })
        assertEquals(ThemeSettingsViewModel.ThemeSettingsEvent.ThemeSettingsRefreshEvent, viewModel.stateFlow.first())
    }
}
