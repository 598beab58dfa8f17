package android.app.wallpaper;

/**
 * Test class path only: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 type in its
 * method signatures, and the SDK 35 android-all lacks it, so WallpaperManager fails to initialise
 * (NoClassDefFoundError) in the sandbox. Nothing uses it; it only lets the shadow load.
 */
public final class WallpaperDescription {
}
