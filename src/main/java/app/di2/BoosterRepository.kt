package app.di2

import com.dorlalin.core.entity.boosters.BoosterId

/**
 * Orders the boosters: which one is showing now and which comes after a given one. A null id means
 * there is no booster left to show.
 */
interface BoosterRepository {

    fun start()

    suspend fun getCurrentBooster(): BoosterId?

    suspend fun getNextBooster(currentBooster: BoosterId? = null): BoosterId?

    suspend fun getNextActiveBooster(currentBooster: BoosterId): BoosterId?

    /**
     * Re-reads what each booster has to show and returns the booster after currentBooster.
     */
    suspend fun refresh(currentBooster: BoosterId? = null): BoosterId?
}
