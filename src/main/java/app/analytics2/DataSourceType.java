/*
 * Lists data sources, each carrying a fixed source-and-version string that getType returns to
 * satisfy Type. Data breaches have v1 and v2 entries, and every other source has only v1.
 */
package app.analytics2;

import com.dorlalin.core.entity.Type;

public enum DataSourceType implements Type {

    DATA_BREACH_V1("dataBreaches:v1"),
    DATA_BREACH_V2("dataBreaches:v2"),
    IDENTITY_INSURANCE_V1("identityInsurance:v1"),
    AD_TRACKING_V1("adTracking:v1"),
    GOOGLE_KNOWS_V1("googleKnows:v1"),
    TWITTER_V1("twitterOldTweets:v1"),
    FACEBOOK_V1("facebookOldPosts:v1"),
    LINKEDIN_V1("linkedInData:v1"),
    INSTAGRAM_V1("instagramOldPosts:v1");

    private final java.lang.String type;

    DataSourceType(java.lang.String str) {
        this.type = str;
    }

    @Override
    public java.lang.String getType() {
        return this.type;
    }
}
