/*
 * Builds the Instagram archive card shown when posts can be archived, choosing its text, icon and
 * button from the state of the service's archive handle. A configured handle from getServiceHandle
 * is used directly; otherwise findServiceHandle is tried, and whichever handle is found supplies
 * the delete period. The card carries the raw reply data and links COUNT_POSTS as its read step
 * with GET_POSTS as its resolve step.
 */
package instagram

import android.annotation.SuppressLint
import android.content.Context
import app.period.DeletePeriod
import app.service.ServiceController
import app.service.data.ServiceData
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.InstagramArchiveRecommendationModel
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject
import java.util.Locale
import java.util.UUID

object InstagramArchiveHelper {

    fun createArchiveRecommendation(
        context: Context,
        userDataManager: ServiceController,
        details: JSONObject?,
        postsCount: Int
    ): InstagramArchiveRecommendationModel {
        val serviceType = ServiceType.INSTAGRAM

        val fileArchive = userDataManager.getServiceHandle(serviceType, null)
        // A null handle counts as not configured.
        val enabled = fileArchive?.isConfigured() ?: false

        // Non-null here can mean a configured handle or merely a found one; only the former sets
        // isInstagramArchiveSetup, so a found but unconfigured handle gets the save-to-vault
        // button with that flag false.
        val vaultPreference = if (enabled) {
            fileArchive
        } else {
            userDataManager.findServiceHandle(serviceType, null)
        }

        val cardActionText: String
        val title: String
        val description: String
        val recommendationIconId: Int

        if (vaultPreference != null) {
            cardActionText = context.getString(R.string.item_recommendation_resolve_button_text_save_to_vault)

            // A positive count, e.g. 12, gives the count title filled with 12; 0 or less falls
            // back to the static title with the lowercased delete-period label.
            title = if (postsCount > 0) {
                context.getString(R.string.instagram_recommendation_archive_post_count_title, postsCount)
            } else {
                context.getString(R.string.instagram_recommendation_archive_post_title_static,
                    getStorageLabel(vaultPreference.deletePeriod, context)
                )
            }

            description = context.getString(R.string.instagram_recommendation_time_message)
            recommendationIconId = R.drawable.scan_report_instagram_archive
        } else {
            // No handle at all: setup button, the other icon, and a label built from a null delete
            // period.
            cardActionText = context.getString(R.string.item_recommendation_resolve_button_text_setup)

            title = if (postsCount > 0) {
                context.getString(R.string.instagram_recommendation_archive_post_count_title, postsCount)
            } else {
                context.getString(R.string.instagram_recommendation_archive_post_title_static,
                    getStorageLabel(null, context)
                )
            }

            description = context.getString(R.string.instagram_recommendation_time_message)
            recommendationIconId = R.drawable.scan_report_instagram_old
        }

        // dataCount equals postsCount, so every counted post is requested in one page.
        return InstagramArchiveRecommendationModel(
            id = UUID.randomUUID().toString(),
            content = title,
            contentPlus = description,
            illustration = recommendationIconId,
            buttonText = cardActionText,
            isInstagramArchiveSetup = enabled,
            postCount = postsCount,
            deletePeriod = vaultPreference?.deletePeriod,
            data = details,
            readOperation = InstagramOperation.COUNT_POSTS,
            resolveOperation = InstagramOperation.GET_POSTS,
            dataCount = postsCount
        )
    }

    /**
     * Lowercases, in the device's default locale, the text ServiceDataDefaults gives for the
     * period; a null period is passed through to it unchanged.
     */
    @SuppressLint("DefaultLocale")
    fun getStorageLabel(deletePeriod: DeletePeriod?, context: Context): String {
        return ServiceData.ServiceDataDefaults.getDeletePeriodText(deletePeriod, context).lowercase(Locale.getDefault())
    }
}
