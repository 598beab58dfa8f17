// Stand-in for Fabric (io.fabric.sdk.android.services.common.IdManager).
package io.fabric.sdk.android.services.common;

public class IdManager {
}
