/*
 * Immutable configuration value of eleven fields: three ints, two group id strings, required push,
 * pull and audio sub-configs, optional log and party_room_config, and a star_room_enabled flag.
 * The constructor refuses null for groupid, push, pull and audio, so equals and hashCode call
 * those directly. audio_groupid, log and party_room_config may be null and take explicit null
 * branches. Equality accepts any LiveConfig and compares through its accessors, field by field in
 * declared order.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

/**
 * Abstract; the equals below accepts any LiveConfig subclass with matching values.
 */
abstract class $AutoValue_LiveConfig extends LiveConfig {

  private final int ndselect;
  private final String groupid;
  private final String audio_groupid;
  private final int rsport;
  private final int pisport;
  private final PushConfig push;
  private final PullConfig pull;
  private final AudioConfig audio;
  private final LogConfig log;
  private final PartyConfig party_room_config;
  private final boolean star_room_enabled;

  $AutoValue_LiveConfig(
      int ndselect,
      String groupid,
      @Nullable String audio_groupid,
      int rsport,
      int pisport,
      PushConfig push,
      PullConfig pull,
      AudioConfig audio,
      @Nullable LogConfig log,
      @Nullable PartyConfig party_room_config,
      boolean star_room_enabled) {
    // The three int fields are taken as any int value; no range is checked here.
    this.ndselect = ndselect;
    // The null checks sit between assignments in field order; a throw at any of them leaves no
    // instance, however many fields were already set.
    if (groupid == null) {
      throw new NullPointerException("Null groupid");
    }
    this.groupid = groupid;
    this.audio_groupid = audio_groupid;
    this.rsport = rsport;
    this.pisport = pisport;
    if (push == null) {
      throw new NullPointerException("Null push");
    }
    this.push = push;
    if (pull == null) {
      throw new NullPointerException("Null pull");
    }
    this.pull = pull;
    if (audio == null) {
      throw new NullPointerException("Null audio");
    }
    this.audio = audio;
    this.log = log;
    this.party_room_config = party_room_config;
    this.star_room_enabled = star_room_enabled;
  }

  @Override
  public int ndselect() {
    return ndselect;
  }

  @Override
  public String groupid() {
    return groupid;
  }

  @Nullable
  @Override
  public String audio_groupid() {
    return audio_groupid;
  }

  @Override
  public int rsport() {
    return rsport;
  }

  @Override
  public int pisport() {
    return pisport;
  }

  @Override
  public PushConfig push() {
    return push;
  }

  @Override
  public PullConfig pull() {
    return pull;
  }

  @Override
  public AudioConfig audio() {
    return audio;
  }

  @Nullable
  @Override
  public LogConfig log() {
    return log;
  }

  @Nullable
  @Override
  public PartyConfig party_room_config() {
    return party_room_config;
  }

  @Override
  public boolean star_room_enabled() {
    return star_room_enabled;
  }

  @Override
  public String toString() {
    return "LiveConfig{"
        + "ndselect=" + ndselect + ", "
        + "groupid=" + groupid + ", "
        + "audio_groupid=" + audio_groupid + ", "
        + "rsport=" + rsport + ", "
        + "pisport=" + pisport + ", "
        + "push=" + push + ", "
        + "pull=" + pull + ", "
        + "audio=" + audio + ", "
        + "log=" + log + ", "
        + "party_room_config=" + party_room_config + ", "
        + "star_room_enabled=" + star_room_enabled
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LiveConfig) {
      LiveConfig that = (LiveConfig) o;
      // Ints and the flag compare with ==, required references with equals, and nullable ones
      // match only when both are null or both are equal.
      return (this.ndselect == that.ndselect())
           && (this.groupid.equals(that.groupid()))
           && ((this.audio_groupid == null) ? (that.audio_groupid() == null) : this.audio_groupid.equals(that.audio_groupid()))
           && (this.rsport == that.rsport())
           && (this.pisport == that.pisport())
           && (this.push.equals(that.push()))
           && (this.pull.equals(that.pull()))
           && (this.audio.equals(that.audio()))
           && ((this.log == null) ? (that.log() == null) : this.log.equals(that.log()))
           && ((this.party_room_config == null) ? (that.party_room_config() == null) : this.party_room_config.equals(that.party_room_config()))
           && (this.star_room_enabled == that.star_room_enabled());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Int fields are XORed in as their own value. With ndselect 5, h becomes 1 * 1000003 = 1000003
    // (0xF4243), and 0xF4243 ^ 5 = 0xF4246, so h is 1000006 before groupid is mixed in.
    h ^= this.ndselect;
    h *= 1000003;
    h ^= this.groupid.hashCode();
    h *= 1000003;
    h ^= (audio_groupid == null) ? 0 : this.audio_groupid.hashCode();
    h *= 1000003;
    h ^= this.rsport;
    h *= 1000003;
    h ^= this.pisport;
    h *= 1000003;
    h ^= this.push.hashCode();
    h *= 1000003;
    h ^= this.pull.hashCode();
    h *= 1000003;
    h ^= this.audio.hashCode();
    h *= 1000003;
    h ^= (log == null) ? 0 : this.log.hashCode();
    h *= 1000003;
    h ^= (party_room_config == null) ? 0 : this.party_room_config.hashCode();
    h *= 1000003;
    // The flag adds 1231 for true and 1237 for false as the last step.
    h ^= this.star_room_enabled ? 1231 : 1237;
    return h;
  }

}
