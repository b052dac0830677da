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
     * Groups the trackers detected today and on each of the six days before by local calendar day:
     * each day holds the domains with a timestamp in it, with only that day's timestamps.
     */
    override suspend fun run(params: UseCase.None): Any? {
        val domains = blockedDomainRepo.getBlockedDomains()
        val days = (0..6).map { daysAgo -> detectedOnDay(domains, daysAgo) }
        return RecentlyDetectedRetrievedPVS(
            RecentlyDetectedTrackersModel(days[0], days[1], days[2], days[3], days[4], days[5], days[6])
        )
    }

    private fun detectedOnDay(domains: List<DomainWithTimestamps>, daysAgo: Int): BlockedDomainsPerDayModel {
        val day = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.DAY_OF_YEAR, -daysAgo)
        }
        val start = day.timeInMillis
        val end = day.apply { add(Calendar.DAY_OF_YEAR, 1) }.timeInMillis
        val detected = domains.mapNotNull { domain ->
            val onDay = domain.timestamps.filter { it.timestamp in start until end }
            if (onDay.isEmpty()) null else domain.copy(timestamps = onDay)
        }
        return BlockedDomainsPerDayModel(endTimestamp = end, startTimestamp = start, domainsWithTimestamps = detected)
    }
}
