package com.weltemex.walli.mvp.report_problem;

import com.weltemex.walli.mvp.feedback.FeedbackActivity;
import com.weltemex.walli.util.AnalyticsTracker;

/**
 * Reporting a problem is the feedback form under another title; only the analytics event differs.
 */
public class ReportProblemActivity extends FeedbackActivity {

    @Override
    protected void trackSent() {
        AnalyticsTracker.trackProblemReportSent(this);
    }
}
