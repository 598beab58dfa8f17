// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin.GoogleSignInApi, reached as
// Auth.GoogleSignInApi). The result is the account a test set through
// setTestAccount, else a cancel (no account).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {
    private static GoogleSignInAccount testAccount;

    /** Test hook: the account the next sign-ins answer with; null makes them cancel. */
    public static void setTestAccount(GoogleSignInAccount account) {
        testAccount = account;
    }

    static GoogleSignInAccount getTestAccount() {
        return testAccount;
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInHubActivity.class);
    }

    public void signOut(GoogleApiClient client) {
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return new GoogleSignInResult(testAccount);
    }
}
