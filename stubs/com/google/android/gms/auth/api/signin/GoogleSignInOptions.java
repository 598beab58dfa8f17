// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin.GoogleSignInOptions), with the obfuscated
// names the code uses (Builder c()/b() request fields).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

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

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
