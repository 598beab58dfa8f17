/*
 * Shows the second sign-up step: first name, last name, username and, for email sign-up, a
 * password. newInstance stores the prefilled values and the social flag as arguments. onCreateView
 * reads them back, fills the fields, hides the password for social sign-up and makes whitespace
 * typed into the username become underscores. The host reads the trimmed values through the
 * getters and is told about the password field's Done key through the listener set with
 * setListener.
 */
package com.weltemex.walli.mvp.signup;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltemex.walli.R;
import com.weltemex.walli.listeners.SignupInfoListener;
import com.weltemex.walli.mvp.base.BaseFragment;
import com.weltemex.walli.util.AnalyticsTracker;
import com.weltemex.walli.util.StringUtils;

public class SignupInfoFragment extends BaseFragment {

    public static final String TAG = SignupInfoFragment.class.getSimpleName();
    private SignupInfoListener listener;

    /**
     * Only these arguments survive when the system recreates the fragment; the listener, held in a
     * plain field, is lost then.
     */
    public static SignupInfoFragment newInstance(final String firstName, final String lastName, final String nickName, boolean isSocial) {
        Bundle bundle = new Bundle();
        bundle.putString("social_first_name", firstName);
        // These keys must match the ones read in onCreateView.
        bundle.putString("social_second_name", lastName);
        bundle.putString("social_nick_name", nickName);
        bundle.putBoolean("is_social", isSocial);

        SignupInfoFragment fragment = new SignupInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.etv_signup_first_name)
    protected AppCompatEditText mFirstName;
    @BindView(R.id.etv_signup_last_name)
    protected AppCompatEditText mLastName;
    @BindView(R.id.etv_signup_username)
    protected AppCompatEditText mUsername;
    @BindView(R.id.etv_signup_password)
    protected AppCompatEditText mPassword;

    /**
     * Read from the arguments in onCreateView; it stays false until the view is created.
     */
    private boolean isSocialSignup;

    public boolean isSocialSignup() {
        return isSocialSignup;
    }

    public void setListener(SignupInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null) {
            mFirstName.setText(StringUtils.nullToEmpty(args.getString("social_first_name")));
            mLastName.setText(StringUtils.nullToEmpty(args.getString("social_second_name")));
            mUsername.setText(StringUtils.nullToEmpty(args.getString("social_nick_name")));
            isSocialSignup = args.getBoolean("is_social");
            // Social sign-up takes no password, so the field is removed from the layout with GONE.
            if(isSocialSignup) {
                mPassword.setVisibility(View.GONE);
                AnalyticsTracker.trackSignupMoreDetailsViewed("Social", "Google or Facebook", getContext());
            } else {
                AnalyticsTracker.trackSignupMoreDetailsViewed("Email", "Email", getContext());
            }
        }

        mFirstName.getBackground().setColorFilter(getResources().getColor(R.color.gray_text_color), PorterDuff.Mode.SRC_IN);
        mLastName.getBackground().setColorFilter(getResources().getColor(R.color.gray_text_color), PorterDuff.Mode.SRC_IN);
        mUsername.getBackground().setColorFilter(getResources().getColor(R.color.gray_text_color), PorterDuff.Mode.SRC_IN);
        mPassword.getBackground().setColorFilter(getResources().getColor(R.color.gray_text_color), PorterDuff.Mode.SRC_IN);

        // Done on the password field reports the submission; the action is consumed even when no
        // listener is set.
        mPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (listener != null) {
                        listener.onSignupInfoSubmitted();
                    }
                    return true;
                }
                return false;
            }
        });

        // Replaces whitespace in the username with an underscore
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {

                // Each whitespace character in the inserted text becomes one "_".
                // Typing a space gives "_", and pasting "john smith" gives "john_smith".
                return StringUtils.underscoreWhitespace(source, start, end);
            }
        };

        // setFilters replaces any filters declared in the layout, such as a maximum length, with
        // this single one.
        mUsername.setFilters(new InputFilter[]{filter});

        return view;
    }

    @OnClick(R.id.wrap)
    public void onClick() {
        // Consumes clicks on the wrapper without further action
    }

    /**
     * The getters read the bound views, so they work only while the views are bound; surrounding
     * spaces are trimmed.
     */
    public String getFirstName() {
        return mFirstName.getText().toString().trim();
    }

    public String getLastName() {
        return mLastName.getText().toString().trim();
    }
    public String getUsername() {
        return mUsername.getText().toString().trim();
    }
    public String getPassword() {
        return mPassword.getText().toString().trim();
    }
}
