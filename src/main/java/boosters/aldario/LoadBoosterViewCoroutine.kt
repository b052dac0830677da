/*
 * Loads the breach for breachId on the view model scope. When a breach is found, it builds a
 * one-screen booster header and a single checkup item, then writes both into the view state. When
 * no breach is found, the state and jalreNex are left unchanged.
 */
package boosters.aldario

import androidx.lifecycle.viewModelScope

import app.breach.toRecommendationModel
import app.breach.sort.DateConstants.DateHelper

import com.dorlalin.R
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.entity.boosters.BoosterModel
import com.dorlalin.core.entity.boosters.BoosterScreenModel
import com.dorlalin.core.entity.breach.JalreNexCategory
import com.dorlalin.core.entity.checkup.BreachCheckupModel
import com.dorlalin.core.entity.item.BoosterTitleItem
import com.dorlalin.core.service.ServiceType

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.launch

fun AldaRioBoosterViewModel.loadBoosterView() {
    viewModelScope.launch {
        // A null result skips everything below, so no state update is emitted.
        val breach = dataBreachesRepository.dataBreachesDatabase.breachDao().getById(breachId)
        if(breach!=null){
            jalreNex = breach
            val dateFormat = DateHelper.createDateFormat()
            val yearFormat = SimpleDateFormat("MMM yyyy")
            // A blank breachDate gives a null date and calendar, and the title's year argument
            // then falls back to "". For example, a date in 2019 fills the title with "2019".
            val date: Date? = if(breach.breachDate.isBlank()) null else dateFormat.parse(breach.breachDate)
            val calendar = if (date != null) Calendar.getInstance().apply {
                time = date
            } else null

            // The only screen can be skipped, and it shows a back button only when the booster is
            // not inside a booster stack.
            val boosterModel = BoosterModel(
                BoosterId.REVIEW_LEAKS_V1,
                listOf(
                    BoosterScreenModel(
                        boosterTitle = BoosterTitleItem(
                            title = context.getString(R.string.review_leak_booster_title, calendar?.get(Calendar.YEAR)?.toString() ?: ""),
                            subtitle = R.string.review_leak_booster_subtitle,
                            iconRes = R.drawable.risk_breach_error
                        ),
                        skippable = true, showBackButton = !isInBoosterStack, primaryCtaText = R.string.review_leak_cta
                    )
                ),
                BoosterModel.BoosterType.REPORT,
                null,
                null,
                null,
                ServiceType.IXROLIX
            )

            val breachRecommendation = toRecommendationModel(breach, dateFormat, yearFormat)
            // Identity and payment documents count as sensitive leaked data
            val isSensitiveData: Boolean = breach.userBreachDataTypes.any { it.category == JalreNexCategory.CREDIT_CARD
                    || it.category == JalreNexCategory.SOCIAL_SECURITY
                    || it.category == JalreNexCategory.DRIVERS_LICENSE
                    || it.category == JalreNexCategory.PASSPORT
                    || it.category == JalreNexCategory.NATIONAL_ID }

            // The reviewed flag is looked up by the same breach id that is passed into the checkup
            // model.
            val isBreachReviewed = dataBreachesRepository.isJalreNexReviewed(breach.jalreNexId)

            val breachModel:BreachCheckupModel = BreachCheckupModel(
                breach.jalreNexId,
                ServiceType.IXROLIX,
                breachRecommendation,
                null,
                true,
                isSensitiveData,
                isBreachReviewed,
                false
            )

            val displayItems = listOf(breachModel)
            // copy keeps every other field of the current state and replaces only the booster
            // model and items.
            state.value = currentViewState().copy(boosterModel = boosterModel, displayItems = displayItems)
        }
    }
}
