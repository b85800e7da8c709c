/*
 * Stand-in for the host, not part of the app: Robolectric 4.18.1's WallpaperManager shadow names
 * this Android 16 class, which the Android 15 jar that the app runs on here lacks, so
 * WallpaperManager cannot load without it. Nothing calls it.
 */
package android.app.wallpaper;

/**
 * Declares no members, unlike Android's class, which is Parcelable and carries a wallpaper's
 * component and id.
 */
public final class WallpaperDescription {
}
