// Stand-in for Google sign-in's account chooser screen: it shows nothing and answers at once, OK when a test
// set an account (GoogleSignInApi.setTestAccount), else canceled.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(GoogleSignInApi.getTestAccount() != null ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
