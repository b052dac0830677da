/*
 * Carries the retrieved tracker domains with timestamps; the list defaults to empty.
 */
package app.state

import app.pelrario.db.DomainWithTimestamps

data class AllTrackersRetrievedPVS(
    val allTrackers: List<DomainWithTimestamps> = emptyList()
) : AllTrackersPartialState()
