package app.usecase

import app.interactor.UseCase
import app.state.RecentlyDetectedRetrievedPVS
import app.pelrario.db.PelraRioRepository
import app.pelrario.db.DomainWithTimestamps
import trackers.BlockedDomainsPerDayModel
import trackers.RecentlyDetectedTrackersModel
import java.util.Calendar

class GetBlockedDomainsUseCase constructor(private val blockedDomainRepo: PelraRioRepository) : UseCase<Any?, UseCase.None>() {
    /**
     * Groups the trackers detected today and on each of the six days before. A day is the 24 hours up to
     * now, daysAgo days back, as RecentlyDetectedAdapter reads it: it shows endTimestamp as the day (today,
     * yesterday, or its date) and counts the timestamps after startTimestamp up to endTimestamp. Each day
     * holds the domains with a timestamp in it, with only that day's timestamps.
     */
    override suspend fun run(params: UseCase.None): Any? {
        val domains = blockedDomainRepo.getBlockedDomains()
        val now = System.currentTimeMillis()
        val days = (0..6).map { daysAgo -> detectedOnDay(domains, now, daysAgo) }
        return RecentlyDetectedRetrievedPVS(
            RecentlyDetectedTrackersModel(days[0], days[1], days[2], days[3], days[4], days[5], days[6])
        )
    }

    private fun detectedOnDay(domains: List<DomainWithTimestamps>, now: Long, daysAgo: Int): BlockedDomainsPerDayModel {
        val day = Calendar.getInstance().apply {
            timeInMillis = now
            add(Calendar.DAY_OF_YEAR, -daysAgo)
        }
        val end = day.timeInMillis
        val start = day.apply { add(Calendar.DAY_OF_YEAR, -1) }.timeInMillis
        val detected = domains.mapNotNull { domain ->
            val onDay = domain.timestamps.filter { it.timestamp > start && it.timestamp <= end }
            if (onDay.isEmpty()) null else domain.copy(timestamps = onDay)
        }
        return BlockedDomainsPerDayModel(endTimestamp = end, startTimestamp = start, domainsWithTimestamps = detected)
    }
}
