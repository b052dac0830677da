package trackers

import com.dorlalin.R

/**
 * Category of a known tracker, as named in known_trackers_data (upper-cased, spaces as
 * underscores), with the label and icon its cell shows.
 */
enum class TrackerCategory(val nameRes: Int, val iconRes: Int) {
    ADVERTISING(R.string.tracker_category_advertising, R.drawable.ic_tracker_category_advertising),
    ANALYTICS(R.string.tracker_category_analytics, R.drawable.ic_tracker_category_analytics),
    SOCIAL(R.string.tracker_category_social, R.drawable.ic_tracker_category_social),
}
