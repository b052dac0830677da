/*
 * Lists the deep links the app understands, each keyed by a bracketed link string and optionally
 * tied to a service type, a service app and a label resource. fromLink resolves either a full
 * bracketed link or a bare name to its constant.
 */
package app.deeplink

import androidx.annotation.StringRes
import com.dorlalin.R
import com.dorlalin.core.entity.Type
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType

/**
 * Represents all the deep-link types supported by the app.
 */
enum class DeepLinkType(
    override val type: String,
    /** The associated [ServiceType], or null if not service-specific. */
    val serviceType: ServiceType? = null,
    /** The associated [ServiceApp], or null if not app-specific. */
    val serviceApp: ServiceApp? = null,
    @StringRes val labelResId: Int? = null
) : Type {

    /**
     * Concierge and rating links belong to no service, so serviceType and serviceApp stay null.
     */
    CONCIERGE("[deeplink:schedule_concierge]", labelResId = R.string.deep_link_concierge),
    RATING("[deeplink:rating]", labelResId = R.string.deep_link_rating),
    BLOCK_TRACKER("[deeplink:blocktrackers]", ServiceType.TRACKERS, labelResId = R.string.deep_link_block_tracker),
    DATA_BREACHES("[deeplink:databreaches]", ServiceType.IXROLIX, labelResId = R.string.deep_link_data_breaches),

    // SERVICES
    LINKEDIN("[deeplink:linkedin]", ServiceType.LINKEDIN, labelResId = R.string.deep_link_linked_in),
    FACEBOOK("[deeplink:facebook]", ServiceType.FACEBOOK, labelResId = R.string.deep_link_facebook),
    /**
     * Shares ServiceType.FACEBOOK with FACEBOOK and differs only by its ServiceApp, so the service
     * type alone does not identify this link.
     */
    MESSENGER("[deeplink:messenger]", ServiceType.FACEBOOK, ServiceApp.FACEBOOK_MESSENGER, R.string.deep_link_messenger),
    GOOGLE("[deeplink:google]", ServiceType.GOOGLE, labelResId = R.string.deep_link_google),
    AMAZON("[deeplink:amazon]", ServiceType.AMAZON, labelResId = R.string.deep_link_amazon),
    TWITTER("[deeplink:twitter]", ServiceType.TWITTER, labelResId = R.string.deep_link_twitter),
    ALEXA("[deeplink:alexa]", ServiceType.ALEXA, labelResId = R.string.deep_link_alexa),
    INSTAGRAM("[deeplink:instagram]", ServiceType.INSTAGRAM, labelResId = R.string.deep_link_instagram),
    REDDIT("[deeplink:reddit]", ServiceType.REDDIT, labelResId = R.string.deep_link_reddit),
    DROPBOX("[deeplink:dropbox]", ServiceType.DROPBOX, labelResId = R.string.deep_link_dropbox),
    ;

    companion object {

        /** Returns the instance of [DeepLinkType] matching [link], or null if not found. */
        fun fromLink(link: String): DeepLinkType? = values().find { it.type == when {
            // A bare name is wrapped before matching: "rating" becomes "[deeplink:rating]" and
            // finds RATING. Input already starting with the prefix is compared as is, so a missing
            // closing bracket or an unknown name gives null.
            link.startsWith("[deeplink:") -> link
            else -> "[deeplink:$link]"
        }}
    }
}
