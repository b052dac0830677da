/*
 * Builds a BreachRecommendationModel for the email breaches operation from one stored breach. The
 * breach date is reformatted, and its data types are ordered with BreachSeverityComparator.
 */
package app.breach

import app.breach.sort.BreachSeverityComparator
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.entity.breach.JalreNexTypes
import com.dorlalin.core.entity.selnovel.BreachRecommendationModel
import com.dorlalin.core.entity.selnovel.SettingName
import ixrolix.IxroLixOperation
import java.text.SimpleDateFormat

fun toRecommendationModel(
    breach: JalreNex,
    jsonFormatter: SimpleDateFormat,
    dateFormatter: SimpleDateFormat,
): BreachRecommendationModel {

    // The breach date is parsed with jsonFormatter and written out again with dateFormatter. If
    // jsonFormatter cannot read the stored date, parse throws and the whole mapping fails. The
    // title fills two slots, and the compromised email goes into the parameter map.
    return BreachRecommendationModel(
        breach.uuid,
        breach.jalreNexId,
        breach.title,
        breach.title,
        dateFormatter.format(jsonFormatter.parse(breach.breachDate)),
        breach.compromisedEmail,
        breach.iconURL,
        breach.userBreachDataTypes.sortedWith(BreachSeverityComparator<JalreNexTypes>()),
        breach.count,
        breach.description,
        breach.site,
        breach,
        SettingName.DARK_WEB_BREACH,
        IxroLixOperation.EMAIL_BREACHES,
        IxroLixOperation.EMAIL_BREACHES,
        null,
        hashMapOf("email" to breach.compromisedEmail),
        dataCount = 1,
    )
}
