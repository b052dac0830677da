/*
 * Sorts CheckupModel items by the breach date string on their BreachRecommendationModel, using the
 * date format passed in. Each compare parses both items' strings into epoch milliseconds and
 * compares them with the second argument first, which reverses the natural order. Exceptions from
 * the casts or from parsing are thrown on unchanged through a generic helper.
 */
package scan;

import com.dorlalin.core.entity.checkup.CheckupModel;
import com.dorlalin.core.entity.selnovel.BreachRecommendationModel;
import com.dorlalin.core.entity.selnovel.RecommendationType;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import kotlin.comparisons.ComparisonsKt;

public final class BreachDateComparator<T> implements Comparator {
    /**
     * This one format parses every date the comparator sees, so the strings must all follow its
     * pattern.
     */
    public final SimpleDateFormat dateFormat;

    public BreachDateComparator(SimpleDateFormat simpleDateFormat) {
        this.dateFormat = simpleDateFormat;
    }

    // Orders items by breach date, newest first; a parse failure is rethrown unchecked
    @Override
    public final int compare(Object t, Object t2) {
        try {
            String date;
            BreachRecommendationModel breachRecommendationModel;
            Long date2;
            // The second argument is read first; a non-CheckupModel argument fails this cast.
            RecommendationType recommendationType = ((CheckupModel) t2).getRecommendationType();
            // A recommendation of any other type leaves the date string null.
            BreachRecommendationModel breachRecommendationModel2 = recommendationType instanceof BreachRecommendationModel ? (BreachRecommendationModel) recommendationType : null;
            String breachDate = breachRecommendationModel2 != null ? breachRecommendationModel2.getBreachDate() : null;
            SimpleDateFormat simpleDateFormat = this.dateFormat;
            // Unparseable text makes parse throw a checked ParseException, which reaches the catch
            // below.
            Date date3 = simpleDateFormat.parse(breachDate);
            Long lValueOf = date3 != null ? Long.valueOf(date3.getTime()) : null;
            RecommendationType recommendationType2 = ((CheckupModel) t).getRecommendationType();
            if (recommendationType2 instanceof BreachRecommendationModel) {
                breachRecommendationModel = (BreachRecommendationModel) recommendationType2;
            } else {
                breachRecommendationModel = null;
            }
            if (breachRecommendationModel != null) {
                date = breachRecommendationModel.getBreachDate();
            } else {
                date = null;
            }
            Date date4 = simpleDateFormat.parse(date);
            if (date4 != null) {
                date2 = Long.valueOf(date4.getTime());
            } else {
                date2 = null;
            }
            // With t's time 100 and t2's time 200, compareValues(200, 100) is positive, so t sorts
            // after t2 and later dates come first. A null value ranks below any non-null one.
            return ComparisonsKt.compareValues(lValueOf, date2);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to E lets checked exceptions such as ParseException escape compare
     * without being declared or wrapped.
     */
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
