/*
 * Announcement tied to one conversation through conversationId, with the same shared fields as
 * GeneralAnnouncement. Its data-class equality also covers the mutable url.
 */
package com.dorlalin.core.entity.announcement

data class ChatAnnouncement(
    val conversationId: String,
    override val uuid: String,
    override var url: String,
    override val platform: String,
    override val appVersion: AnnouncementAppVersion,
    override val beta: Boolean,
    override val title: String,
    override val description: String,
    override val linkText: String?
) : Announcement
