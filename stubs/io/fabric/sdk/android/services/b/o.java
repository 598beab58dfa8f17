// Stand-in for Fabric's IdManager (obfuscated services.b.o, used by h).
package io.fabric.sdk.android.services.b;

public class o {
}
