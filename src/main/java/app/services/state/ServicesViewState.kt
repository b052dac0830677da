/*
 * Screen state: a loading flag that starts true, plus the app-bubble wrapper.
 */
package app.services.state

import com.dorlalin.core.entity.home.ServicesAppsWrapperModel

data class ServicesViewState(
    val isLoading: Boolean = true,
    val appBubblesWrapper: ServicesAppsWrapperModel = ServicesAppsWrapperModel(ArrayList())
)
