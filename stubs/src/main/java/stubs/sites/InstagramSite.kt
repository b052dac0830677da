/*
 * Stand-in for Instagram's web site (README "Stand-ins"), answered by a ServiceSitePage: Ann's
 * account, her privacy settings and her posts, as the Instagram service's script operations
 * (instagram.InstagramOperation) read and change them: the login, the checkup's profile, post count
 * and privacy settings reads, the resolves that switch a setting, the archive's posts read and its
 * delete of a post. Each read answers what the site holds now. The pictures of her posts are on the
 * backend stand-in's media host (stubs/backend, MediaEndpoints).
 */
package stubs.sites

import org.json.JSONArray
import org.json.JSONObject

object InstagramSite {

    /** Her posts, newest first: one posted as the site starts, two from last year with a picture each. */
    val posts: JSONArray = JSONArray()
        .put(post("3100000000000000003", "C3bAkErY", 0, "Back at work", 4, 0))
        .put(post("3100000000000000002", "B2mOuNtN", 380, "Sunrise at the lake", 31, 4, "lake-sunrise.png"))
        .put(post("3100000000000000001", "A1sTrEeT", 400, "Street food night with friends", 12, 2, "street-food.png"))

    val site = ServiceSite(setOf("instagramLogin")).apply {
        accounts["ann@example.com"] = "secret"
        settings["instagramReadProfile"] = JSONObject().put("user", JSONObject().put("id", "2718281828")
            .put("email", "ann@example.com").put("username", "ann.lee").put("display_name", "Ann Lee"))
        // Her privacy settings, by the settings read's names: her stories may be reshared and her
        // activity status shows (two on), tags of her wait for her review.
        settings["instagramReadPrivacySettings"] = JSONObject()
            .put("disallow_story_reshare", false)
            .put("presence_disabled", false)
            .put("usertag_review_enabled", true)
        // Each resolve switches its setting to the private side.
        mapOf(
            "instagramDisableStoryReShare" to "disallow_story_reshare",
            "instagramDisableActivityStatus" to "presence_disabled",
            "instagramSetManualReviewProfilePhoto" to "usertag_review_enabled",
        ).forEach { (method, setting) ->
            writes[method] = { settings.getValue("instagramReadPrivacySettings").put(setting, true); JSONObject() }
        }
        writes["instagramCountPosts"] = { JSONObject().put("count", posts.length()) }
        writes["instagramGetPosts"] = { JSONObject().put("count", posts.length()).put("posts", JSONArray(posts.toString())) }
        // A delete removes the post it names.
        writes["instagramDeletePost"] = { params ->
            val id = params.optJSONObject("post")?.optString("id")
            (0 until posts.length()).firstOrNull { posts.getJSONObject(it).getString("id") == id }?.let { posts.remove(it) }
            JSONObject()
        }
    }

    /**
     * One of Ann's photo posts, in the form the posts read gives (Instagram's own fields); with a
     * [picture], its address and size in display_resources, which the archive downloads.
     */
    private fun post(id: String, shortcode: String, daysAgo: Int, caption: String, likes: Int, comments: Int, picture: String? = null) = JSONObject()
        .put("__typename", "GraphImage").put("id", id).put("shortcode", shortcode).put("is_video", false)
        .put("taken_at_timestamp", System.currentTimeMillis() / 1000 - daysAgo * 86_400L)
        .put("dimensions", JSONObject().put("width", 1080).put("height", 1080))
        .put("edge_media_to_caption", JSONObject().put("count", 1)
            .put("edges", JSONArray().put(JSONObject().put("node", JSONObject().put("text", caption)))))
        .put("edge_media_preview_like", JSONObject().put("count", likes))
        .put("edge_media_to_comment", JSONObject().put("count", comments))
        .put("owner", JSONObject().put("id", 2718281828L).put("username", "ann.lee"))
        .put("display_resources", JSONArray().apply {
            if (picture != null) put(JSONObject().put("src", "https://media.stand-in.example/instagram/$picture")
                .put("config_width", 120).put("config_height", 120))
        })
}
