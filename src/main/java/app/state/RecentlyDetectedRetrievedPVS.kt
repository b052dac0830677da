/*
 * Carries the retrieved recently detected trackers model, defaulting to a freshly constructed one.
 */
package app.state

import trackers.RecentlyDetectedTrackersModel

data class RecentlyDetectedRetrievedPVS(
    val recentlyDetectedTrackersModel: RecentlyDetectedTrackersModel = RecentlyDetectedTrackersModel()
) : RecentlyDetectedPartialState()
