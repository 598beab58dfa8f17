// Stand-in for Fabric (io.fabric.sdk.android.InitializationCallback).
package io.fabric.sdk.android;

public interface InitializationCallback<T> {
}
