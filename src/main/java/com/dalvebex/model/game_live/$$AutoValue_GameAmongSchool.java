/*
 * Immutable pair of a game room id and password, both optional. equals and hashCode compare and
 * fold the two strings null-safely in the same order, so equal pairs hash alike, and toString
 * prints both values as given.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

abstract class $$AutoValue_GameAmongSchool extends GameAmongSchool {

  private final String game_room_id;
  private final String game_room_password;

  $$AutoValue_GameAmongSchool(
      @Nullable String game_room_id,
      @Nullable String game_room_password) {
    this.game_room_id = game_room_id;
    this.game_room_password = game_room_password;
  }

  @Nullable
  @Override
  public String game_room_id() {
    return game_room_id;
  }

  @Nullable
  @Override
  public String game_room_password() {
    return game_room_password;
  }

  @Override
  public String toString() {
    return "GameAmongSchool{"
        + "game_room_id=" + game_room_id + ", "
        + "game_room_password=" + game_room_password
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GameAmongSchool) {
      GameAmongSchool that = (GameAmongSchool) o;
      // A null id equals only a null id; once the ids match, the passwords alone decide.
      return ((this.game_room_id == null) ? (that.game_room_id() == null) : this.game_room_id.equals(that.game_room_id()))
           && ((this.game_room_password == null) ? (that.game_room_password() == null) : this.game_room_password.equals(that.game_room_password()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each null field contributes 0, so two objects with both fields null get the same fixed hash.
    h *= 1000003;
    h ^= (game_room_id == null) ? 0 : game_room_id.hashCode();
    h *= 1000003;
    h ^= (game_room_password == null) ? 0 : game_room_password.hashCode();
    return h;
  }

}
