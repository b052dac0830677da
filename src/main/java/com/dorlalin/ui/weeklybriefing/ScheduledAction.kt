package com.dorlalin.ui.weeklybriefing

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Once the review request completes, launches the in-app review with its info; when the review
 * flow ends, or the request failed, the rate page goes on with the boosters.
 */
class ScheduledAction(
    private val manager: ReviewManager,
    private val activity: Activity,
    private val fragment: RateJumboFragment,
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            manager.launchReviewFlow(activity, task.result).addOnCompleteListener { fragment.navigateToBoosterFlow() }
        } else {
            fragment.navigateToBoosterFlow()
        }
    }
}
