// Stand-in for Google sign-in (com.google.android.gms.auth.api.Auth), with the obfuscated fields the code uses:
// e is the sign-in API key handed to GoogleApiClient.Builder.addApi, h the sign-in API.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public class Auth {
    public static final Object e = new Object();
    public static final GoogleSignInApi h = new GoogleSignInApi();
}
