/*
 * Holds the receive-side config numbers and flags as an immutable value, read from JSON by its
 * type adapter or made by the builder. builder() starts from a default for each of the 22
 * properties, and callers then override only the ones they need before build().
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class RxConfigSpec {

  public abstract int refresh();

  public abstract int hb();

  public abstract int fs_bc_interval();

  public abstract int fs_bc_self_interval();

  public abstract int a50_refresh_interval();

  public abstract int a50_state_check_interval();

  public abstract int ve_sync_play_interval();

  public abstract int hb_timeout();

  public abstract int rx_timeout();

  public abstract int rx_retry();

  public abstract boolean play_one_auto_ve_change();

  public abstract long a50_inactive_threshold();

  public abstract int http_over_ptcp_th();

  public abstract int ws_over_ptcp_th();

  public abstract int ws_over_ptcp_hb();

  public abstract int vrecv_bufev_th();

  public abstract int rs_transport();

  public abstract int bg_no_play_leave_th();

  public abstract boolean bg_no_play_leave_ignore_self_ve();

  public abstract float nt_mdr();

  public abstract int nt_mar();

  public abstract int fs_bc_self_controlled_timeout();

  /**
   * Every property gets a value here because an AutoValue builder's build() fails on any property
   * left unset. A later setter call replaces the default: builder().rx_retry(5).build() gives
   * rx_retry 5 with the other 21 defaults. A property added to the class needs a default here too,
   * or builder().build() throws.
   */
  public static Builder builder() {
    return new $AutoValue_RxConfigSpec.Builder()
        .refresh(60)
        .hb(-1)
        .fs_bc_interval(5)
        .fs_bc_self_interval(0)
        .a50_refresh_interval(0)
        .a50_state_check_interval(10)
        .ve_sync_play_interval(8000)
        .hb_timeout(-1)
        .rx_timeout(8000)
        .rx_retry(3)
        .play_one_auto_ve_change(false)
        .a50_inactive_threshold(0L)
        .http_over_ptcp_th(0)
        .ws_over_ptcp_th(0)
        .ws_over_ptcp_hb(0)
        .vrecv_bufev_th(1000)
        .rs_transport(0)
        .bg_no_play_leave_th(-1)
        .bg_no_play_leave_ignore_self_ve(false)
        .nt_mdr(0.1f)
        .nt_mar(500)
        .fs_bc_self_controlled_timeout(0);
  }

  public static TypeAdapter<RxConfigSpec> typeAdapter(Gson gson) {
    return new AutoValue_RxConfigSpec.GsonTypeAdapter(gson);
  }

  /**
   * The setters match the 22 properties one to one, and each returns the builder so calls chain as
   * in builder().
   */
  public abstract static class Builder {
    public abstract Builder refresh(int refresh);

    public abstract Builder hb(int hb);

    public abstract Builder fs_bc_interval(int fs_bc_interval);

    public abstract Builder fs_bc_self_interval(int fs_bc_self_interval);

    public abstract Builder a50_refresh_interval(int a50_refresh_interval);

    public abstract Builder a50_state_check_interval(int a50_state_check_interval);

    public abstract Builder ve_sync_play_interval(int ve_sync_play_interval);

    public abstract Builder hb_timeout(int hb_timeout);

    public abstract Builder rx_timeout(int rx_timeout);

    public abstract Builder rx_retry(int rx_retry);

    public abstract Builder play_one_auto_ve_change(boolean play_one_auto_ve_change);

    /**
     * a50_inactive_threshold is the only long property, so its default is written as 0L.
     */
    public abstract Builder a50_inactive_threshold(long a50_inactive_threshold);

    public abstract Builder http_over_ptcp_th(int http_over_ptcp_th);

    public abstract Builder ws_over_ptcp_th(int ws_over_ptcp_th);

    public abstract Builder ws_over_ptcp_hb(int ws_over_ptcp_hb);

    public abstract Builder vrecv_bufev_th(int vrecv_bufev_th);

    public abstract Builder rs_transport(int rs_transport);

    public abstract Builder bg_no_play_leave_th(int bg_no_play_leave_th);

    public abstract Builder bg_no_play_leave_ignore_self_ve(boolean bg_no_play_leave_ignore_self_ve);

    /**
     * nt_mdr is the only float property; builder() sets it to 0.1f.
     */
    public abstract Builder nt_mdr(float nt_mdr);

    public abstract Builder nt_mar(int nt_mar);

    public abstract Builder fs_bc_self_controlled_timeout(int fs_bc_self_controlled_timeout);

    public abstract RxConfigSpec build();
  }
}
