/*
 * Common contract for general and chat announcements, in which only url is mutable.
 */
package com.dorlalin.core.entity.announcement

interface Announcement {
    val uuid: String
    var url: String
    val platform: String
    val appVersion: AnnouncementAppVersion
    val beta: Boolean
    val title: String
    val description: String
    val linkText: String?
}
