/*
 * Static description of the LinkedIn service, given by a companion object that implements
 * ServiceInfo: its service type, its name and icon resources, and an id.
 */
package com.dorlalin.logic.service.linkedin

import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import app.service.data.ServiceInfo

class LinkedInServiceInfo {
    companion object : ServiceInfo {
        override val serviceType: ServiceType = ServiceType.LINKEDIN
        /**
         * The id is the enum's ordinal position, so reordering ServiceType changes it.
         */
        val id: Int
            get() = serviceType.ordinal
        override val nameRes: Int = R.string.linkedin
        override val roundIconRes: Int = R.drawable.linkedin_icon
        override val badgeIconRes: Int = R.drawable.ic_linkedin_badge
        /**
         * Null means no subtitle unit resource is set for this service.
         */
        override val vaultArchivedServiceSubtitleUnitRes: Int? = null

        val webTitleRes: Int = R.string.linkedin_web_url_title
    }
}
