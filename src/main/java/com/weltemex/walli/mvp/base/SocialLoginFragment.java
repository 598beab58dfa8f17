/*
 * Runs Facebook and Google sign-in for its host activity and hands the resulting
 * SocialProfileInfo, plus which provider was used, to the host through SocialLoginCallback.
 * onAttach requires the host to implement that callback. onCreateView must run before either login
 * method, because it creates the Facebook callback manager and the Google API client. Facebook
 * logins return through facebookCallback and a Graph "me" request. Google logins return through
 * onActivityResult with request code 201 and then handleGoogleResult; other results are forwarded
 * to the Facebook callback manager. The instance is retained, so the client, the sign-in mode and
 * the progress dialog survive configuration changes.
 */
package com.weltemex.walli.mvp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.SocialProfileInfo;
import com.weltemex.walli.mvp.widget.ProgressDialogFragment;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.util.AnalyticsTracker;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialLoginFragment extends BaseFragment {

    /**
     * Tag the host can use to add and find this fragment.
     */
    public static final String TAG = SocialLoginFragment.class.getSimpleName();

    /**
     * Receives the activity results that onActivityResult forwards, and routes them to
     * facebookCallback.
     */
    private CallbackManager callbackManager;
    private GoogleApiClient googleClient;
    private AccessTokenTracker tokenTracker;
    /**
     * Progress dialog shown while a Google result is processed. It is dismissed on every exit from
     * handleGoogleResult and in onDestroy.
     */
    private ProgressDialogFragment dialog;
    private SocialLoginCallback callback;
    /**
     * loginWithFacebook sets 1, and loginWithGoogle sets 2. The value is forwarded to
     * the callback unchanged.
     */
    private int signInMode = 0;
    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            handleLoginResult(loginResult);
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException error) {
            // Only authorization errors are handled. The current token is logged out so the next
            // attempt starts fresh, and the error is tracked; other Facebook errors are dropped.
            if (error instanceof FacebookAuthorizationException) {
                if (AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut();
                }

                AnalyticsTracker.trackSignupButtonsError("Facebook", error.getMessage(), getContext());
            }
        }

        // Asks the Graph API for the "me" node with the listed fields. Missing text fields come
        // back as empty strings from optString, and a missing nested picture.data.url leaves
        // picture null through the swallowed JSONException. The profile is forwarded only when the
        // network is available at response time.
        public void handleLoginResult(LoginResult loginResult) {
            Bundle params = new Bundle();
            params.putString("fields", "id,name,email,first_name,last_name,picture");
            GraphRequest request = new GraphRequest(loginResult.getAccessToken(), "me", params, null, new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    if (response != null && response.getError() != null) {
                        return;
                    }

                    JSONObject user = response.getJSONObject();
                    if (user != null) {
                        String email = user.optString("email");
                        String id = user.optString("id");
                        String firstName = user.optString("first_name");
                        String lastName = user.optString("last_name");
                        String picture = null;
                        try {
                            picture = user.getJSONObject("picture").getJSONObject("data").getString("url");
                        } catch (JSONException e) { }
                        if (app.isNetworkAvailable()) {
                            // The third constructor argument, which the Google path fills from
                            // nickName, stays empty for Facebook.
                            SocialProfileInfo info = new SocialProfileInfo(firstName, lastName, "", email, id, picture);
                            callback.onSocialProfileReceived(info, signInMode);
                        } else {
                            SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.error_no_internet_connection));
                        }
                    }
                }
            });
            request.executeAsync();
        }

    };
    /**
     * Tracks and logs Google Play services connection failures reported by the auto-managed
     * client.
     */
    private GoogleApiClient.OnConnectionFailedListener googleFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            AnalyticsTracker.trackSignupButtonsError("Google", connectionResult.getErrorMessage(), getContext());
            debug.log.DebugLogger.log(connectionResult.toString());
        }
    };

    /**
     * Factory with an empty argument bundle; the fragment needs no arguments.
     */
    public static SocialLoginFragment newInstance() {

        Bundle args = new Bundle();
        SocialLoginFragment fragment = new SocialLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host cannot receive results, since every successful login calls back
        // into it.
        if (context instanceof SocialLoginCallback) {
            this.callback = ((SocialLoginCallback) context);
        } else {
            throw new IllegalArgumentException("activity must extend BaseActivity and implement IGoogleFacebookAuthCommunicator");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across activity recreation, so login state set before a rotation is
        // still present when the result arrives.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        callbackManager = CallbackManager.Factory.create();
        // Registers facebookCallback, so Facebook results passed to callbackManager end up in
        // onSuccess, onCancel or onError.
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);

        // The token tracker reacts to nothing; it is kept only so onDestroyView can stop it.
        tokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {

            }
        };

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("profile"))
                .c()
                .b()
                .build();

        // Auto-management ties the client's connection to the activity's lifecycle and reports
        // failures to googleFailedListener.
        googleClient = new GoogleApiClient.Builder(getActivity().getApplicationContext())
                .enableAutoManage(getActivity(), googleFailedListener)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // Shares the client with the application object so other screens can use the same Google
        // session.
        WalliApp.getInstance().setGoogleApiClient(googleClient);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    //////// LOGIN WITH FACEBOOK

    public void loginWithFacebook() {
        // Checks the network first; signInMode is set only when the login actually starts.
        if (app.isNetworkAvailable()) {
            signInMode = 1;
            // Passing this fragment makes the Facebook result arrive in onActivityResult, which
            // forwards it to callbackManager.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        } else {
            SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.error_no_internet_connection));
        }
    }

    ////////  LOGIN WITH GOOGLE

    public void loginWithGoogle() {
        // signInMode is set before the network check, so it stays 2 even when no sign-in starts.
        signInMode = 2;
        if (googleClient.isConnected()) {
            // Clearing the default account on a connected client makes the picker ask the user to
            // choose an account again.
            googleClient.clearDefaultAccountAndReconnect();
        } else {
            googleClient.connect();
        }
        if (app.isNetworkAvailable()) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleClient);
            // Request code 201 must match the check in onActivityResult.
            startActivityForResult(signInIntent, 201);
        } else {
            SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with code 201 are Google sign-ins; every other code is handed to the Facebook
        // callback manager.
        if (requestCode == 201) {
            if (app.isNetworkAvailable()) {
                // Shows the progress dialog before parsing, and handleGoogleResult dismisses it on
                // each of its branches.
                dialog = ProgressDialogFragment.newInstance();
                showDialog(dialog, ProgressDialogFragment.TAG);
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleGoogleResult(result);
            } else {
                SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.error_no_internet_connection));
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A failed sign-in only closes the dialog. A success without an account shows a try-again
     * message. A success with an account is turned into a SocialProfileInfo and forwarded, but
     * only if the network is available.
     */
    private void handleGoogleResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            if (acct != null) {
                String email = acct.getEmail();
                String id = acct.getId();
                String thumbnail = acct.h() != null ? acct.h().toString() : null;
                String name = acct.getDisplayName();
                String displayName = "";
                String lastName = "";
                String nickName = "";
                // Splits the display name on single spaces and keeps the first two words. "Ann
                // Marie Lee" gives first name "Ann" and last name "Marie", and the rest is
                // dropped. A null name leaves both empty.
                if (name != null) {
                    String[] displatName = name.split(" ");
                    if (displatName.length >= 1) {
                        displayName = displatName[0];
                    }
                    if (displatName.length >= 2) {
                        lastName = displatName[1];
                    }
                }
                if (app.isNetworkAvailable()) {
                    SocialProfileInfo info = new SocialProfileInfo(displayName, lastName, nickName, email, id, thumbnail);
                    // Saves the Google id before the callback, so the host can read it while
                    // handling the profile.
                    AppPreferences.setSocialId(acct.getId(), getActivity());
                    callback.onSocialProfileReceived(info, signInMode);
                    if (dialog != null) {
                        dialog.dismissAllowingStateLoss();
                    }
                    AnalyticsTracker.trackGoogleSignupAccountChosen(getContext());
                } else {
                    if (dialog != null) {
                        dialog.dismissAllowingStateLoss();
                    }
                    SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.error_no_internet_connection));
                }
            } else {
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                }
                SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.error_try_again));
            }
        } else {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the token tracker with the view, matching the creation in onCreateView.
        if (tokenTracker != null) {
            tokenTracker.stopTracking();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog still showing when the fragment is destroyed.
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Adds the dialog through a transaction committed with state loss allowed, so showing it from
     * onActivityResult cannot throw if the activity state is already saved.
     */
    private void showDialog(DialogFragment downloadDialog, String tag) {
        FragmentManager ft = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = ft.beginTransaction();

        fragmentTransaction.add(downloadDialog, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }



    /**
     * Implemented by the host activity. signInMode is 1 for Facebook and 2 for Google.
     */
    public interface SocialLoginCallback {
        void onSocialProfileReceived(SocialProfileInfo info, int signInMode);
    }

}
