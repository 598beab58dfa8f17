/*
 * Tries to sign the user in without any input as soon as the screen opens, and opens MainActivity
 * when that works. A spinner shows while it tries; on failure an error panel takes its place. With
 * no network, the panel shows a connectivity message after a short delay and hides the report
 * link. A failed sign-in shows a server error and offers the report link. The retry button runs
 * the whole attempt again.
 */
package com.weltemex.walli.mvp.signin;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.home.MainActivity;
import com.weltemex.walli.util.SupportHelper;

import io.fabric.sdk.android.Fabric;

public class SilentSignInActivity extends BaseActivity {

    @BindView(R.id.spinnerHolder)
    View spinnerHolder;

    @BindView(R.id.errorHolder)
    View errorHolder;

    @BindView(R.id.issueDetails)
    TextView issueDetails;

    @BindView(R.id.reportProblemLink)
    TextView reportProblemLink;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_silent_login);
        ButterKnife.bind(this);

        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#2DD7C7"),
                PorterDuff.Mode.SRC_ATOP);

        setErrorVisible(false);

        attemptSilentLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkAuthState();
    }

    /**
     * The spinner and the error panel are exclusive: after each call exactly one of them is
     * visible.
     */
    private void setErrorVisible(boolean isErrorVisible) {
        spinnerHolder.setVisibility(isErrorVisible ? View.GONE : View.VISIBLE);
        errorHolder.setVisibility(isErrorVisible ? View.VISIBLE : View.GONE);
    }

    private void attemptSilentLogin() {
        setErrorVisible(false);
        // The error panel appears 1000 ms later, so the spinner shows briefly before the
        // connectivity message. A retry first switches back to the spinner.
        if (!app.isNetworkAvailable()) {
            issueDetails.setText(R.string.error_connectivity);
            reportProblemLink.setVisibility(View.GONE);
            reportProblemLink.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setErrorVisible(true);
                }
            }, 1000);
        }
        else {
            new SupportHelper().ensureSignedIn(this, new SupportHelper.AuthCallback() {
                @Override
                public void onSuccess() {
                    openMainActivity();
                }

                @Override
                public void onFailure() {
                    // The null checks cover fields already cleared by unbind when the callback
                    // arrives late. Anything else thrown here is logged through Fabric instead of
                    // crashing the screen.
                    try {
                        if (issueDetails != null) {
                            issueDetails.setText(R.string.error_server_error);
                        }
                        if (reportProblemLink != null) {
                            reportProblemLink.setVisibility(View.VISIBLE);
                        }
                        setErrorVisible(true);
                    } catch (Exception e) {
                        Fabric.getLogger().e("SilentSignInActivity", "failLogin", e);
                    }
                }
            });
        }
    }

    @OnClick(R.id.retryConnection)
    void retryConnection(View v) {
        System.out.println("retryConnection");
        attemptSilentLogin();
    }

    @OnClick(R.id.reportProblemLink)
    void reportProblem(final View v) {
        // The link stays disabled for 2000 ms, so repeated taps in that window do not call
        // reportProblem again.
        v.setEnabled(false);
        SupportHelper.reportProblem(app, this);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 2000);
    }

    /**
     * The no-animation flag makes the switch to MainActivity instant, and finish removes this
     * screen from the back stack.
     */
    private void openMainActivity() {
        Intent it = new Intent(this, MainActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivity(it);
        finish();
    }


}
