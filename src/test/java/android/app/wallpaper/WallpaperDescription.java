package android.app.wallpaper;

/**
 * Host side, not the app's: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class,
 * which android-all 15 lacks; without it WallpaperManager fails to load.
 */
public class WallpaperDescription {
}
