/*
 * Hosts the debug settings screen: after injection fills the view-model factory and the service
 * controller, it inflates its layout and swaps the navigation host's graph for the app graph with
 * a new start destination. It then lets content draw behind the system bars.
 */
package com.dorlalin.ui.debug

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.service.ServiceController
import com.dorlalin.App
import com.dorlalin.R
import javax.inject.Inject

class DebugSettingsActivity: AppCompatActivity() {
  @Inject
  lateinit var
          viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var
          androidInjector: ServiceController

  override
  fun onCreate (savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    App.AppHelpers.getInjector().injectDebugSettings(this)
    setContentView(R.layout.activity_debug_settings)
    // The layout's navigation host starts at the settings list (app_graph's own start is the main screen).
    (supportFragmentManager.findFragmentById(R.id.debug_settings_container) as NavHostFragment).navController.run {
      graph = navInflater.inflate(R.navigation.app_graph).apply { setStartDestination(R.id.settingsFragment) }
    }
    // Passing false makes the window content run under the status and navigation bars, so the
    // views must apply the insets themselves.
    WindowCompat.setDecorFitsSystemWindows(window, false)
  }
}
