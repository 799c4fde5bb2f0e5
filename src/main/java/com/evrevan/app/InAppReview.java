/*
 * Asks the Play Core review manager for review info for the given activity and, when that arrives,
 * launches the in-app review flow on it. Everything happens in the constructor and completes
 * asynchronously, and a null activity does nothing.
 */
package com.evrevan.app;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class InAppReview {
    public InAppReview(Activity mActivity){

        if (mActivity != null) {
            ReviewManager manager = ReviewManagerFactory.create(mActivity);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                // A failed request is only logged; the result of launchReviewFlow is not observed,
                // so the caller cannot tell whether the review was shown.
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    if (mActivity != null) {
                        Task<Void> flow = manager.launchReviewFlow(mActivity, reviewInfo);
                    }
                } else {
                    // There was some problem, continue regardless of the result.
                    Log.d("InAppReview", "Error: " + task.getException().getMessage());
                }
            });
        }

    }
}
