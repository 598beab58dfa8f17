// Stand-in for Google sign-in (com.google.android.gms.auth.api.Auth): GOOGLE_SIGN_IN_API is the key handed to
// GoogleApiClient.Builder.addApi.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public class Auth {
    public static final Object GOOGLE_SIGN_IN_API = new Object();
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
