// Stand-in for Google Play services (com.google.android.gms.common.api.Scope).
package com.google.android.gms.common.api;

public class Scope {
    public Scope(String scopeUri) {
    }
}
