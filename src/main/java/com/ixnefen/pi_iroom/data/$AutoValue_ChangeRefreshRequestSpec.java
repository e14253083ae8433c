/*
 * Holds the values of a change-refresh request as an immutable object whose equality, hash and
 * text form are built from all thirteen properties. The constructor rejects null for the four
 * required strings (client_sdk_version, device, group_id and uid). The other five strings and
 * lists may be null, and the three primitives have no check. The nested Builder gathers values one
 * setter at a time and checks that every required property was set. Only then does build()
 * construct an AutoValue_ChangeRefreshRequestSpec from the gathered values.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_ChangeRefreshRequestSpec extends ChangeRefreshRequestSpec {

  private final String client_sdk_version;

  private final String device;

  private final String group_id;

  private final String uid;

  private final String ve_name;

  private final int arrc;

  private final boolean append;

  private final List<CmdSpec> rooms;

  private final String merge_info;

  private final String split_info;

  private final List<UsCapSpec> us_caps;

  private final String mc_profile;

  private final int os;

  /**
   * The required strings are checked in declaration order, so the first null one decides the
   * message: if device and uid are both null, the exception reads "Null device". The list
   * arguments are stored as the same references passed in, so equals, hashCode and toString follow
   * whatever those lists hold at the time of the call.
   */
  $AutoValue_ChangeRefreshRequestSpec(
      String client_sdk_version,
      String device,
      String group_id,
      String uid,
      @Nullable String ve_name,
      int arrc,
      boolean append,
      @Nullable List<CmdSpec> rooms,
      @Nullable String merge_info,
      @Nullable String split_info,
      @Nullable List<UsCapSpec> us_caps,
      @Nullable String mc_profile,
      int os) {
    if (client_sdk_version == null) {
      throw new NullPointerException("Null client_sdk_version");
    }
    this.client_sdk_version = client_sdk_version;
    if (device == null) {
      throw new NullPointerException("Null device");
    }
    this.device = device;
    if (group_id == null) {
      throw new NullPointerException("Null group_id");
    }
    this.group_id = group_id;
    if (uid == null) {
      throw new NullPointerException("Null uid");
    }
    this.uid = uid;
    this.ve_name = ve_name;
    this.arrc = arrc;
    this.append = append;
    this.rooms = rooms;
    this.merge_info = merge_info;
    this.split_info = split_info;
    this.us_caps = us_caps;
    this.mc_profile = mc_profile;
    this.os = os;
  }

  @Override
  public boolean append() {
    return append;
  }

  @Override
  public int arrc() {
    return arrc;
  }

  @Override
  public String client_sdk_version() {
    return client_sdk_version;
  }

  @Override
  public String device() {
    return device;
  }

  /**
   * Accepts any ChangeRefreshRequestSpec and reads the other side through its accessors, not its
   * fields, so two different implementations with the same property values compare equal. Nullable
   * properties match only when both are null or equals() holds, and lists compare element by
   * element in order.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChangeRefreshRequestSpec) {
      ChangeRefreshRequestSpec that = (ChangeRefreshRequestSpec) o;
      return this.client_sdk_version.equals(that.client_sdk_version())
          && this.device.equals(that.device())
          && this.group_id.equals(that.group_id())
          && this.uid.equals(that.uid())
          && (this.ve_name == null ? that.ve_name() == null : this.ve_name.equals(that.ve_name()))
          && this.arrc == that.arrc()
          && this.append == that.append()
          && (this.rooms == null ? that.rooms() == null : this.rooms.equals(that.rooms()))
          && (this.merge_info == null ? that.merge_info() == null : this.merge_info.equals(that.merge_info()))
          && (this.split_info == null ? that.split_info() == null : this.split_info.equals(that.split_info()))
          && (this.us_caps == null ? that.us_caps() == null : this.us_caps.equals(that.us_caps()))
          && (this.mc_profile == null ? that.mc_profile() == null : this.mc_profile.equals(that.mc_profile()))
          && this.os == that.os();
    }
    return false;
  }

  @Override
  public String group_id() {
    return group_id;
  }

  /**
   * Folds the properties in the same order as equals(): for each one, multiply by 1000003 and then
   * XOR in that property's hash. A null counts as 0, a boolean as 1231 or 1237, and an int as
   * itself. For example, when client_sdk_version is "a" (hash 97), the first step gives 1 *
   * 1000003 = 1000003, and 1000003 ^ 97 = 999970. Later multiplications overflow and wrap
   * silently, which is harmless here.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= client_sdk_version.hashCode();
    h$ *= 1000003;
    h$ ^= device.hashCode();
    h$ *= 1000003;
    h$ ^= group_id.hashCode();
    h$ *= 1000003;
    h$ ^= uid.hashCode();
    h$ *= 1000003;
    h$ ^= (ve_name == null) ? 0 : ve_name.hashCode();
    h$ *= 1000003;
    h$ ^= arrc;
    h$ *= 1000003;
    h$ ^= append ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (rooms == null) ? 0 : rooms.hashCode();
    h$ *= 1000003;
    h$ ^= (merge_info == null) ? 0 : merge_info.hashCode();
    h$ *= 1000003;
    h$ ^= (split_info == null) ? 0 : split_info.hashCode();
    h$ *= 1000003;
    h$ ^= (us_caps == null) ? 0 : us_caps.hashCode();
    h$ *= 1000003;
    h$ ^= (mc_profile == null) ? 0 : mc_profile.hashCode();
    h$ *= 1000003;
    h$ ^= os;
    return h$;
  }

  @Nullable
  @Override
  public String mc_profile() {
    return mc_profile;
  }

  @Nullable
  @Override
  public String merge_info() {
    return merge_info;
  }

  @Override
  public int os() {
    return os;
  }

  @Nullable
  @Override
  public List<CmdSpec> rooms() {
    return rooms;
  }

  @Nullable
  @Override
  public String split_info() {
    return split_info;
  }

  /**
   * Each property is joined as name=value, so a null prints as "null" and a list prints through
   * its own toString().
   */
  @Override
  public String toString() {
    return "ChangeRefreshRequestSpec{"
        + "client_sdk_version=" + client_sdk_version + ", "
        + "device=" + device + ", "
        + "group_id=" + group_id + ", "
        + "uid=" + uid + ", "
        + "ve_name=" + ve_name + ", "
        + "arrc=" + arrc + ", "
        + "append=" + append + ", "
        + "rooms=" + rooms + ", "
        + "merge_info=" + merge_info + ", "
        + "split_info=" + split_info + ", "
        + "us_caps=" + us_caps + ", "
        + "mc_profile=" + mc_profile + ", "
        + "os=" + os
        + "}";
  }

  @Override
  public String uid() {
    return uid;
  }

  @Nullable
  @Override
  public List<UsCapSpec> us_caps() {
    return us_caps;
  }

  @Nullable
  @Override
  public String ve_name() {
    return ve_name;
  }

  /**
   * The fields are all object types, so null means "not set yet"; this is why arrc, append and os
   * are boxed, letting an unset 0 or false be told apart from one that was set.
   */
  static final class Builder extends ChangeRefreshRequestSpec.Builder {
    private String client_sdk_version;
    private String device;
    private String group_id;
    private String uid;
    private String ve_name;
    private Integer arrc;
    private Boolean append;
    private List<CmdSpec> rooms;
    private String merge_info;
    private String split_info;
    private List<UsCapSpec> us_caps;
    private String mc_profile;
    private Integer os;
    /**
     * Unlike the constructor, which stops at the first problem, this collects every missing
     * required property before failing. For example, if only uid and os were never set, the
     * message is "Missing required properties: uid os". The nullable properties may be left unset
     * and arrive as null.
     */
    @Override
    public ChangeRefreshRequestSpec build() {
      String missing = "";
      if (client_sdk_version == null) {
        missing += " client_sdk_version";
      }
      if (device == null) {
        missing += " device";
      }
      if (group_id == null) {
        missing += " group_id";
      }
      if (uid == null) {
        missing += " uid";
      }
      if (arrc == null) {
        missing += " arrc";
      }
      if (append == null) {
        missing += " append";
      }
      if (os == null) {
        missing += " os";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Every boxed field was checked above, so unboxing arrc, append and os here cannot throw.
      // Build leaves the builder unchanged, so calling it twice gives two equal objects.
      return new AutoValue_ChangeRefreshRequestSpec(
          this.client_sdk_version,
          this.device,
          this.group_id,
          this.uid,
          this.ve_name,
          this.arrc,
          this.append,
          this.rooms,
          this.merge_info,
          this.split_info,
          this.us_caps,
          this.mc_profile,
          this.os);
    }
    /**
     * The setters return the same builder so calls can be chained, and a later call to a setter
     * replaces the earlier value.
     */
    @Override
    public ChangeRefreshRequestSpec.Builder append(boolean append) {
      this.append = append;
      return this;
    }
    @Override
    public ChangeRefreshRequestSpec.Builder arrc(int arrc) {
      this.arrc = arrc;
      return this;
    }
    @Override
    public ChangeRefreshRequestSpec.Builder client_sdk_version(String client_sdk_version) {
      if (client_sdk_version == null) {
        throw new NullPointerException("Null client_sdk_version");
      }
      this.client_sdk_version = client_sdk_version;
      return this;
    }
    @Override
    public ChangeRefreshRequestSpec.Builder device(String device) {
      if (device == null) {
        throw new NullPointerException("Null device");
      }
      this.device = device;
      return this;
    }
    @Override
    public ChangeRefreshRequestSpec.Builder group_id(String group_id) {
      if (group_id == null) {
        throw new NullPointerException("Null group_id");
      }
      this.group_id = group_id;
      return this;
    }
    /**
     * Passing null here is allowed and clears any earlier value back to unset, which build()
     * accepts.
     */
    @Override
    public ChangeRefreshRequestSpec.Builder mc_profile(@Nullable String mc_profile) {
      this.mc_profile = mc_profile;
      return this;
    }
    @Override
    public ChangeRefreshRequestSpec.Builder merge_info(@Nullable String merge_info) {
      this.merge_info = merge_info;
      return this;
    }
    @Override
    public ChangeRefreshRequestSpec.Builder os(int os) {
      this.os = os;
      return this;
    }
    @Override
    public ChangeRefreshRequestSpec.Builder rooms(@Nullable List<CmdSpec> rooms) {
      this.rooms = rooms;
      return this;
    }
    @Override
    public ChangeRefreshRequestSpec.Builder split_info(@Nullable String split_info) {
      this.split_info = split_info;
      return this;
    }
    @Override
    public ChangeRefreshRequestSpec.Builder uid(String uid) {
      if (uid == null) {
        throw new NullPointerException("Null uid");
      }
      this.uid = uid;
      return this;
    }
    @Override
    public ChangeRefreshRequestSpec.Builder us_caps(@Nullable List<UsCapSpec> us_caps) {
      this.us_caps = us_caps;
      return this;
    }
    @Override
    public ChangeRefreshRequestSpec.Builder ve_name(@Nullable String ve_name) {
      this.ve_name = ve_name;
      return this;
    }
  }

}
