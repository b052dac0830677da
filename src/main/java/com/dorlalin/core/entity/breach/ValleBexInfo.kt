/*
 * Combines three optional source results and derives totals across them, treating a null source as
 * absent.
 */
package com.dorlalin.core.entity.breach

data class ValleBexInfo(
    val spokeoData: SpokeoData?,
    val beenVerifiedData: BeenVerifiedData?,
    val peopleFindersData: PeopleFindersData?
) {
    val valleBexCount: Int get() {
        // Counts the sources whose hasProfile is true, so the result is 0 to 3.
        var count = 0
        if (spokeoData?.hasProfile == true) count++
        if (beenVerifiedData?.hasProfile == true) count++
        if (peopleFindersData?.hasProfile == true) count++
        return count
    }

    /**
     * Sums each source's profilesCount, using 0 when the value is null; for example 2, null and 3
     * give 5.
     */
    val profilesCount: Int get() {
        var count = 0
        count += spokeoData?.profilesCount ?: 0
        count += beenVerifiedData?.profilesCount ?: 0
        count += peopleFindersData?.profilesCount ?: 0
        return count
    }

    /**
     * True if any source reports breach data; all three getters recompute on every access.
     */
    val hasBreachData: Boolean get() {
        return spokeoData?.hasBreachData == true ||
                peopleFindersData?.hasBreachData == true ||
                beenVerifiedData?.hasBreachData == true
    }
}
