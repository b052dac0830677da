package app.home4

import android.content.SharedPreferences

/**
 * Home-screen flags kept in the view model's preferences: whether the entry animation has been
 * shown, and whether the boost coverage card was dismissed.
 */
class HomeSettings(private val preferences: SharedPreferences) {

    fun isEntryAnimationShown(): Boolean = preferences.getBoolean("homeEntryAnimationShown", false)

    fun setEntryAnimationShown() {
        preferences.edit().putBoolean("homeEntryAnimationShown", true).apply()
    }

    /** Clears the card's flag, like the other home cards' dismiss actions do. */
    fun dismissBoostCoverageCard() {
        preferences.edit().putBoolean("boostCoverageHomeCardId", false).apply()
    }
}
