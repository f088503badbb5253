package android.app.wallpaper;

/**
 * Host shim, not the app's: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class
 * in some method signatures, so on SDK 35 (which lacks it) WallpaperManager cannot even initialise
 * (NoClassDefFoundError). An empty class lets the shadow load; SDK 35 never calls those methods.
 */
public final class WallpaperDescription {
}
