/*
 * Host compatibility: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its
 * method signatures, so WallpaperManager cannot load on the SDK 35 runtime without it. Nothing
 * calls it; it only lets the shadow's methods be listed.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
