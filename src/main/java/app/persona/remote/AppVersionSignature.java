package app.persona.remote;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Computes and caches a signature {@link Key} per package, based on the application's version
 * code.
 */
public abstract class AppVersionSignature {
  private static final String TAG = "AppVersionSignature";
  /**
   * Signature keys cached by package name.
   */
  public static final ConcurrentMap<String, Key> signatureCache = new ConcurrentHashMap<>();

  @Nullable
  public static PackageInfo getPackageInfo(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), /*flags=*/ 0);
    } catch (PackageManager.NameNotFoundException e) {
      // The failure is logged and null is returned.
      Log.e(TAG, "Cannot resolve info for" + context.getPackageName(), e);
    }
    return null;
  }

  public static String getVersionString(PackageInfo packageInfo) {
    // Without package info, a random UUID is used, so each created key differs; the cache pins one
    // key per package.
    return packageInfo != null ? String.valueOf(packageInfo.versionCode)
        : UUID.randomUUID().toString();
  }

  /**
   * Returns the cached signature key for the context's package, creating it on first use.
   *
   * @param context A {@link Context}.
   */
  public static Key getSignature(Context context) {
    final String packageName = context.getPackageName();
    Key result = signatureCache.get(packageName);
    if (result == null) {
      result = createSignature(context);
      // Two threads may both create a key. putIfAbsent keeps the one stored first, and the other
      // is discarded.
      Key current = signatureCache.putIfAbsent(packageName, result);
      if (current != null) {
        result = current;
      }
    }
    return result;
  }

  public static Key createSignature(Context context) {
    PackageInfo packageInfo = getPackageInfo(context);
    String versionString = getVersionString(packageInfo);

    return new ObjectKey(versionString);
  }
}
