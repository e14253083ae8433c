/*
 * Holds a user, a game, a room id and a room game name as one immutable value that compares by
 * content. Each field is set once in the constructor and never reassigned. toString, equals and
 * hashCode all read all four fields and treat null as an ordinary value.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

abstract class $AutoValue_MatchGameDanmuData extends MatchGameDanmuData {

  private final MatchGameDanmuData.DanmuUser user;
  private final MatchGameDanmuData.DanmuGame game_info;
  private final Long room_id;
  private final String room_game_name;

  $AutoValue_MatchGameDanmuData(
      @Nullable MatchGameDanmuData.DanmuUser user,
      @Nullable MatchGameDanmuData.DanmuGame game_info,
      @Nullable Long room_id,
      @Nullable String room_game_name) {
    this.user = user;
    this.game_info = game_info;
    this.room_id = room_id;
    this.room_game_name = room_game_name;
  }

  @Nullable
  @Override
  public MatchGameDanmuData.DanmuUser user() {
    return user;
  }

  @Nullable
  @Override
  public MatchGameDanmuData.DanmuGame game_info() {
    return game_info;
  }

  @Nullable
  @Override
  public Long room_id() {
    return room_id;
  }

  @Nullable
  @Override
  public String room_game_name() {
    return room_game_name;
  }

  @Override
  public String toString() {
    return "MatchGameDanmuData{"
        + "user=" + user + ", "
        + "game_info=" + game_info + ", "
        + "room_id=" + room_id + ", "
        + "room_game_name=" + room_game_name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MatchGameDanmuData) {
      MatchGameDanmuData that = (MatchGameDanmuData) o;
      // Compares against any MatchGameDanmuData through its accessors, so an instance of another
      // subclass with the same values is equal. Two nulls in the same field count as equal.
      return ((this.user == null) ? (that.user() == null) : this.user.equals(that.user()))
           && ((this.game_info == null) ? (that.game_info() == null) : this.game_info.equals(that.game_info()))
           && ((this.room_id == null) ? (that.room_id() == null) : this.room_id.equals(that.room_id()))
           && ((this.room_game_name == null) ? (that.room_game_name() == null) : this.room_game_name.equals(that.room_game_name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field's hash, using 0 for null, so equal values
    // always give equal hashes. Field order affects the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (user == null) ? 0 : this.user.hashCode();
    h$ *= 1000003;
    h$ ^= (game_info == null) ? 0 : this.game_info.hashCode();
    h$ *= 1000003;
    h$ ^= (room_id == null) ? 0 : this.room_id.hashCode();
    h$ *= 1000003;
    h$ ^= (room_game_name == null) ? 0 : this.room_game_name.hashCode();
    return h$;
  }

}
