/*
 * Result wrapping the app cards, defaulting to a wrapper around an empty list.
 */
package app.services.state

import com.dorlalin.core.entity.home.ServicesAppsWrapperModel

data class RetrievedAppCardsPVS(val appBubblesWrapper: ServicesAppsWrapperModel = ServicesAppsWrapperModel(ArrayList())) :
    DeactivationFlowResult()
