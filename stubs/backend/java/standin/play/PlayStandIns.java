package standin.play;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Play Store's side of in-app updates and in-app review under Robolectric (README "Stand-ins"),
 * where no Play Store app runs to bind to. As Robolectric shadows (@Config(shadows = ...)) of the two
 * factories the app calls, they hand out the fake managers that the Play libraries themselves ship:
 * the update manager answers that no update is available until a test makes one so, the review
 * flow completes without showing anything.
 */
public final class PlayStandIns {

    private PlayStandIns() {
    }

    @Implements(AppUpdateManagerFactory.class)
    public static class AppUpdate {
        @Implementation
        protected static AppUpdateManager create(Context context) {
            return new FakeAppUpdateManager(context);
        }
    }

    @Implements(ReviewManagerFactory.class)
    public static class Review {
        @Implementation
        protected static ReviewManager create(Context context) {
            return new FakeReviewManager(context);
        }
    }
}
