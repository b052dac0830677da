package twittersettings

import android.content.Context
import app.login.twitter.TwitterOperation
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject

/** Builds the Twitter recommendations that the scan shows as option toggles. */
object TwitterSettingFunctions {

    /** The 2FA recommendation for Twitter, resolved by the login 2FA check as the read reports it. */
    fun getTwoFARecommendation(id: String, data: JSONObject?, context: Context) = TwoFARecommendationModel(
        id = id,
        content = context.getString(R.string.recommendation_2fa_setting_title, ServiceType.TWITTER.type),
        contentPlus = context.getString(R.string.recommendation_2fa_setting_content),
        illustration = R.drawable.ic_key,
        buttonText = context.getString(R.string.item_recommendation_two_fa_learn_how_button_text),
        settingName = SettingName.TWITTER_2FA,
        readOperation = TwitterOperation.READ_LOGIN_2FA_CHECK,
        resolveOperation = TwitterOperation.READ_LOGIN_2FA_CHECK,
        data = data,
        dataCount = 1
    )
}
