/*
 * Passes one required string, the file path under "mFilePath", between a Bundle and
 * AddEmoticonActivity. The builder puts it into an Intent, bind reads it back into the activity,
 * and pack writes it for later rebinding.
 */
package com.dalvebex.tongzhuogame.ui.add_emoticon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

public final class AddEmoticonActivityAutoBundle {

  @NonNull
  public static AddEmoticonActivityBundleBuilder builder(@NonNull String filePath) {
    return new AddEmoticonActivityBundleBuilder(filePath);
  }

  /**
   * Without extras nothing is bound and no exception is raised.
   */
  public static void bind(@NonNull final AddEmoticonActivity target, @NonNull final Intent source) {
    if (source.getExtras() != null) {
      bind(target, source.getExtras());
    }
  }

  /**
   * Only the key's presence is checked, so a key holding null passes and assigns null; pack, by
   * contrast, refuses a null mFilePath.
   */
  public static void bind(@NonNull final AddEmoticonActivity target, @NonNull final Bundle source) {
    if (!source.containsKey("mFilePath")) {
      throw new IllegalStateException("mFilePath is required, but not found in the bundle.");
    }
    target.mFilePath = source.getString("mFilePath");
  }

  public static void pack(@NonNull final AddEmoticonActivity source, @NonNull final Bundle target) {
    if (source.mFilePath == null) {
      throw new IllegalStateException("mFilePath must not be null.");
    }
    target.putString("mFilePath", source.mFilePath);
  }

  /**
   * getBundle exposes the builder's own Bundle, and createIntent and applyTo copy its current
   * contents into the intent.
   */
  public static final class AddEmoticonActivityBundleBuilder {
    private final Bundle bundler = new Bundle();

    public AddEmoticonActivityBundleBuilder(@NonNull String filePath) {
      bundler.putString("mFilePath", filePath);
    }

    @NonNull
    public Intent createIntent(@NonNull Context context) {
      Intent intent = new Intent(context, AddEmoticonActivity.class);
      intent.putExtras(bundler);
      return intent;
    }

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
