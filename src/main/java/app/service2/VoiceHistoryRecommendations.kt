/*
 * Builds the voice-history recommendation from a READ_COUNT_VOICE_HISTORY_ACTIVITIES result, or
 * returns null when there is nothing to recommend. A true shouldScan forces a recommendation even
 * at count zero and skips collecting the sample queries.
 */
package app.service2

import android.content.Context
import app.service.ServiceController
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.RecommendationModel
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import org.json.JSONException
import org.json.JSONObject

object VoiceHistoryRecommendations {

    @Throws(JSONException::class)
    fun createRecommendation(operationId: String, result: JSONObject, provider: ServiceController, context: Context, shouldScan: Boolean): RecommendationModel? {
  val count = result.optInt("count")
  // Example: count 0 with shouldScan false returns null, while count 3 yields a model whose text
  // and dataCount both use 3.
  return if (count > 0 || shouldScan) {
    // Only a stored result of exactly false picks the delete-data label; true or null picks the
    // auto-delete label.
    val buttonText = context.getString(
        if (provider.getOperationResult(AlexaOperation.READ_COUNT_VOICE_HISTORY_ACTIVITIES) == false)
          R.string.item_recommendation_resolve_button_text_delete_data
        else
          R.string.alert_auto_delete)
    val tags = mutableListOf<String>()
    if (!shouldScan) {
      // getJSONArray throws JSONException when latestQueries is missing or is not an array, and
      // the @Throws declaration passes that to callers.
      result.getJSONArray("latestQueries")?.let {
        for (i in 0 until it.length()) {
          // Null and non-string entries are skipped, so the tags keep only the query strings, in
          // array order.
          if (!it.isNull(i) && it.get(i) is String) {
            tags.add(it.getString(i))
          }
        }
      }
    }
    RecommendationModel(
        id = operationId,
        content = context.getString(R.string.alexa_recommendation_voice_queries_saved, count),
        contentPlus = context.getString(R.string.alexa_recommendation_voice_queries_saved_advice),
        illustration = R.drawable.scan_report_alexa_deletedata,
        buttonText = buttonText,
        storyIdentifier = "alexa_delete_history",
        settingName = SettingName.ALEXA_VOICE_HISTORY,
        readOperation = AlexaOperation.READ_COUNT_VOICE_HISTORY_ACTIVITIES,
        resolveOperation = AlexaOperation.DELETE_VOICE_HISTORY,
        data = result,
        resolveType = ResolveOperationType.DELETE_DATA,
        dataCount = count,
        contentList = tags
    )
  } else {
    null
  }
}
}
