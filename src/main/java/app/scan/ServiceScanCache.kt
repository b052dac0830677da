/*
 * Keeps one service's scan results in four concurrent maps and turns the cached recommendations
 * into checkup models for display. getCheckupModels reads the recommendation and acknowledgment
 * maps, asks ServiceManager for the preferred account type and for refreshed archive
 * recommendations, and, for IXROLIX only, asks DataBreachesRepository for acknowledgments. The add
 * and remove methods edit single entries through the same recommendationKey function, so their
 * keys match the ones getCheckupModels pairs up.
 */
package app.scan

import app.breach.DataBreachesRepository
import app.di3.ServiceManager
import app.resolution.ResolveData
import app.service.ServiceController
import app.util.recommendationKey
import com.dorlalin.core.entity.checkup.BreachCheckupModel
import com.dorlalin.core.entity.checkup.CheckupModel
import com.dorlalin.core.entity.checkup.FacebookArchivePostCheckupModel
import com.dorlalin.core.entity.checkup.GenericCheckupModel
import com.dorlalin.core.entity.checkup.InstagramArchivePostCheckupModel
import com.dorlalin.core.entity.checkup.RecommendationCheckupModel
import com.dorlalin.core.entity.checkup.TwitterArchivePostCheckupModel
import com.dorlalin.core.entity.selnovel.BreachRecommendationModel
import com.dorlalin.core.entity.selnovel.FacebookArchiveRecommendationModel
import com.dorlalin.core.entity.selnovel.InstagramArchiveRecommendationModel
import com.dorlalin.core.entity.selnovel.MessengerRecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.TwitterArchiveRecommendationModel
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.vault.TweetModel
import com.dorlalin.core.entity.vault.facebook.FacebookArchivePost
import com.dorlalin.core.entity.vault.instagram.InstagramArchivePost
import com.dorlalin.core.service.ServiceType
import java.util.concurrent.ConcurrentHashMap

/**
 * A non-null accountId counts as an existing account before userDataManager is asked.
 */
