/*
 * Models one archived Facebook post as Gson reads it, with media, comments, optional
 * additionalData and a nested sharedPost of the same type. A chain of shares therefore nests one
 * level per share. It is tagged as ArchivedContent.
 */
package com.dorlalin.core.entity.vault.facebook

import com.google.gson.annotations.SerializedName
import com.dorlalin.core.entity.user.ProfileDetails
import com.dorlalin.core.entity.vault.ArchivedContent

import java.io.File
import java.util.ArrayList

/**
 * __timestamp__, file and profileDetails have no SerializedName but are not transient, so Gson
 * still maps them under their own field names.
 */
data class FacebookArchivePost(
    @SerializedName("id")
    var id: String,
    @SerializedName("url")
    var url: String?,
    @SerializedName("userId")
    var userId: String?,
    @SerializedName("createdAt")
    var createdAt: String?,
    @SerializedName("text")
    var text: String?,
    @SerializedName("isBroken")
    var isBroken: Boolean,
    @SerializedName("media")
    var media: ArrayList<PostMedia>?,
    @SerializedName("additionalData")
    var additionalData: AdditionalData?,
    @SerializedName("sharedPost")
    var sharedPost: FacebookArchivePost?,
    @SerializedName("reactions")
    var reactions: Int,
    @SerializedName("comments")
    var comments: ArrayList<FacebookComment>?,
    @SerializedName("hasMoreMedia")
    var hasMoreMedia: Boolean,
    var __timestamp__: Long,
    var file: File?,
    var profileDetails: ProfileDetails?
) : ArchivedContent
