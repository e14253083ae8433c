/*
 * Holds the result of a change-refresh as a fixed set of nineteen read-only properties and lets
 * them be compared, hashed and printed by value. Values are built with the nested Builder: set
 * properties through its chained setters, then call build(), which checks that the four int
 * properties were given and creates a new AutoValue_ChangeRefreshResultSpec with every value in
 * constructor order. Each accessor returns the stored field unchanged. The equals, hashCode and
 * toString methods all walk the properties in the same declared order.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Keeps the state and value behaviour for ChangeRefreshResultSpec; build() returns instances of
 * the AutoValue_ChangeRefreshResultSpec subclass, which passes its arguments up to this
 * constructor.
 */
abstract class $AutoValue_ChangeRefreshResultSpec extends ChangeRefreshResultSpec {

  /**
   * The four int properties (rs_result, enable_ve_opt, scene_play_type, status_policy) are
   * primitives, so they always hold a value; every other property may be null.
   */
  private final int rs_result;

  private final PIiRoomConfig room_config;

  private final CaptureParam capture_param;

  private final int enable_ve_opt;

  private final int scene_play_type;

  private final String app_private_data;

  private final int status_policy;

  /**
   * The list fields keep the references the constructor was given, so their contents are whatever
   * the caller's lists hold.
   */
  private final List<String> joined_srooms;

  private final List<PushTargetSpec> push_targets;

  private final List<PlayTargetSpec> play_targets;

  private final SigCmd sigcmd;

  private final List<StreamEventCmd> stream_event_cmd;

  private final List<UsAct> us_acts;

  private final RxConfigSpec rx_config;

  private final String mc_global_params;

  private final String ec_param;

  private final Sig sig;

  private final AudioCaptureThresholds acth;

  private final String player_ext_param;

  /**
   * Assigns each argument straight to its field, with no null checks and no copying; the parameter
   * order must match the argument order in Builder.build(), because several neighbouring
   * parameters share a type and a swap would still compile.
   */
  $AutoValue_ChangeRefreshResultSpec(
      int rs_result,
      @Nullable PIiRoomConfig room_config,
      @Nullable CaptureParam capture_param,
      int enable_ve_opt,
      int scene_play_type,
      @Nullable String app_private_data,
      int status_policy,
      @Nullable List<String> joined_srooms,
      @Nullable List<PushTargetSpec> push_targets,
      @Nullable List<PlayTargetSpec> play_targets,
      @Nullable SigCmd sigcmd,
      @Nullable List<StreamEventCmd> stream_event_cmd,
      @Nullable List<UsAct> us_acts,
      @Nullable RxConfigSpec rx_config,
      @Nullable String mc_global_params,
      @Nullable String ec_param,
      @Nullable Sig sig,
      @Nullable AudioCaptureThresholds acth,
      @Nullable String player_ext_param) {
    this.rs_result = rs_result;
    this.room_config = room_config;
    this.capture_param = capture_param;
    this.enable_ve_opt = enable_ve_opt;
    this.scene_play_type = scene_play_type;
    this.app_private_data = app_private_data;
    this.status_policy = status_policy;
    this.joined_srooms = joined_srooms;
    this.push_targets = push_targets;
    this.play_targets = play_targets;
    this.sigcmd = sigcmd;
    this.stream_event_cmd = stream_event_cmd;
    this.us_acts = us_acts;
    this.rx_config = rx_config;
    this.mc_global_params = mc_global_params;
    this.ec_param = ec_param;
    this.sig = sig;
    this.acth = acth;
    this.player_ext_param = player_ext_param;
  }

  @Override
  public int rs_result() {
    return rs_result;
  }

  @Override
  @Nullable
  public PIiRoomConfig room_config() {
    return room_config;
  }

  @Override
  @Nullable
  public CaptureParam capture_param() {
    return capture_param;
  }

  @Override
  public int enable_ve_opt() {
    return enable_ve_opt;
  }

  @Override
  public int scene_play_type() {
    return scene_play_type;
  }

  @Override
  @Nullable
  public String app_private_data() {
    return app_private_data;
  }

  @Override
  public int status_policy() {
    return status_policy;
  }

  @Override
  @Nullable
  public List<String> joined_srooms() {
    return joined_srooms;
  }

  @Override
  @Nullable
  public List<PushTargetSpec> push_targets() {
    return push_targets;
  }

  @Override
  @Nullable
  public List<PlayTargetSpec> play_targets() {
    return play_targets;
  }

  @Override
  @Nullable
  public SigCmd sigcmd() {
    return sigcmd;
  }

  @Override
  @Nullable
  public List<StreamEventCmd> stream_event_cmd() {
    return stream_event_cmd;
  }

  @Override
  @Nullable
  public List<UsAct> us_acts() {
    return us_acts;
  }

  @Override
  @Nullable
  public RxConfigSpec rx_config() {
    return rx_config;
  }

  @Override
  @Nullable
  public String mc_global_params() {
    return mc_global_params;
  }

  @Override
  @Nullable
  public String ec_param() {
    return ec_param;
  }

  @Override
  @Nullable
  public Sig sig() {
    return sig;
  }

