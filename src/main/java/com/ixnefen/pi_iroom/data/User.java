package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public abstract class User {

  public abstract String uid();

  @SerializedName("ve_name")
  @Nullable
  public abstract String veName();

  public static User create(String uid, @Nullable String veName) {
    return new AutoValue_User(uid, veName);
  }

  /**
   * True for no user at all or one without a uid, as in a message addressed to nobody.
   */
  public static boolean isEmpty(@Nullable User user) {
    return user == null || user.uid().isEmpty();
  }

  public static TypeAdapter<User> typeAdapter(Gson gson) {
    return new AutoValue_User.GsonTypeAdapter(gson);
  }
}
