/*
 * Builds the recommendation used when Amazon reports 2FA off. It uses localized texts, the title
 * naming ServiceType.AMAZON.type, a fixed icon, the AMAZON_2FA setting, and READ_LOGIN_2FA_CHECK
 * as both read and resolve operation.
 */
package app.alexa

import android.content.Context
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject

object TwoFaRecommendations {
    /**
     * Only string resources are read from context. receivedData is attached unparsed as data, and
     * dataCount is fixed at 1.
     */
    fun createTwoFaRecommendation(
        operationId: String,
        receivedData: JSONObject,
        context: Context
    ) =
        TwoFARecommendationModel(
            operationId,
            context.getString(R.string.recommendation_2fa_setting_title, ServiceType.AMAZON.type),
            context.getString(R.string.recommendation_2fa_setting_content),
            R.drawable.scan_report_alexa_securitycritical,
            context.getString(R.string.item_recommendation_two_fa_learn_how_button_text),
            displayStory = false,
            settingName = SettingName.AMAZON_2FA,
            readOperation = AlexaOperation.READ_LOGIN_2FA_CHECK,
            resolveOperation = AlexaOperation.READ_LOGIN_2FA_CHECK,
            data = receivedData,
            dataCount = 1
        )
}