  @Override
  @Nullable
  public AudioCaptureThresholds acth() {
    return acth;
  }

  @Override
  @Nullable
  public String player_ext_param() {
    return player_ext_param;
  }

  /**
   * Lists every property in declared order; string concatenation prints a null property as "null",
   * so this never throws on null fields.
   */
  @Override
  public String toString() {
    return "ChangeRefreshResultSpec{"
         + "rs_result=" + rs_result + ", "
         + "room_config=" + room_config + ", "
         + "capture_param=" + capture_param + ", "
         + "enable_ve_opt=" + enable_ve_opt + ", "
         + "scene_play_type=" + scene_play_type + ", "
         + "app_private_data=" + app_private_data + ", "
         + "status_policy=" + status_policy + ", "
         + "joined_srooms=" + joined_srooms + ", "
         + "push_targets=" + push_targets + ", "
         + "play_targets=" + play_targets + ", "
         + "sigcmd=" + sigcmd + ", "
         + "stream_event_cmd=" + stream_event_cmd + ", "
         + "us_acts=" + us_acts + ", "
         + "rx_config=" + rx_config + ", "
         + "mc_global_params=" + mc_global_params + ", "
         + "ec_param=" + ec_param + ", "
         + "sig=" + sig + ", "
         + "acth=" + acth + ", "
         + "player_ext_param=" + player_ext_param
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ChangeRefreshResultSpec, not only this class, and reads the other side through
    // its accessors, so another subclass with equal property values is equal.
    if (o instanceof ChangeRefreshResultSpec) {
      ChangeRefreshResultSpec that = (ChangeRefreshResultSpec) o;
      // The ints are compared with ==; each nullable property counts as equal when both sides are
      // null, or when this side's equals() accepts the other side's value, so a null property
      // never throws here.
      return (this.rs_result == that.rs_result())
           && (this.room_config == null ? that.room_config() == null : this.room_config.equals(that.room_config()))
           && (this.capture_param == null ? that.capture_param() == null : this.capture_param.equals(that.capture_param()))
           && (this.enable_ve_opt == that.enable_ve_opt())
           && (this.scene_play_type == that.scene_play_type())
           && (this.app_private_data == null ? that.app_private_data() == null : this.app_private_data.equals(that.app_private_data()))
           && (this.status_policy == that.status_policy())
           && (this.joined_srooms == null ? that.joined_srooms() == null : this.joined_srooms.equals(that.joined_srooms()))
           && (this.push_targets == null ? that.push_targets() == null : this.push_targets.equals(that.push_targets()))
           && (this.play_targets == null ? that.play_targets() == null : this.play_targets.equals(that.play_targets()))
           && (this.sigcmd == null ? that.sigcmd() == null : this.sigcmd.equals(that.sigcmd()))
           && (this.stream_event_cmd == null ? that.stream_event_cmd() == null : this.stream_event_cmd.equals(that.stream_event_cmd()))
           && (this.us_acts == null ? that.us_acts() == null : this.us_acts.equals(that.us_acts()))
           && (this.rx_config == null ? that.rx_config() == null : this.rx_config.equals(that.rx_config()))
           && (this.mc_global_params == null ? that.mc_global_params() == null : this.mc_global_params.equals(that.mc_global_params()))
           && (this.ec_param == null ? that.ec_param() == null : this.ec_param.equals(that.ec_param()))
           && (this.sig == null ? that.sig() == null : this.sig.equals(that.sig()))
           && (this.acth == null ? that.acth() == null : this.acth.equals(that.acth()))
           && (this.player_ext_param == null ? that.player_ext_param() == null : this.player_ext_param.equals(that.player_ext_param()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each property in order, multiplies by 1000003 and then XORs in the
    // property's hash, with null counting as 0; the int arithmetic wraps on overflow. For example,
    // with rs_result = 5 the first steps give 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006.
    // Because the order of properties matters, swapping two values between fields usually changes
    // the hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= rs_result;
    h$ *= 1000003;
    h$ ^= (room_config == null) ? 0 : this.room_config.hashCode();
    h$ *= 1000003;
    h$ ^= (capture_param == null) ? 0 : this.capture_param.hashCode();
    h$ *= 1000003;
    h$ ^= enable_ve_opt;
    h$ *= 1000003;
    h$ ^= scene_play_type;
    h$ *= 1000003;
    h$ ^= (app_private_data == null) ? 0 : this.app_private_data.hashCode();
    h$ *= 1000003;
    h$ ^= status_policy;
    h$ *= 1000003;
    h$ ^= (joined_srooms == null) ? 0 : this.joined_srooms.hashCode();
    h$ *= 1000003;
    h$ ^= (push_targets == null) ? 0 : this.push_targets.hashCode();
    h$ *= 1000003;
    h$ ^= (play_targets == null) ? 0 : this.play_targets.hashCode();
    h$ *= 1000003;
    h$ ^= (sigcmd == null) ? 0 : this.sigcmd.hashCode();
    h$ *= 1000003;
    h$ ^= (stream_event_cmd == null) ? 0 : this.stream_event_cmd.hashCode();
    h$ *= 1000003;
    h$ ^= (us_acts == null) ? 0 : this.us_acts.hashCode();
    h$ *= 1000003;
    h$ ^= (rx_config == null) ? 0 : this.rx_config.hashCode();
    h$ *= 1000003;
    h$ ^= (mc_global_params == null) ? 0 : this.mc_global_params.hashCode();
    h$ *= 1000003;
    h$ ^= (ec_param == null) ? 0 : this.ec_param.hashCode();
    h$ *= 1000003;
    h$ ^= (sig == null) ? 0 : this.sig.hashCode();
    h$ *= 1000003;
    h$ ^= (acth == null) ? 0 : this.acth.hashCode();
    h$ *= 1000003;
    h$ ^= (player_ext_param == null) ? 0 : this.player_ext_param.hashCode();
    return h$;
  }

  /**
   * Collects property values one at a time; the required int properties are held as Integer so
   * that null can mark one that was never set.
   */
  static final class Builder extends ChangeRefreshResultSpec.Builder {
    /**
     * These four Integer fields stay null until their setters run, and build() checks them for
     * that; the other fields simply default to null.
     */
    private Integer rs_result;
    private PIiRoomConfig room_config;
    private CaptureParam capture_param;
    private Integer enable_ve_opt;
    private Integer scene_play_type;
    private String app_private_data;
    private Integer status_policy;
    private List<String> joined_srooms;
    private List<PushTargetSpec> push_targets;
    private List<PlayTargetSpec> play_targets;
    private SigCmd sigcmd;
    private List<StreamEventCmd> stream_event_cmd;
    private List<UsAct> us_acts;
    private RxConfigSpec rx_config;
    private String mc_global_params;
    private String ec_param;
    private Sig sig;
    private AudioCaptureThresholds acth;
    private String player_ext_param;
    /**
     * Each setter stores its value and returns this builder for chaining; calling a setter again
     * overwrites the earlier value.
     */
    @Override
    public ChangeRefreshResultSpec.Builder rs_result(int rs_result) {
      this.rs_result = rs_result;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder room_config(@Nullable PIiRoomConfig room_config) {
      this.room_config = room_config;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder capture_param(@Nullable CaptureParam capture_param) {
      this.capture_param = capture_param;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder enable_ve_opt(int enable_ve_opt) {
      this.enable_ve_opt = enable_ve_opt;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder scene_play_type(int scene_play_type) {
      this.scene_play_type = scene_play_type;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder app_private_data(@Nullable String app_private_data) {
      this.app_private_data = app_private_data;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder status_policy(int status_policy) {
      this.status_policy = status_policy;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder joined_srooms(@Nullable List<String> joined_srooms) {
      this.joined_srooms = joined_srooms;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder push_targets(@Nullable List<PushTargetSpec> push_targets) {
      this.push_targets = push_targets;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder play_targets(@Nullable List<PlayTargetSpec> play_targets) {
      this.play_targets = play_targets;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder sigcmd(@Nullable SigCmd sigcmd) {
      this.sigcmd = sigcmd;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder stream_event_cmd(@Nullable List<StreamEventCmd> stream_event_cmd) {
      this.stream_event_cmd = stream_event_cmd;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder us_acts(@Nullable List<UsAct> us_acts) {
      this.us_acts = us_acts;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder rx_config(@Nullable RxConfigSpec rx_config) {
      this.rx_config = rx_config;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder mc_global_params(@Nullable String mc_global_params) {
      this.mc_global_params = mc_global_params;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder ec_param(@Nullable String ec_param) {
      this.ec_param = ec_param;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder sig(@Nullable Sig sig) {
      this.sig = sig;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder acth(@Nullable AudioCaptureThresholds acth) {
      this.acth = acth;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder player_ext_param(@Nullable String player_ext_param) {
      this.player_ext_param = player_ext_param;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec build() {
      // Appends a space and the name of each required property that is still unset, in a fixed
      // order.
      String missing = "";
      if (this.rs_result == null) {
        missing += " rs_result";
      }
      if (this.enable_ve_opt == null) {
        missing += " enable_ve_opt";
      }
      if (this.scene_play_type == null) {
        missing += " scene_play_type";
      }
      if (this.status_policy == null) {
        missing += " status_policy";
      }
      // With rs_result and status_policy unset, for example, the message reads "Missing required
      // properties: rs_result status_policy"; nullable properties are never reported.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The required Integers are unboxed into int parameters only after the check above, so this
      // call cannot hit a null; every call to build() creates a new instance from the builder's
      // current values.
      return new AutoValue_ChangeRefreshResultSpec(
          this.rs_result,
          this.room_config,
          this.capture_param,
          this.enable_ve_opt,
          this.scene_play_type,
          this.app_private_data,
          this.status_policy,
          this.joined_srooms,
          this.push_targets,
          this.play_targets,
          this.sigcmd,
          this.stream_event_cmd,
          this.us_acts,
          this.rx_config,
          this.mc_global_params,
          this.ec_param,
          this.sig,
          this.acth,
          this.player_ext_param);
    }
  }

}
