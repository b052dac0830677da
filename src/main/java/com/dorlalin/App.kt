/*
 * Sets up the app process: onCreate applies the stored theme, initializes Places with a key from
 * GoogleApiKeys, then stores a new AppDelegate in the companion field. AppHelpers.getInjector and
 * androidInjector both read that field, so they need onCreate to have run first. The delegate
 * builds its injector lazily, on first use. WorkManager gets a default configuration.
 */
package com.dorlalin

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import com.google.android.libraries.places.api.Places
import com.dorlalin.core.entity.settings.AppTheme
import com.dorlalin.logic.GoogleApiKeys
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import app.di.UiFragmentsInjector
import app.service.UserSettingsStore

class App : Application(), HasAndroidInjector, Configuration.Provider {

    object AppHelpers {
        fun getInjector(): UiFragmentsInjector = appDelegate.injector
        
        fun applyThemeMode(context: Context) {
            // The Boolean tells getAppTheme whether the device runs Android 10 (Q) or newer. Any
            // value other than the three listed leaves the current night mode unchanged.
            when (UserSettingsStore.PrefKeys.getAppTheme(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                AppTheme.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                AppTheme.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                AppTheme.SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                else -> {}
            }
        }
    }

    override fun androidInjector(): AndroidInjector<Any> {
        val delegate = appDelegate
        // Building the injector fills in dispatchingAndroidInjector.
        delegate.injector
        return delegate.dispatchingAndroidInjector
    }

    /**
     * A fresh default Configuration is built on every read.
     */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    companion object {
        // Assigned only in onCreate. Reading it earlier throws
        // UninitializedPropertyAccessException.
        lateinit var appDelegate: AppDelegate
    }

    override fun onCreate() {
        super.onCreate()
        AppHelpers.applyThemeMode(this)
        Places.initialize(this, GoogleApiKeys.getGooglePlacesApiSecret())
        appDelegate = AppDelegate(this)
    }
}
