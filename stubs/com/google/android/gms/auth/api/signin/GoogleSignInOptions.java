// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin.GoogleSignInOptions), with the obfuscated
// names the code uses (d: the default options; Builder c()/b() request fields, d() builds).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions d = new GoogleSignInOptions();

    public static class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestScopes(Scope scope) {
            return this;
        }

        public Builder c() {
            return this;
        }

        public Builder b() {
            return this;
        }

        public GoogleSignInOptions d() {
            return new GoogleSignInOptions();
        }
    }
}
