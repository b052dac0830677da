package app.vallebex

import com.dorlalin.core.entity.vallebex.ValleBexTimelineItem as BreachInfo
import android.content.Context
import app.injection.ConsentStore
import app.interactor.UseCase
import com.dorlalin.core.entity.breach.ValleBexInfo
import com.dorlalin.R
import com.dorlalin.core.entity.breach.BreachTypes
import com.dorlalin.core.entity.item.IconTextItem

/**
 * Maps ValleBexInfo input to a list of BreachInfo entries.
 */
class DataBrokerInfoUseCase constructor(
    private val context: Context,
    val flagger: ConsentStore
) :


    UseCase<List<BreachInfo>, ValleBexInfo>() {
    /**
     * One entry per broker that holds a profile (Spokeo, BeenVerified, PeopleFinders, in that
     * order), with one chip per kind of data it lists; a kind two keys share shows once.
     */
    override suspend fun run(params: ValleBexInfo): List<BreachInfo> {
        return listOfNotNull(params.spokeoData?.breachTypes, params.beenVerifiedData?.breachTypes, params.peopleFindersData?.breachTypes)
            .filter { it.isNotEmpty() }
            .map { keys ->
                val kinds = keys.mapNotNull { brokerDataKinds[it] }.distinct()
                BreachInfo(R.drawable.risk_data_brokers, kinds.map { IconTextItem(it.imageRes, context.getString(it.textResId)) })
            }
    }

    /** The brokers' keys (SpokeoData's and BeenVerifiedData's breachTypes) as breach kinds. */
    private val brokerDataKinds = mapOf(
        "owner_name" to BreachTypes.FULL_NAME, "names" to BreachTypes.FULL_NAME,
        "email" to BreachTypes.EMAIL, "emails" to BreachTypes.EMAIL,
        "social_locations" to BreachTypes.ADDRESS_1, "addresses" to BreachTypes.ADDRESS_1,
        "phones" to BreachTypes.PHONE, "dob" to BreachTypes.DOB, "gender" to BreachTypes.GENDER,
        "usernames" to BreachTypes.USERNAME, "social" to BreachTypes.SOCIAL_OTHER,
        "social_profiles_count" to BreachTypes.SOCIAL_OTHER, "dating_profiles_count" to BreachTypes.SOCIAL_OTHER,
        "social_photo" to BreachTypes.SOCIAL_OTHER, "social_photos_count" to BreachTypes.SOCIAL_OTHER,
        "images" to BreachTypes.SOCIAL_OTHER, "social_contacts" to BreachTypes.SOCIAL_OTHER
    )
}
