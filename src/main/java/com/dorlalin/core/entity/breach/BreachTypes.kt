/*
 * Enumerates the kinds of leaked personal data and gives each constant a fixed display string
 * resource, drawable, JalreNexCategory and Severity through the JalreNexTypes properties it
 * overrides. Many constants share the same text and icon, so only category, severity or the
 * constant name can tell them apart. Instances cross a Parcel as their constant name alone:
 * writeToParcel writes name, and Creator turns that string back into a constant with valueOf. A
 * parcel can therefore be read only where the same constant names exist.
 */
package com.dorlalin.core.entity.breach

import android.os.Parcel
import android.os.Parcelable

import com.dorlalin.R

/**
 * Kinds of leaked data, each with its display text, icon, category and severity.
 */
enum class BreachTypes(
    override val textResId: Int,
    override val imageRes: Int,
    override val category: JalreNexCategory,
    override val severity: Severity
) : JalreNexTypes, Parcelable {
    /**
     * Every SOCIAL_* constant, from here through SOCIAL_YOUTUBE, has the same username text, name
     * icon, SOCIAL category and LOW severity, so these constants differ only by name and type.
     */
    SOCIAL_AIM(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_ABOUTME(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_ANGELLIST(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_BEHANCE(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_CRUNCHBASE(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_DRIBBLE(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_FACEBOOK(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_FLICKR(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_FOURSQUARE(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_GITHUB(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_GITLAB(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_GRAVATAR(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_GOOGLE(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_ICQ(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_INDEED(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_INSTAGRAM(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_KLOUT(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_LINKEDIN(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_MEDIUM(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_MEETUP(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_MSN(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_MYSPACE(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_OTHER(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_PINTEREST(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_QUORA(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_REDDIT(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_SKYPE(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_SOUNDCLOUD(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_STACKOVERFLOW(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_STEAM(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_TELEGRAM(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_TWITTER(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_VIMEO(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_VK(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_WEIBO(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_WORDPRESS(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_XING(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_YAHOO(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    SOCIAL_YOUTUBE(
        R.string.breach_username, R.drawable.ic_name, JalreNexCategory.SOCIAL,
        Severity.LOW
    ),
    /**
     * The two address constants and PHONE are the only MEDIUM entries; ADDRESS_1 and ADDRESS_2
     * share one text and icon, so only name or type distinguishes them.
     */
    ADDRESS_1(R.string.breach_address, R.drawable.ic_home, JalreNexCategory.HOME, Severity.MEDIUM),
    ADDRESS_2(R.string.breach_address, R.drawable.ic_home, JalreNexCategory.HOME, Severity.MEDIUM),
    /**
     * All four email constants share one text, icon and EMAIL category, and all are LOW.
     */
    BACKUP_EMAIL(R.string.breach_email, R.drawable.ic_email, JalreNexCategory.EMAIL, Severity.LOW),
    EMAIL(R.string.breach_email, R.drawable.ic_email, JalreNexCategory.EMAIL, Severity.LOW),
    EMAIL_DOMAIN(R.string.breach_email, R.drawable.ic_email, JalreNexCategory.EMAIL, Severity.LOW),
    EMAIL_USERNAME(R.string.breach_email, R.drawable.ic_email, JalreNexCategory.EMAIL, Severity.LOW),
    /**
     * The name parts below share one text, the name icon, the NAME category and LOW severity.
     */
    FIRST_NAME(R.string.breach_name, R.drawable.ic_name, JalreNexCategory.NAME, Severity.LOW),
    FULL_NAME(R.string.breach_name, R.drawable.ic_name, JalreNexCategory.NAME, Severity.LOW),
    LAST_NAME(R.string.breach_name, R.drawable.ic_name, JalreNexCategory.NAME, Severity.LOW),
    MIDDLE_NAME(R.string.breach_name, R.drawable.ic_name, JalreNexCategory.NAME, Severity.LOW),
    /**
     * These two use the username text like the SOCIAL_* constants but fall under NAME, so grouping
     * by category keeps them apart from social accounts even though their text and icon match.
     */
    ACCOUNT_NICKNAME(R.string.breach_username, R.drawable.ic_name, JalreNexCategory.NAME, Severity.LOW),
    USERNAME(R.string.breach_username, R.drawable.ic_name, JalreNexCategory.NAME, Severity.LOW),
    PHONE(R.string.breach_phone, R.drawable.ic_phone, JalreNexCategory.PHONE, Severity.MEDIUM),
    /**
     * All three password constants share one text, the key icon, the PASSWORDS category and HIGH
     * severity.
     */
    ACCOUNT_SECRET(R.string.breach_password, R.drawable.ic_key, JalreNexCategory.PASSWORDS,
        Severity.HIGH),
    PASSWORD(R.string.breach_password, R.drawable.ic_key, JalreNexCategory.PASSWORDS, Severity.HIGH),
    PASSWORD_PLAINTEXT(R.string.breach_password, R.drawable.ic_key, JalreNexCategory.PASSWORDS,
        Severity.HIGH),
    /**
     * All six card constants share one text and icon and are HIGH, CC_TYPE and CC_EXPIRATION
     * included, because severity is set per constant here and not computed from the field.
     */
    CC_BIN(R.string.breach_cc, R.drawable.ic_creditcard, JalreNexCategory.CREDIT_CARD, Severity.HIGH),
    CC_CODE(R.string.breach_cc, R.drawable.ic_creditcard, JalreNexCategory.CREDIT_CARD, Severity.HIGH),
    CC_EXPIRATION(R.string.breach_cc, R.drawable.ic_creditcard, JalreNexCategory.CREDIT_CARD, Severity.HIGH),
    CC_LAST_FOUR(R.string.breach_cc, R.drawable.ic_creditcard, JalreNexCategory.CREDIT_CARD,
        Severity.HIGH),
    CC_NUMBER(R.string.breach_cc, R.drawable.ic_creditcard, JalreNexCategory.CREDIT_CARD, Severity.HIGH),
    CC_TYPE(R.string.breach_cc, R.drawable.ic_creditcard, JalreNexCategory.CREDIT_CARD, Severity.HIGH),
    /**
     * The full number and its last four digits map to the same text, icon, category and HIGH
     * severity.
     */
    SOCIAL_SECURITY_NUMBER(R.string.breach_ssn, R.drawable.ic_ssn, JalreNexCategory.SOCIAL_SECURITY, Severity.HIGH),
    SSN_LAST_FOUR(R.string.breach_ssn, R.drawable.ic_ssn, JalreNexCategory.SOCIAL_SECURITY, Severity.HIGH),
    DRIVERS_LICENSE(R.string.breach_drivers_license, R.drawable.ic_driving, JalreNexCategory.DRIVERS_LICENSE, Severity.HIGH),
    PASSPORT_NUMBER(R.string.breach_passport_number, R.drawable.ic_passport, JalreNexCategory.PASSPORT, Severity.HIGH),
    /**
     * NATIONAL_ID, DOB and GENDER each have their own category but reuse the name icon; GENDER is
     * LOW while the other two are HIGH.
     */
    NATIONAL_ID(R.string.breach_national_id, R.drawable.ic_name, JalreNexCategory.NATIONAL_ID, Severity.HIGH),
    DOB(R.string.breach_dob, R.drawable.ic_name, JalreNexCategory.DATE_OF_BIRTH, Severity.HIGH),
    GENDER(R.string.breach_gender, R.drawable.ic_name, JalreNexCategory.GENDER, Severity.LOW);

    /**
     * Exposes the constant's name as the JalreNexTypes type string, for example "CC_NUMBER" for
     * CC_NUMBER, which is the same string that writeToParcel writes.
     */
    override val type = this.name

    /**
     * Rebuilds constants from the name string alone, because the resource ids, category and
     * severity are fixed per constant and come back with it.
     */
    class Creator : Parcelable.Creator<BreachTypes> {
        /**
         * A null string makes the !! throw NullPointerException, and a name with no matching
         * constant makes valueOf throw IllegalArgumentException, so a bad parcel fails instead of
         * yielding a default constant.
         */
        override fun createFromParcel(parcel: Parcel) = BreachTypes.valueOf(parcel.readString()!!)

        /**
         * Returns an array of nulls of the requested size, for Parcel code that reads arrays of
         * this type.
         */
        override fun newArray(size: Int) = arrayOfNulls<BreachTypes>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BreachTypes> = Creator()
    }

    /**
     * Zero because the parcel carries only a string and no file descriptors.
     */
    override fun describeContents() = 0
    /**
     * Writes only the name; createFromParcel must read exactly one string back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