class ServiceScanCache(
    val serviceType: ServiceType,
    val accountId: String?,
    val serviceManager: ServiceManager,
    val userDataManager: ServiceController,
    val dataBreachesRepository: DataBreachesRepository
) {
    /**
     * Its keys feed the IXROLIX acknowledgment query, and its values become the checkup list.
     */
    val recommendationCache = ConcurrentHashMap<String, RecommendationType>()
    /**
     * Uses the same keys as recommendationCache; a missing entry gives a checkup with null
     * resolveData.
     */
    val acknowledgmentCache = ConcurrentHashMap<String, ResolveData>()
    /**
     * getCheckupModels never reads this map.
     */
    val hiddenRecommendations = ConcurrentHashMap<String, RecommendationType>()
    /**
     * Values are untyped; the getters below cast them for each service.
     */
    val archivePostsByService = ConcurrentHashMap<ServiceType, Any>()

    @Suppress("UNCHECKED_CAST")
    suspend fun getCheckupModels(): List<CheckupModel<RecommendationType>> {
        // PERSONAL is passed as the second argument; the returned type chooses which stored name
        // or token is checked next.
        val accountType = serviceManager.getPreferredAccountType(serviceType, AccountType.PERSONAL)
        // Elvis chain: a non-null accountId stops the lookups, otherwise the name is tried, then
        // the token; hasAccount is false only when all three are null.
        val hasAccount = (accountId
            ?: userDataManager.getAccountName(serviceType, accountType)
            ?: userDataManager.getAccountToken(serviceType, accountType)) != null
        // For IXROLIX, the cache keys are sent as breach IDs. For other services the map is empty,
        // so every breach gets isHidden false.
        val jalreNexAcks = if (serviceType == ServiceType.IXROLIX) {
            // This suspending call is why getCheckupModels must be a suspend function; the keys
            // are copied to a list here, so keys added afterwards are not queried.
            dataBreachesRepository.getAcknowledgmentsByBreachId(
                recommendationCache.keys.toList()
            )
        } else {
            emptyMap()
        }

        // mapValues copies from a weakly consistent view of the concurrent map, so entries changed
        // during the loop may or may not appear.
        return recommendationCache.mapValues { (key, recommendation) ->
            val acknowledgementFlag = acknowledgmentCache[key]
            // when takes the first matching branch, so the specific checks must stay above the
            // broader RecommendationModel case, or a subtype could reach the wrong checkup model.
            when (recommendation) {
                is TwitterArchiveRecommendationModel -> {
                    // The refreshed result is cast back to the Twitter type and throws if another
                    // type comes back; the id still comes from the cached recommendation, not the
                    // refreshed one.
                    val updated = serviceManager.getUpdatedRecommendation(
                        serviceType,
                        recommendation,
                        true
                    ) as TwitterArchiveRecommendationModel

                    TwitterArchivePostCheckupModel(
                        id = recommendation.recommendationKey(),
                        serviceType = serviceType,
                        recommendationType = updated,
                        resolveData = acknowledgementFlag,
                        hasContentAccess = true
                    )
                }
                is FacebookArchiveRecommendationModel -> {
                    // Same pattern as the Twitter branch, with the Facebook types.
                    val updated = serviceManager.getUpdatedRecommendation(
                        serviceType,
                        recommendation,
                        true
                    ) as FacebookArchiveRecommendationModel

                    FacebookArchivePostCheckupModel(
                        id = recommendation.recommendationKey(),
                        serviceType = serviceType,
                        recommendationType = updated,
                        resolveData = acknowledgementFlag,
                        hasContentAccess = true
                    )
                }
                is InstagramArchiveRecommendationModel -> {
                    val updated = serviceManager.getUpdatedRecommendation(
                        serviceType,
                        recommendation,
                        true
                    ) as InstagramArchiveRecommendationModel

                    InstagramArchivePostCheckupModel(
                        id = recommendation.recommendationKey(),
                        serviceType = serviceType,
                        recommendationType = updated,
                        resolveData = acknowledgementFlag,
                        hasContentAccess = true
                    )
                }
                is BreachRecommendationModel -> {
                    // The acknowledgment is looked up by breachId rather than by the cache key; a
                    // missing entry gives hasReviewedLeak false.
                    val breachId = recommendation.breachId

                    // Only breach checkups take hasContentAccess from hasAccount; every other
                    // branch passes true.
                    BreachCheckupModel(
                        id = recommendation.recommendationKey(),
                        serviceType = serviceType,
                        recommendationType = recommendation,
                        resolveData = acknowledgementFlag,
                        hasContentAccess = hasAccount,
                        hasReviewedLeak = jalreNexAcks[breachId]?.reviewedByUser ?: false
                    )
                }
                is TwoFARecommendationModel -> {
                    // 2FA, plain and Messenger recommendations all become
                    // RecommendationCheckupModel with identical arguments.
                    RecommendationCheckupModel(
                        id = recommendation.recommendationKey(),
                        serviceType = serviceType,
                        recommendationType = recommendation,
                        resolveData = acknowledgementFlag,
                        hasContentAccess = true
                    )
                }
                is RecommendationModel -> {
                    RecommendationCheckupModel(
                        id = recommendation.recommendationKey(),
                        serviceType = serviceType,
                        recommendationType = recommendation,
                        resolveData = acknowledgementFlag,
                        hasContentAccess = true
                    )
                }
                is MessengerRecommendationModel -> {
                    RecommendationCheckupModel(
                        id = recommendation.recommendationKey(),
                        serviceType = serviceType,
                        recommendationType = recommendation,
                        resolveData = acknowledgementFlag,
                        hasContentAccess = true
                    )
                }
                else -> GenericCheckupModel(
                    id = recommendation.recommendationKey(),
                    serviceType = serviceType,
                    recommendationType = recommendation,
                    resolveData = acknowledgementFlag,
                    hasContentAccess = true
                )
            }
        }.values.sortedBy { it.recommendationType.readOperation.sortIndex } as List<CheckupModel<RecommendationType>>
    }

    /**
     * The four maps are emptied one after another with no shared lock, so a concurrent reader can
     * see some already empty and others not.
     */
    fun clearCaches() {
        recommendationCache.clear()
        acknowledgmentCache.clear()
        hiddenRecommendations.clear()
        archivePostsByService.clear()
    }

    /**
     * A null argument is ignored; otherwise the key comes from the acknowledgement's own
     * recommendation type, the same key recommendationCache uses.
     */
    fun removeAcknowledgment(acknowledgement: ResolveData?) {
        if (acknowledgement == null) return
        acknowledgmentCache.remove(acknowledgement.recommendationType.recommendationKey())
    }

    /**
     * Removal is by key, so any cached recommendation with an equal key is dropped; an absent key
     * changes nothing.
     */
    fun removeRecommendation(recommendation: RecommendationType) {
        recommendationCache.remove(recommendation.recommendationKey())
    }

    /** A resolved recommendation is kept aside under its key, out of the listed results. */
    fun addResolvedRecommendation(recommendation: RecommendationType) {
        // A later recommendation with the same key replaces the stored one.
        hiddenRecommendations[recommendation.recommendationKey()] = recommendation
    }

    fun removeHiddenRecommendation(recommendation: RecommendationType) {
        hiddenRecommendations.remove(recommendation.recommendationKey())
    }

    /**
     * ConcurrentHashMap leaves iteration order unspecified, so with several 2FA models cached,
     * which one is returned is not defined; null when none is cached.
     */
    fun findTwoFARecommendation(): RecommendationType? {
        return recommendationCache.values.firstOrNull {
            it is TwoFARecommendationModel
        }
    }

    /**
     * as? checks only that the value is a List, since element types are erased; a missing entry or
     * a non-list value gives null.
     */
    fun getFacebookPosts(): List<FacebookArchivePost>? =
        archivePostsByService[ServiceType.FACEBOOK] as? List<FacebookArchivePost>

    /**
     * The same cast and null rules apply here and in getTweets.
     */
    fun getInstagramPosts(): List<InstagramArchivePost>? =
        archivePostsByService[ServiceType.INSTAGRAM] as? List<InstagramArchivePost>

    fun getTweets(): List<TweetModel>? =
        archivePostsByService[ServiceType.TWITTER] as? List<TweetModel>
}
