/*
 * Holds one archived Instagram post as Gson reads it from JSON, each property bound to the key
 * named in its @SerializedName, and exposes it as ArchivedContent. Nested edge objects carry the
 * caption, tagged users, comments, likes, sponsors and sidecar children, while file and
 * profileDetails are extra properties for a local file and profile details stored in the same
 * object. The companion constants are the known __typename values.
 */
package com.dorlalin.core.entity.vault.instagram

import com.google.gson.annotations.SerializedName
import com.dorlalin.core.entity.user.ProfileDetails
import com.dorlalin.core.entity.vault.ArchivedContent
import java.io.File

/**
 * When Gson builds this class without a no-argument constructor, it skips the Kotlin constructor,
 * so keys absent from the JSON leave the Boolean properties false and the Long properties such as
 * video_view_count and taken_at_timestamp at 0. Every property is a var, so a post can be changed
 * after parsing, for example by filling in file.
 */
data class InstagramArchivePost(
    @SerializedName("__typename") var __typename: String?,
    @SerializedName("id") var id: String,
    @SerializedName("dimensions") var dimensions: Dimensions?,
    @SerializedName("display_url") var display_url: String?,
    @SerializedName("display_resources") var display_resources: ArrayList<DisplayResource>?,
    @SerializedName("is_video") var is_video: Boolean,
    @SerializedName("should_log_client_event") var should_log_client_event: Boolean,
    @SerializedName("tracking_token") var tracking_token: String?,
    @SerializedName("edge_media_to_tagged_user") var edge_media_to_tagged_user: EdgeMedia<Any>?,
    @SerializedName("dash_info") var dash_info: DashInfo?,
    @SerializedName("video_url") var video_url: String?,
    @SerializedName("video_view_count") var video_view_count: Long,
    @SerializedName("accessibility_caption") var accessibility_caption: Any?,
    @SerializedName("edge_media_to_caption") var edge_media_to_caption: EdgeMedia<MediaCaption>?,
    @SerializedName("shortcode") var shortcode: String?,
    @SerializedName("edge_media_to_comment") var edge_media_to_comment: EdgeMedia<Any>?,
    @SerializedName("edge_media_to_sponsor_user") var edge_media_to_sponsor_user: EdgeMedia<Any>?,
    @SerializedName("comments_disabled") var comments_disabled: Boolean,
    @SerializedName("taken_at_timestamp") var taken_at_timestamp: Long,
    @SerializedName("edge_media_preview_like") var edge_media_preview_like: EdgeMedia<Any>?,
    @SerializedName("gating_info") var gating_info: Any?,
    @SerializedName("media_preview") var media_preview: String?,
    @SerializedName("owner") var owner: Owner,
    @SerializedName("location") var location: Any?,
    @SerializedName("viewer_has_liked") var viewer_has_liked: Boolean,
    @SerializedName("viewer_has_saved") var viewer_has_saved: Boolean,
    @SerializedName("viewer_has_saved_to_collection") var viewer_has_saved_to_collection: Boolean,
    @SerializedName("viewer_in_photo_of_you") var viewer_in_photo_of_you: Boolean,
    @SerializedName("viewer_can_reshare") var viewer_can_reshare: Boolean,
    @SerializedName("thumbnail_src") var thumbnail_src: String?,
    @SerializedName("thumbnail_resources") var thumbnail_resources: ArrayList<DisplayResource>?,
    @SerializedName("file") var file: File?,
    @SerializedName("profileDetails") var profileDetails: ProfileDetails?,
    @SerializedName("edge_sidecar_to_children") var edge_sidecar_to_children: EdgeMedia<SideCarEdge>?
) : ArchivedContent {
    // Strings compared against __typename to tell an image post, a sidecar post or a video post
    // apart.
    companion object {
        const val GRAPH_IMAGE = "GraphImage"
        const val GRAPH_SIDE_CAR = "GraphSidecar"
        const val GRAPH_VIDEO = "GraphVideo"
    }
}
