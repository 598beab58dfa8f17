// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin.GoogleSignInAccount), with the obfuscated
// getters the code calls: a() id, c() email, e() display name, h() photo URL.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;

    public GoogleSignInAccount(String id, String email, String displayName, Uri photoUrl) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String a() {
        return id;
    }

    public String c() {
        return email;
    }

    public String e() {
        return displayName;
    }

    public Uri h() {
        return photoUrl;
    }
}
