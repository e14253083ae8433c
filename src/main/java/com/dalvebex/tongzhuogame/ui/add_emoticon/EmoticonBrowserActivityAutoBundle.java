/*
 * Carries two required strings, "mUrl" and "mFilePath", between a Bundle and
 * EmoticonBrowserActivity. The builder fills a Bundle for an Intent, bind copies both values into
 * the activity, and pack writes them back under the same keys. bind and pack both check mUrl
 * before mFilePath.
 */
package com.dalvebex.tongzhuogame.ui.add_emoticon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

public final class EmoticonBrowserActivityAutoBundle {

  @NonNull
  public static EmoticonBrowserActivityBundleBuilder builder(@NonNull String url,
      @NonNull String filePath) {
    return new EmoticonBrowserActivityBundleBuilder(url, filePath);
  }

  /**
   * An Intent with no extras leaves both fields untouched instead of failing.
   */
  public static void bind(@NonNull final EmoticonBrowserActivity target, @NonNull final Intent source) {
    if (source.getExtras() != null) {
      bind(target, source.getExtras());
    }
  }

  /**
   * Checks only that each key is present: a missing "mFilePath" throws after mUrl has been
   * assigned, and a key holding null still assigns null.
   */
  public static void bind(@NonNull final EmoticonBrowserActivity target, @NonNull final Bundle source) {
    if (!source.containsKey("mUrl")) {
      throw new IllegalStateException("mUrl is required, but not found in the bundle.");
    }
    target.mUrl = source.getString("mUrl");
    if (!source.containsKey("mFilePath")) {
      throw new IllegalStateException("mFilePath is required, but not found in the bundle.");
    }
    target.mFilePath = source.getString("mFilePath");
  }

  /**
   * "mUrl" is put before mFilePath is null-checked, so a null mFilePath throws with target already
   * holding "mUrl".
   */
  public static void pack(@NonNull final EmoticonBrowserActivity source, @NonNull final Bundle target) {
    if (source.mUrl == null) {
      throw new IllegalStateException("mUrl must not be null.");
    }
    target.putString("mUrl", source.mUrl);
    if (source.mFilePath == null) {
      throw new IllegalStateException("mFilePath must not be null.");
    }
    target.putString("mFilePath", source.mFilePath);
  }

  public static final class EmoticonBrowserActivityBundleBuilder {
    private final Bundle bundler = new Bundle();

    /**
     * Both values go into the Bundle as given; nothing here rejects null.
     */
    public EmoticonBrowserActivityBundleBuilder(@NonNull String url, @NonNull String filePath) {
      bundler.putString("mUrl", url);
      bundler.putString("mFilePath", filePath);
    }

    @NonNull
    public Intent createIntent(@NonNull Context context) {
      Intent intent = new Intent(context, EmoticonBrowserActivity.class);
      intent.putExtras(bundler);
      return intent;
    }

    /**
     * Merges the two extras into an existing intent, replacing any extras that already use these
     * keys.
     */
    @NonNull
    public Intent applyTo(@NonNull Intent intent) {
      intent.putExtras(bundler);
      return intent;
    }

    @NonNull
    public Bundle getBundle() {
      return bundler;
    }
  }
}
