// Stand-in for Fabric's InitializationCallback (obfuscated f, used by h).
package io.fabric.sdk.android;

public interface f<T> {
}
