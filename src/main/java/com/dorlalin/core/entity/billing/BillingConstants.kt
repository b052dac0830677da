/*
 * Maps subscription product IDs between Play Store form and server form, and sorts IDs into lists
 * by tier, family plan, annual recurrence and discount. All constants and both lookup functions
 * sit in one companion object, so callers use BillingConstants.NAME without an instance. The two
 * mapping functions are separate hand-written when tables, so a new ID needs a case in each. They
 * are not exact inverses, since several server IDs fold into one Play Store ID and some IDs have
 * no case in either.
 */
package com.dorlalin.core.entity.billing

class BillingConstants {
    companion object {
        const val PAYWALL_EXIT_REFRESH_RISK_ONBOARDING = 432

        const val TRIAL_DAYS_3 = 3
        const val TRIAL_DAYS_7 = 7

        // Android PIDs
        const val JUMBO_FREE_PID = "jumbo_free"
        /**
         * The number in these constant names does not match the string's suffix: IAP_PLUS_4_PID
         * holds "jumbo_plus_subscription_3.99", and IAP_PLUS_3_PID and IAP_PRO_9_PID carry no
         * suffix at all, so refer to the constant rather than rebuilding the string.
         */
        const val IAP_PLUS_3_PID = "jumbo_plus_subscription"
        const val IAP_PLUS_4_PID = "jumbo_plus_subscription_3.99"
        const val IAP_PLUS_5_PID = "jumbo_plus_subscription_4.99"
        const val IAP_PLUS_6_PID = "jumbo_plus_subscription_5.99"
        const val IAP_PLUS_7_PID = "jumbo_plus_subscription_6.99"
        const val IAP_PLUS_8_PID = "jumbo_plus_subscription_7.99"
        /**
         * Listed in ALL_IAP_PRODUCT_IDS and ALL_PLUS_PIDS, but getServerProductId returns null for
         * it and getPlayStoreProductId never returns it.
         */
        const val IAP_PLUS_9_PID = "jumbo_plus_subscription_8.99"
        const val IAP_PLUS_30_PID = "jumbo_plus_subscription_29.99"

        const val IAP_PRO_9_PID = "jumbo_pro_subscription"
        const val IAP_PRO_10_PID = "jumbo_pro_subscription_9.99"
        const val IAP_PRO_11_PID = "jumbo_pro_subscription_10.99"
        const val IAP_PRO_12_PID = "jumbo_pro_subscription_11.99"
        const val IAP_PRO_13_PID = "jumbo_pro_subscription_12.99"
        const val IAP_PRO_14_PID = "jumbo_pro_subscription_13.99"
        const val IAP_PRO_15_PID = "jumbo_pro_subscription_14.99"
        const val IAP_PRO_16_PID = "jumbo_pro_subscription_15.99"
        const val IAP_PRO_100_PID = "jumbo_pro_subscription_99.99"

        const val IAP_PRO_FAMILY_150_PID = "jumbo_family_pro_subscription_149.99"
        /**
         * Mapped both ways with STRIPE_PRO_FAMILY_60_PID and listed in the family, annual, Pro and
         * discounted lists, but not in ALL_IAP_PRODUCT_IDS.
         */
        const val IAP_PRO_FAMILY_5988_PID = "jumbo_family_pro_subscription_59.88"

        // iOS PID
        const val IOS_PRO_FAMILY_150_PID = "com.dorlalin.ios.subscription.150.1"

        const val PLAY_STORE_SUBSCRIPTION_URL =
            "https://play.google.com/store/account/subscriptions"
        /**
         * Format template with two %s slots filled in order, sku first and package second, as in
         * String.format(this, IAP_PRO_9_PID, packageName); swapped arguments put each value in the
         * wrong parameter.
         */
        const val PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL =
            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"

        // Purchase event keys
        const val PURCHASE_REQUEST_KEY = "purchase_request"
        const val PURCHASE_RESULT_KEY = "purchase_result"
        const val PURCHASE_SKIPPED_KEY = "purchase_skipped"
        const val PURCHASE_DISMISSED_KEY = "purchase_dismissed"

        const val PURCHASE_SUCCESSFUL = 5321
        const val PURCHASE_DISMISSED = 5344

        /**
         * Maps a Play Store product ID to its server-side ID. Null, or any ID with no case here,
         * returns null, so callers must handle null. Example: "jumbo_plus_subscription_3.99"
         * becomes "com.dorlalin.desktop.4".
         */
        fun getServerProductId(androidProductId: String?): String? {
            // The when matches by exact, case-sensitive string equality, and a null argument
            // matches no branch, so it falls to else.
            return when (androidProductId) {
                IAP_PLUS_3_PID -> STRIPE_PLUS_3_PID
                IAP_PLUS_4_PID -> STRIPE_PLUS_4_PID
                IAP_PLUS_5_PID -> STRIPE_PLUS_5_PID
                IAP_PLUS_6_PID -> STRIPE_PLUS_6_PID
                IAP_PLUS_7_PID -> STRIPE_PLUS_7_PID
                IAP_PLUS_8_PID -> STRIPE_PLUS_8_PID
                IAP_PLUS_30_PID -> STRIPE_PLUS_YEARLY_30_PID

                IAP_PRO_9_PID -> STRIPE_PRO_9_PID
                IAP_PRO_10_PID -> STRIPE_PRO_10_PID
                IAP_PRO_11_PID -> STRIPE_PRO_11_PID
                IAP_PRO_12_PID -> STRIPE_PRO_12_PID
                IAP_PRO_13_PID -> STRIPE_PRO_13_PID
                IAP_PRO_14_PID -> STRIPE_PRO_14_PID
                IAP_PRO_15_PID -> STRIPE_PRO_15_PID
                IAP_PRO_16_PID -> STRIPE_PRO_16_PID
                IAP_PRO_100_PID -> STRIPE_PRO_YEARLY_100_PID

                IAP_PRO_FAMILY_150_PID -> STRIPE_PRO_FAMILY_150_PID
                IAP_PRO_FAMILY_5988_PID -> STRIPE_PRO_FAMILY_60_PID

                // Passes this server ID through unchanged, so a caller already holding it gets it
                // back rather than null, since it has no Play Store constant.
                STRIPE_PRO_YEARLY_40_PID -> STRIPE_PRO_YEARLY_40_PID

                else -> null
            }
        }

        /**
         * Maps a server-side or iOS product ID to its Play Store ID, or returns null for null and
         * for unmatched IDs. For example, "com.dorlalin.desktop.yearly.60" becomes
         * "jumbo_family_pro_subscription_59.88". Its cases mirror getServerProductId except where
         * several inputs share one output.
         */
        fun getPlayStoreProductId(serverProductId: String?): String? {
            return when (serverProductId) {
                STRIPE_PLUS_3_PID -> IAP_PLUS_3_PID
                STRIPE_PLUS_4_PID -> IAP_PLUS_4_PID
                STRIPE_PLUS_5_PID -> IAP_PLUS_5_PID
                STRIPE_PLUS_6_PID -> IAP_PLUS_6_PID
                STRIPE_PLUS_7_PID -> IAP_PLUS_7_PID
                STRIPE_PLUS_8_PID -> IAP_PLUS_8_PID
                STRIPE_PLUS_YEARLY_30_PID -> IAP_PLUS_30_PID

                STRIPE_PRO_9_PID -> IAP_PRO_9_PID
                STRIPE_PRO_10_PID -> IAP_PRO_10_PID
                STRIPE_PRO_11_PID -> IAP_PRO_11_PID
                STRIPE_PRO_12_PID -> IAP_PRO_12_PID
                STRIPE_PRO_13_PID -> IAP_PRO_13_PID
                STRIPE_PRO_14_PID -> IAP_PRO_14_PID
                STRIPE_PRO_15_PID -> IAP_PRO_15_PID
                STRIPE_PRO_16_PID -> IAP_PRO_16_PID
                STRIPE_PRO_YEARLY_100_PID -> IAP_PRO_100_PID

                // All three of these inputs give IAP_PRO_FAMILY_150_PID, but getServerProductId
                // maps that back only to STRIPE_PRO_FAMILY_150_PID. So a round trip starting from
                // the _149 ID or the iOS ID ends at "com.dorlalin.desktop.150".
                STRIPE_PRO_FAMILY_150_IAP_PID -> IAP_PRO_FAMILY_150_PID
                STRIPE_PRO_FAMILY_150_PID -> IAP_PRO_FAMILY_150_PID
                IOS_PRO_FAMILY_150_PID -> IAP_PRO_FAMILY_150_PID
                STRIPE_PRO_FAMILY_60_PID -> IAP_PRO_FAMILY_5988_PID

                // Returns the server ID itself, not a Play Store ID, so a result of this function
                // is not always a member of ALL_IAP_PRODUCT_IDS.
                STRIPE_PRO_YEARLY_40_PID -> STRIPE_PRO_YEARLY_40_PID

                else -> null
            }
        }

        // Play Store (IAP) product IDs
        val ALL_IAP_PRODUCT_IDS = arrayListOf(
            IAP_PLUS_3_PID,
            IAP_PLUS_4_PID,
            IAP_PLUS_5_PID,
            IAP_PLUS_6_PID,
            IAP_PLUS_7_PID,
            IAP_PLUS_8_PID,
            IAP_PLUS_9_PID,
            IAP_PLUS_30_PID,
            IAP_PRO_9_PID,
            IAP_PRO_10_PID,
            IAP_PRO_11_PID,
            IAP_PRO_12_PID,
            IAP_PRO_13_PID,
            IAP_PRO_14_PID,
            IAP_PRO_15_PID,
            IAP_PRO_16_PID,
            IAP_PRO_100_PID,
            IAP_PRO_FAMILY_150_PID,
        )

        // Stripe product IDs
        const val STRIPE_PLUS_3_PID = "com.dorlalin.desktop.3"
        /**
         * These server IDs end in the same number as their constant names. For example,
         * STRIPE_PLUS_4_PID is "com.dorlalin.desktop.4", which getServerProductId pairs with
         * IAP_PLUS_4_PID, whose string ends in 3.99.
         */
        const val STRIPE_PLUS_4_PID = "com.dorlalin.desktop.4"
        const val STRIPE_PLUS_5_PID = "com.dorlalin.desktop.5"
        const val STRIPE_PLUS_6_PID = "com.dorlalin.desktop.6"
        const val STRIPE_PLUS_7_PID = "com.dorlalin.desktop.7"
        const val STRIPE_PLUS_8_PID = "com.dorlalin.desktop.8"

        /**
         * Unlike the yearly.40 and yearly.60 IDs, this string has no "yearly" segment, so its
         * annual status comes only from ALL_ANNUAL_PIDS.
         */
        const val STRIPE_PLUS_YEARLY_30_PID = "com.dorlalin.desktop.30"

        const val STRIPE_PRO_9_PID = "com.dorlalin.desktop.9"
        const val STRIPE_PRO_10_PID = "com.dorlalin.desktop.10"
        const val STRIPE_PRO_11_PID = "com.dorlalin.desktop.11"
        const val STRIPE_PRO_12_PID = "com.dorlalin.desktop.12"
        const val STRIPE_PRO_13_PID = "com.dorlalin.desktop.13"
        const val STRIPE_PRO_14_PID = "com.dorlalin.desktop.14"
        const val STRIPE_PRO_15_PID = "com.dorlalin.desktop.15"
        const val STRIPE_PRO_16_PID = "com.dorlalin.desktop.16"

        const val STRIPE_PRO_YEARLY_40_PID = "com.dorlalin.desktop.yearly.40"
        const val STRIPE_PRO_YEARLY_100_PID = "com.dorlalin.desktop.100"
        /**
         * Neither mapping function has a case for this ID or for STRIPE_PRO_FAMILY_240_PID, so
         * both return null for them; in this class they appear only in the lists below.
         */
        const val STRIPE_PRO_YEARLY_180_PID = "com.dorlalin.desktop.pro.yearly.180"
        const val STRIPE_PRO_FAMILY_60_PID = "com.dorlalin.desktop.yearly.60"
        const val STRIPE_PRO_FAMILY_150_PID = "com.dorlalin.desktop.150"
        const val STRIPE_PRO_FAMILY_240_PID = "com.dorlalin.desktop.family.yearly.240"
        /**
         * Despite the STRIPE prefix, this holds a Play-Store-style string ending in _149, which
         * differs from IAP_PRO_FAMILY_150_PID ("..._149.99"). It is grouped with the server-side
         * IDs and maps to IAP_PRO_FAMILY_150_PID.
         */
        const val STRIPE_PRO_FAMILY_150_IAP_PID = "jumbo_family_pro_subscription_149"

        /**
         * A read-only List, unlike the ArrayList above. It also holds the _149 ID and the iOS
         * family ID, so not every entry starts with "com.dorlalin.desktop".
         */
        val ALL_STRIPE_PRODUCT_IDS = listOf(
            STRIPE_PLUS_3_PID,
            STRIPE_PLUS_4_PID,
            STRIPE_PLUS_5_PID,
            STRIPE_PLUS_6_PID,
            STRIPE_PLUS_7_PID,
            STRIPE_PLUS_8_PID,

            STRIPE_PRO_9_PID,
            STRIPE_PRO_10_PID,
            STRIPE_PRO_11_PID,
            STRIPE_PRO_12_PID,
            STRIPE_PRO_13_PID,
            STRIPE_PRO_14_PID,
            STRIPE_PRO_15_PID,
            STRIPE_PRO_16_PID,

            STRIPE_PLUS_YEARLY_30_PID,
            STRIPE_PRO_YEARLY_40_PID,
            STRIPE_PRO_FAMILY_60_PID,
            STRIPE_PRO_YEARLY_100_PID,

            STRIPE_PRO_FAMILY_150_PID,
            STRIPE_PRO_FAMILY_150_IAP_PID,
            IOS_PRO_FAMILY_150_PID,

            STRIPE_PRO_YEARLY_180_PID,
            STRIPE_PRO_FAMILY_240_PID,
        )

        /**
         * Mixes Play Store and Stripe Plus IDs so that one contains check classifies either kind.
         * It shares no entry with ALL_PRO_PIDS and leaves out JUMBO_FREE_PID.
         */
        val ALL_PLUS_PIDS = listOf(
            // IAP (Play Store) Plus PIDs
            IAP_PLUS_3_PID,
            IAP_PLUS_4_PID,
            IAP_PLUS_5_PID,
            IAP_PLUS_6_PID,
            IAP_PLUS_7_PID,
            IAP_PLUS_8_PID,
            IAP_PLUS_9_PID,
            IAP_PLUS_30_PID,
            IAP_PLUS_30_PID,

            // Stripe Plus PIDs
            STRIPE_PLUS_3_PID,
            STRIPE_PLUS_4_PID,
            STRIPE_PLUS_5_PID,
            STRIPE_PLUS_6_PID,
            STRIPE_PLUS_7_PID,
            STRIPE_PLUS_8_PID,
            STRIPE_PLUS_YEARLY_30_PID,
        )

        /**
         * Every family ID is also listed here, including STRIPE_PRO_FAMILY_60_PID in the Stripe
         * block, so a family plan tests true for Pro as well.
         */
        val ALL_PRO_PIDS = listOf(
            // IAP (Play Store) Pro PIDs
            IAP_PRO_9_PID,
            IAP_PRO_10_PID,
            IAP_PRO_11_PID,
            IAP_PRO_12_PID,
            IAP_PRO_13_PID,
            IAP_PRO_14_PID,
            IAP_PRO_15_PID,
            IAP_PRO_16_PID,
            IAP_PRO_100_PID,

            // Stripe Pro PIDs
            STRIPE_PRO_9_PID,
            STRIPE_PRO_10_PID,
            STRIPE_PRO_11_PID,
            STRIPE_PRO_12_PID,
            STRIPE_PRO_13_PID,
            STRIPE_PRO_14_PID,
            STRIPE_PRO_15_PID,
            STRIPE_PRO_16_PID,
            STRIPE_PRO_YEARLY_40_PID,
            STRIPE_PRO_FAMILY_60_PID,
            STRIPE_PRO_YEARLY_100_PID,
            STRIPE_PRO_YEARLY_180_PID,

            // IAP + Stripe Pro Family PIDs
            IAP_PRO_FAMILY_150_PID,
            STRIPE_PRO_FAMILY_150_PID,
            STRIPE_PRO_FAMILY_150_IAP_PID,
            STRIPE_PRO_FAMILY_240_PID,
            IOS_PRO_FAMILY_150_PID,
            IAP_PRO_FAMILY_5988_PID,
        )

        /**
         * A subset of both ALL_PRO_PIDS and ALL_ANNUAL_PIDS, so code that must tell family plans
         * from plain Pro has to check this list before ALL_PRO_PIDS.
         */
        val ALL_FAMILY_PIDS = listOf(
            IAP_PRO_FAMILY_150_PID,
            STRIPE_PRO_FAMILY_150_PID,
            STRIPE_PRO_FAMILY_150_IAP_PID,
            STRIPE_PRO_FAMILY_240_PID,
            IOS_PRO_FAMILY_150_PID,
            IAP_PRO_FAMILY_5988_PID,
            STRIPE_PRO_FAMILY_60_PID,
        )
        /**
         * Spans Plus, Pro and family IDs, so it says nothing about tier. An ID absent here, such
         * as IAP_PRO_9_PID, is not annual by this list.
         */
        val ALL_ANNUAL_PIDS = listOf(
            IAP_PRO_100_PID,

            IAP_PLUS_30_PID,
            STRIPE_PLUS_YEARLY_30_PID,

            STRIPE_PRO_YEARLY_40_PID,
            STRIPE_PRO_FAMILY_60_PID,
            STRIPE_PRO_YEARLY_100_PID,

            IAP_PRO_FAMILY_150_PID,
            STRIPE_PRO_FAMILY_150_PID,
            STRIPE_PRO_FAMILY_150_IAP_PID,
            IOS_PRO_FAMILY_150_PID,
            IAP_PRO_FAMILY_5988_PID,

            STRIPE_PRO_YEARLY_180_PID,
            STRIPE_PRO_FAMILY_240_PID,
        )

        /**
         * Three Pro IDs, each also annual. IAP_PRO_FAMILY_5988_PID and STRIPE_PRO_FAMILY_60_PID
         * form one getServerProductId pair, so the ID is still in this list after mapping either
         * way.
         */
        val DISCOUNTED_PRO_PIDS = listOf(
            STRIPE_PRO_YEARLY_40_PID,
            STRIPE_PRO_FAMILY_60_PID,
            IAP_PRO_FAMILY_5988_PID,
        )
    }
}
