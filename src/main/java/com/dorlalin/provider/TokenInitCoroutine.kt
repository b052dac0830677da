package com.dorlalin.provider

import app.di.AppComponentImpl
import com.dorlalin.App
import kotlinx.coroutines.yield

/**
 * Registers the current push token with the backend, as onNewToken does for a new one. App
 * Startup runs before Application.onCreate, so the first yield lets onCreate set up the injector.
 */
internal suspend fun TokenInitCoroutine() {
    yield()
    val component = App.AppHelpers.getInjector() as AppComponentImpl
    val repository = component.newFirebaseTokenRepository()
    val token = repository.getToken() ?: return
    repository.registerDeviceToken(
        token,
        component.serviceController.get().getAppVersion(component.application.get()) ?: -1L
    )
}
