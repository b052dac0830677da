/*
 * Catalogue of analytics event kinds, each bound to a fixed dotted string that is the value
 * actually recorded. EventRepository.insert calls getType, writes that string under the JSON key
 * type next to the timestamp, urgency flag and properties, and stores the result through EventDao
 * as one row of event_table. The constant name is only a Java handle. Renaming a constant leaves
 * stored data alone, but editing a string changes what later rows contain.
 */
package app.events;

import com.dorlalin.core.entity.Type;

/**
 * Implementing Type lets these constants go wherever the core entity code expects something with
 * getType. Each constant supplies its own string through the constructor below.
 */
public enum AnalyticsEvent implements Type {
    /**
     * Strings mostly follow actor.verb.object. The actor is user, app, webview, js, vpn or server,
     * and words inside a segment are camelCase, as in user.tapped.connectFirstApp.
     */
    USER_OPENED_APP("user.opened.app"),
    USER_CLOSED_APP("user.closed.app"),
    USER_PROMPTED_REVIEW("user.prompted.review"),
    USER_TAP_REVIEW("user.tapped.review"),
    USER_TAP_LOGIN("user.tapped.login"),
    USER_TAP_TAB("user.tapped.tab"),
    USER_TAPPED_IGNORE("user.tapped.ignore"),
    USER_TAPPED_CONNECTFIRSTAPP("user.tapped.connectFirstApp"),
    USER_TAPPED_SUPPORT_AND_FEEDBACK("user.tapped.supportAndFeedback"),
    USER_CONNECTED_SERVICE("user.connected.service"),
    USER_REPLIED_QUESTION("user.replied.question"),
    APP_DETECTED_VIRUS("app.detected.virus"),
    USER_STARTED_FIX_VIRUS("user.started.fixVirus"),
    APP_STARTED_FIX_VIRUS("app.started.fixVirus"),
    APP_FIXED_VIRUS("app.fixed.virus"),
    APP_RESOLVED_REFERRER("app.resolved.referrer"),
    WEBVIEW_THROW_ERROR("webview.throw.error"),
    JS_THROW_ERROR("js.throw.error"),
    /**
     * The three background-task constants name no actor, but their strings record the app actor:
     * app.started.backgroundTask, app.completed.backgroundTask and app.aborted.backgroundTask.
     */
    BACKGROUND_TASK_STARTED("app.started.backgroundTask"),
    BACKGROUND_TASK_COMPLETED("app.completed.backgroundTask"),
    BACKGROUND_TASK_ABORTED("app.aborted.backgroundTask"),
    APP_STARTED_MONITORING("app.started.monitoring"),
    APP_COMPLETED_MONITORING("app.completed.monitoring"),
    APP_STARTED_REFRESH("app.started.refresh"),
    APP_COMPLETED_REFRESH("app.completed.refresh"),
    APP_STARTED_SCAN("app.started.scan"),
    APP_COMPLETED_SCAN("app.completed.scan"),
    APP_SCHEDULED_NOTIFICATION("app.scheduled.notification"),
    APP_PROMPTED_CONNECT_SERVICE("app.prompted.connectService"),
    USER_INTERESTED_IN_SERVICE("user.interestedIn.service"),
    USER_PROMPTED_TWITTER("user.prompted.twitterFollow"),
    USER_SAW_SCREEN("user.saw.screen"),
    USER_SAW_STORY("user.saw.story"),
    USER_ADDED_UNIVERSAL_2FA("user.added.velreVan"),
    USER_CONNECTED_2FA("user.connected.2FA"),
    USER_TAPPED_STORY("user.tapped.story"),
    VPN_BLOCKED_TRACKERS("vpn.blocked.trackers"),
    USER_FOLLOWED_JUMBO("user.followed.dorlalin"),
    APP_PROMPTED_TWITTER_SHARE("app.prompted.twitterShare"),
    USER_COMPLETED_TWITTER_SHARE("user.completed.twitterShare"),
    APP_READ_POST_LIST("app.read.postList"),
    USER_DISMISSED_VIRUS("user.dismissed.virus"),
    APP_REQUIRED_PASSWORD_CONFIRMATION("app.required.passwordConfirmation"),
    /**
     * The constant name and the string differ on the actor here. APP_CONFIRMED_PASSWORD records
     * user.confirmed.password, so anything matching on the stored type sees a user event.
     */
    APP_CONFIRMED_PASSWORD("user.confirmed.password"),
    USER_COPY_2FA_CODE("user.copy.2FACode"),
    USER_DISPLAYED_BACKUP_CODES("user.displayed.2FAbackupCodes"),
    APP_HID_WEBVIEW("app.hid.webview"),
    APP_DISCONNECTED_SERVICE("app.disconnected.service"),
    USER_DISCONNECTED_SERVICE("user.disconnected.service"),
    /**
     * This constant records app.started.refreshBackUpCode, with the app actor and singular
     * BackUpCode. The next constant uses backUpCodes, so matching on stored strings needs each
     * spelling exactly.
     */
    USER_STARTED_REFRESH_BACKUP_CODES("app.started.refreshBackUpCode"),
    APP_REFRESHED_BACKUP_CODES("app.refreshed.backUpCodes"),
    USER_CLOSED_WEBVIEW("user.closed.webview"),
    APP_CALCULATED_SCORE("app.calculated.score"),
    /**
     * The stored verb is finished, not completed: app.finished.operation.
     */
    APP_COMPLETED_OPERATION("app.finished.operation"),
    USER_CLOSED_SCAN("user.closed.scan"),
    /**
     * The privacy-policy prompt is recorded with the app actor, although the constant name starts
     * with USER.
     */
    USER_PROMPTED_PRIVACY_POLICY("app.prompted.privacyPolicy"),
    USER_CANCELLED_PRIVACY_POLICY("user.cancelled.privacyPolicyPrompt"),
    USER_ACCEPTED_PRIVACY_POLICY("user.accepted.privacyPolicy"),
    USER_READ_PRIVACY_POLICY("user.read.privacyPolicy"),
    APP_COMPLETED_SAVING_POSTS("app.completed.savingPosts"),
    APP_COMPLETED_DELETING_POSTS("app.completed.deletingPosts"),
    USER_DISABLED_BATTERY_OPTIMIZATIONS("user.disabled.batteryOptimization"),
    USER_ENABLED_BACKGROUND_PROTECT("user.enabled.backgroundProtect"),
    USER_DISABLED_BACKGROUND_PROTECT("user.disabled.backgroundProtect"),
    APP_PROMPTED_GOOGLE_DRIVE_CONNECT("app.prompted.googleDriveConnect"),
    USER_ACCEPTED_GOOGLE_DRIVE_CONNECT("user.accepted.googleDriveConnect"),
    USER_DECLINED_GOOGLE_DRIVE_CONNECT("user.declined.googleDriveConnect"),
    USER_TAPPED_GOOGLE_DRIVE_CONNECT("user.tapped.googleDriveConnect"),
    APP_CONNECTED_GOOGLE_DRIVE("app.connected.googleDrive"),
    APP_FAILED_GOOGLE_DRIVE_CONNECT("app.failed.googleDriveConnect"),
    APP_UPLOADED_GOOGLE_DRIVE_DATA("app.uploaded.googleDriveData"),
    APP_DOWNLOADED_GOOGLE_DRIVE_DATA("app.downloaded.googleDriveData"),
    USER_DISABLED_GOOGLE_DRIVE_PERMISSIONS("user.disabled.googleDrivePermissions"),
    APP_FAILED_GOOGLE_DRIVE_DATA_UPLOAD("app.failed.googleDriveDataUpload"),
    APP_FAILED_GOOGLE_DRIVE_DATA_DOWNLOAD("app.failed.googleDriveDataDownload"),
    USER_DISABLED_ANALYTICS("user.disabled.analytics"),
    /**
     * Remote push task events use the app actor, like the background-task events, so the two
     * families differ only in the object segment.
     */
    REMOTE_PUSH_TASK_STARTED("app.started.remotePushTask"),
    REMOTE_PUSH_TASK_COMPLETED("app.completed.remotePushTask"),
    APP_SUGGESTED_SAVE_CREDENTIALS("app.suggested.saveCredentials"),
    USER_ACCEPTED_SAVE_CREDENTIALS("user.accepted.saveCredentials"),
    USER_DECLINED_SAVE_CREDENTIALS("user.declined.saveCredentials"),
    USER_CONNECTED_EMAIL("user.connected.email"),
    USER_OPEN_BG_SAFETY_PUSH("user.opened.bgSafetyPush"),
    USER_COMPLETED_ONBOARDING("user.completed.onboarding"),
    USER_TAPPED_ENABLED_TRACKERS("user.tapped.enableTrackers"),
    USER_JOINED_EXPERIMENT("user.joined.experiment"),
    USER_OPENED_CONVERSATION("user.opened.conversation"),
    USER_SENT_MESSAGE("user.sent.message"),
    APP_REPORTED_INSTALL("app.reported.install"),
    APP_PROMPTED_MARKETING_PERMISSION("app.prompted.marketingPermission"),
    USER_ACCEPTED_EMAIL_PERMISSION("user.accepted.marketingPermission"),
    USER_DECLINED_EMAIL_PERMISSION("user.declined.marketingPermission"),
    USER_TAPPED_REVIEW_POSITIVE("user.tapped.reviewPositive"),
    USER_TAPPED_REVIEW_NEGATIVE("user.tapped.reviewNegative"),
    APP_PRESENTED_CONCEPT("app.presented.concept"),
    USER_ACTIVATED_CONCEPT("user.activated.concept"),
    USER_INVITED_FAMILY_MEMBER("user.invited.familyMember"),
    USER_TAPPED_ID_RESTORATION_CONTACT_BUTTON("user.tapped.idRestorationContactButton"),
    APP_PRESENTED_RISK("app.presented.risk"),
    USER_ACTIVATED_RISK("user.activated.risk"),
    USER_PROTECTED_RISK("user.protected.risk"),
    USER_TAPPED_CONCIERGE("user.tapped.concierge"),
    USER_SELECTED_GOAL("user.selected.goal"),
    USER_COMPLETED_GOAL("user.completed.goal"),
    /**
     * The stored object is plural, app.scanned.networks, though the constant name says NETWORK.
     */
    APP_SCANNED_NETWORK("app.scanned.networks"),
    APP_SCHEDULED_BOOSTER("app.scheduled.booster"),
    APP_UNSCHEDULED_BOOSTER("app.unscheduled.booster"),
    USER_SAW_BOOSTER("user.saw.booster"),
    APP_PRESENTED_INVITE_SCREEN("app.presented.inviteScreen"),
    USER_TAPPED_SEND_INVITE_LINK("user.tapped.sendInviteLink"),
    USER_SENT_INVITE("user.sent.invite"),
    USER_COMPLETED_BOOSTER("user.completed.booster"),
    APP_PROMPTED_REVIEW("app.prompted.review"),
    USER_SENT_REVIEW("user.sent.review"),
    USER_PROMPTED_RATE("user.prompted.rate"),
    USER_TAPPED_RATE("user.tapped.rate"),
    USER_TAPPED_CTA("user.tapped.cta"),
    USER_TAPPED_GOAL("user.tapped.goal"),
    USER_DISMISSED_GOAL("user.dismissed.goal"),
    USER_TAPPED_RESCHEDULE_BOOSTER("user.tapped.rescheduleBooster"),
    USER_TAPPED_TOGGLE("user.tapped.toggle"),
    /**
     * USER_PROMPTED_RATE and APP_PROMPTED_RATE have strings that differ only in the actor segment,
     * so both can be recorded and still told apart. The review pair USER_PROMPTED_REVIEW and
     * APP_PROMPTED_REVIEW works the same way.
     */
    APP_PROMPTED_RATE("app.prompted.rate"),
    USER_SUBMITTED_RATING("user.submitted.rating"),
    USER_TAPPED_SEARCH("user.tapped.search"),
    APP_PROMPTED_CONTACT_SUPPORT("app.prompted.contactSupport"),
    USER_TAPPED_CONTACT_SUPPORT("user.tapped.contactSupport"),
    USER_CONTACT_SUPPORT_AUTO_HELP("user.contactSupport.autoHelp"),
    USER_ACCEPTED_PUSH_PERMISSION("user.accepted.pushPermission"),
    USER_DECLINED_PUSH_PERMISSION("user.declined.pushPermission"),
    APP_CHECKED_ANDROID_OS_UPDATE("app.checked.androidOsUpdate"),
    APP_PROMPTED_PERMISSION("app.prompted.permission"),
    USER_ACCEPTED_PERMISSION("user.accepted.permission"),
    USER_DECLINED_PERMISSION("user.declined.permission"),
    APP_SCANNED_CONTACTS("app.scanned.contacts"),
    USER_TAPPED_RESCHEDULE_FEATURE("user.tapped.rescheduleFeature"),
    USER_RESCHEDULED_FEATURE("user.rescheduled.feature"),
    SERVER_UPDATED_ID_INSURANCE("server.updated.idInsurance"),
    USER_DELETED_PHONE_NUMBER("user.deleted.phoneNumber"),
    USER_TAPPED_NOTIFICATION("user.tapped.notification"),
    APP_PROMPTED_WEBAUTH("app.prompted.webAuth"),
    USER_COMPLETED_WEBAUTH("user.completed.webAuth"),
    USER_FAILED_WEBAUTH("user.failed.webAuth"),
    USER_DECLINED_EMAIL_VERIFICATION("user.declined.emailVerification"),
    USER_REJECTED_WEBAUTH("user.rejected.webAuth"),
    USER_VERIFIED_ADDRESS("user.verified.address"),
    USER_CONNECTED_ADDRESS("user.connected.address"),
    USER_DISCONNECTED_ADDRESS("user.disconnected.address"),
    /**
     * The semicolon ends the constant list. New events go before it, each with its own string
     * literal.
     */
    USER_VALIDATED_EMAIL("user.validated.email");
    
    /**
     * Set once per constant when the enum loads and never reassigned. This is the exact text
     * written to storage.
     */
    private final String type;

    AnalyticsEvent(String value) {
        this.type = value;
    }

    /**
     * Returns the constructor's string unchanged, with no prefixing or case change, so the stored
     * type is exactly the literal in the constant list.
     */
    @Override
    public String getType() {
        return this.type;
    }
}
