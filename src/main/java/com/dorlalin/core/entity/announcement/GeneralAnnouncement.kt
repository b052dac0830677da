/*
 * Plain announcement holding only the shared fields, and its data-class equality includes the
 * mutable url.
 */
package com.dorlalin.core.entity.announcement

data class GeneralAnnouncement(
    override val uuid: String,
    override var url: String,
    override val platform: String,
    override val appVersion: AnnouncementAppVersion,
    override val beta: Boolean,
    override val title: String,
    override val description: String,
    override val linkText: String?
) : Announcement
