/*
 * Defines the Instagram operations as enum constants, each with the string key passed as type and
 * the INSTAGRAM service type by default. Enum constants are singletons, so the mutable
 * settingsParam map belongs to one shared instance per operation, and writes to it persist.
 */
package instagram

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.service.ServiceType

enum class InstagramOperation(
  override val type: String,
  override val serviceType: ServiceType = ServiceType.INSTAGRAM
) : ServiceOperation {
  LOGIN("instagramLogin"),
  LOGOUT("instagramLogout"),
  IS_LOGGED_IN("instagramIsLoggedIn"),
  COUNT_POSTS("instagramCountPosts"),
  READ_PROFILE("instagramReadProfile"),
  READ_PRIVACY_SETTINGS("instagramReadPrivacySettings"),
  GET_POSTS("instagramGetPosts"),
  DELETE_POST("instagramDeletePost"),
  DISABLE_STORY_RESHARE("instagramDisableStoryReShare"),
  DISABLE_ACTIVITY_STATUS("instagramDisableActivityStatus"),
  DISABLE_MANUAL_REVIEW_PROFILE_PHOTO("instagramSetManualReviewProfilePhoto");

  override var settingsParam: Map<String, Any> = HashMap()

  override val sortIndex get() =
    when (this) {
      // COUNT_POSTS is fixed at 0, and every other constant uses the interface's default
      // sortIndex.
      COUNT_POSTS -> 0
      else -> super.sortIndex
    }
}
