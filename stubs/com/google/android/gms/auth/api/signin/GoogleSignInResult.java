// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin.GoogleSignInResult): c() is success,
// a() the account, as the code calls them.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean c() {
        return account != null;
    }

    public GoogleSignInAccount a() {
        return account;
    }
}
