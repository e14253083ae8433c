/*
 * Converts RxConfigSpec, a record of 22 numeric and boolean settings, to and from JSON with Gson.
 * The subclass forwards its constructor arguments to its superclass, and the nested
 * GsonTypeAdapter writes each setting under a key spelled like its accessor and reads the keys
 * back in any order. Reading starts every setting from a fixed value and overwrites only those
 * whose key appears with a non-null value, so a partial JSON object still yields a complete
 * configuration. Integer, Boolean, Long and Float delegate adapters come from the supplied Gson on
 * first use and are cached in volatile fields for later calls.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RxConfigSpec extends $AutoValue_RxConfigSpec {

  /**
   * The 22 positional arguments, most of them int, follow one order that the final constructor
   * call in read repeats; inserting or swapping an int here without the same change there compiles
   * and silently shifts values into the wrong settings.
   */
  AutoValue_RxConfigSpec(
      int refresh,
      int hb,
      int fs_bc_interval,
      int fs_bc_self_interval,
      int a50_refresh_interval,
      int a50_state_check_interval,
      int ve_sync_play_interval,
      int hb_timeout,
      int rx_timeout,
      int rx_retry,
      boolean play_one_auto_ve_change,
      long a50_inactive_threshold,
      int http_over_ptcp_th,
      int ws_over_ptcp_th,
      int ws_over_ptcp_hb,
      int vrecv_bufev_th,
      int rs_transport,
      int bg_no_play_leave_th,
      boolean bg_no_play_leave_ignore_self_ve,
      float nt_mdr,
      int nt_mar,
      int fs_bc_self_controlled_timeout) {
    super(refresh, hb, fs_bc_interval, fs_bc_self_interval, a50_refresh_interval, a50_state_check_interval, ve_sync_play_interval, hb_timeout, rx_timeout, rx_retry, play_one_auto_ve_change, a50_inactive_threshold, http_over_ptcp_th, ws_over_ptcp_th, ws_over_ptcp_hb, vrecv_bufev_th, rs_transport, bg_no_play_leave_th, bg_no_play_leave_ignore_self_ve, nt_mdr, nt_mar, fs_bc_self_controlled_timeout);
  }

  /**
   * One adapter instance may be shared across threads; its only mutable state is the four lazily
   * filled delegate fields, and losing a race on them only costs an extra gson.getAdapter call.
   */
  static final class GsonTypeAdapter extends TypeAdapter<RxConfigSpec> {
    /**
     * Integer backs eighteen of the 22 settings, so this one field serves most keys in both
     * directions.
     */
    private volatile TypeAdapter<Integer> integer_adapter;
    /**
     * Serves the two boolean settings, play_one_auto_ve_change and
     * bg_no_play_leave_ignore_self_ve.
     */
    private volatile TypeAdapter<Boolean> boolean_adapter;
    /**
     * Long and Float each serve a single setting, a50_inactive_threshold and nt_mdr, and stay null
     * until that key is written, or is read with a non-null value.
     */
    private volatile TypeAdapter<Long> long_adapter;
    private volatile TypeAdapter<Float> float_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, RxConfigSpec object) throws IOException {
      // A null spec is written as JSON null; a non-null one always produces all 22 keys, in the
      // order of the calls below, since no setting can be null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key strings here and the case labels in read must stay identical; a key renamed in
      // only one place makes a written config read back with that setting at its starting value.
      jsonWriter.name("refresh");
      {
        // Reading the volatile field once into a local avoids a second volatile read and keeps the
        // null check and the use on the same reference.
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.refresh());
      }
      jsonWriter.name("hb");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.hb());
      }
      jsonWriter.name("fs_bc_interval");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.fs_bc_interval());
      }
      jsonWriter.name("fs_bc_self_interval");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.fs_bc_self_interval());
      }
      jsonWriter.name("a50_refresh_interval");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.a50_refresh_interval());
      }
      jsonWriter.name("a50_state_check_interval");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.a50_state_check_interval());
      }
      jsonWriter.name("ve_sync_play_interval");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.ve_sync_play_interval());
      }
      jsonWriter.name("hb_timeout");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.hb_timeout());
      }
      jsonWriter.name("rx_timeout");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.rx_timeout());
      }
      jsonWriter.name("rx_retry");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.rx_retry());
      }
      jsonWriter.name("play_one_auto_ve_change");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        // The primitive is boxed to Boolean for Gson's delegate and comes out as a bare JSON true
        // or false.
        boolean_adapter.write(jsonWriter, object.play_one_auto_ve_change());
      }
      jsonWriter.name("a50_inactive_threshold");
      {
        TypeAdapter<Long> long_adapter = this.long_adapter;
        if (long_adapter == null) {
          this.long_adapter = long_adapter = gson.getAdapter(Long.class);
        }
        // a50_inactive_threshold is the only long setting; sending it through the Long adapter
        // keeps values beyond int range, such as 5000000000, intact.
        long_adapter.write(jsonWriter, object.a50_inactive_threshold());
      }
      jsonWriter.name("http_over_ptcp_th");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.http_over_ptcp_th());
      }
      jsonWriter.name("ws_over_ptcp_th");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.ws_over_ptcp_th());
      }
      jsonWriter.name("ws_over_ptcp_hb");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.ws_over_ptcp_hb());
      }
      jsonWriter.name("vrecv_bufev_th");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.vrecv_bufev_th());
      }
      jsonWriter.name("rs_transport");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.rs_transport());
      }
      jsonWriter.name("bg_no_play_leave_th");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.bg_no_play_leave_th());
      }
      jsonWriter.name("bg_no_play_leave_ignore_self_ve");
      {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.bg_no_play_leave_ignore_self_ve());
      }
      jsonWriter.name("nt_mdr");
      {
        TypeAdapter<Float> float_adapter = this.float_adapter;
        if (float_adapter == null) {
          this.float_adapter = float_adapter = gson.getAdapter(Float.class);
        }
        // Gson's Float adapter refuses NaN or infinite values unless the Gson instance allows
        // special floating-point values, so such an nt_mdr makes write throw partway through the
        // object.
        float_adapter.write(jsonWriter, object.nt_mdr());
      }
      jsonWriter.name("nt_mar");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.nt_mar());
      }
      jsonWriter.name("fs_bc_self_controlled_timeout");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.fs_bc_self_controlled_timeout());
      }
      jsonWriter.endObject();
    }

    @Override
    public RxConfigSpec read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null gives a null spec rather than one filled with the starting values
      // below.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Keys the JSON leaves out take the defaults of RxConfigSpec.builder().
      int refresh = 60;
      // Three settings, hb, hb_timeout and bg_no_play_leave_th, start at -1 rather than 0, so a
      // reader that sees none of these keys hands -1 to the constructor for each.
      int hb = -1;
      int fs_bc_interval = 5;
      int fs_bc_self_interval = 0;
      int a50_refresh_interval = 0;
      int a50_state_check_interval = 10;
      // ve_sync_play_interval and rx_timeout share the starting value 8000 but are separate
      // locals, so supplying one key leaves the other at 8000.
      int ve_sync_play_interval = 8000;
      int hb_timeout = -1;
      int rx_timeout = 8000;
      int rx_retry = 3;
      boolean play_one_auto_ve_change = false;
      // This is the only long local, so its start is the long literal 0L.
      long a50_inactive_threshold = 0L;
      int http_over_ptcp_th = 0;
      int ws_over_ptcp_th = 0;
      int ws_over_ptcp_hb = 0;
      int vrecv_bufev_th = 1000;
      int rs_transport = 0;
      int bg_no_play_leave_th = -1;
      boolean bg_no_play_leave_ignore_self_ve = false;
      // 0.1f is the float nearest one tenth, so a JSON value of 0.1 reads back equal to this
      // starting value.
      float nt_mdr = 0.1f;
      int nt_mar = 500;
      int fs_bc_self_controlled_timeout = 0;
      // Worked example: {"refresh":30,"rx_retry":null,"extra":1} gives refresh 30, keeps rx_retry
      // at 3 because its value is null, skips extra, and leaves every other setting at its start,
      // such as rx_timeout 8000 and nt_mar 500.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping null values here is what keeps every case below from unboxing a null into a
        // primitive and throwing NullPointerException.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys match exactly and case-sensitively, and a key that appears twice keeps its last
        // value, since each case overwrites its local.
        switch (_name) {
          case "refresh": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // Gson's Integer adapter reads through nextInt, which also accepts a numeric string
            // such as "30" but throws JsonSyntaxException for a fraction or for a value outside
            // int range, such as 3000000000.
            refresh = integer_adapter.read(jsonReader);
            break;
          }
          case "hb": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            hb = integer_adapter.read(jsonReader);
            break;
          }
          case "fs_bc_interval": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            fs_bc_interval = integer_adapter.read(jsonReader);
            break;
          }
          case "fs_bc_self_interval": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            fs_bc_self_interval = integer_adapter.read(jsonReader);
            break;
          }
          case "a50_refresh_interval": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            a50_refresh_interval = integer_adapter.read(jsonReader);
            break;
          }
          case "a50_state_check_interval": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            a50_state_check_interval = integer_adapter.read(jsonReader);
            break;
          }
          case "ve_sync_play_interval": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // The cached integer_adapter serves every int case, so once any int key has been seen
            // no further getAdapter call is made for ints in this read or later ones.
            ve_sync_play_interval = integer_adapter.read(jsonReader);
            break;
          }
          case "hb_timeout": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            hb_timeout = integer_adapter.read(jsonReader);
            break;
          }
          case "rx_timeout": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            rx_timeout = integer_adapter.read(jsonReader);
            break;
          }
          case "rx_retry": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            rx_retry = integer_adapter.read(jsonReader);
            break;
          }
          case "play_one_auto_ve_change": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            // Gson's Boolean adapter also accepts a JSON string here, read with
            // Boolean.parseBoolean, so "TRUE" gives true and any other text gives false.
            play_one_auto_ve_change = boolean_adapter.read(jsonReader);
            break;
          }
          case "a50_inactive_threshold": {
            TypeAdapter<Long> long_adapter = this.long_adapter;
            if (long_adapter == null) {
              this.long_adapter = long_adapter = gson.getAdapter(Long.class);
            }
            // The Long adapter reads through nextLong, so a numeric string such as "5000000000" is
            // accepted as well as a bare number.
            a50_inactive_threshold = long_adapter.read(jsonReader);
            break;
          }
          case "http_over_ptcp_th": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            http_over_ptcp_th = integer_adapter.read(jsonReader);
            break;
          }
          case "ws_over_ptcp_th": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            ws_over_ptcp_th = integer_adapter.read(jsonReader);
            break;
          }
          case "ws_over_ptcp_hb": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            ws_over_ptcp_hb = integer_adapter.read(jsonReader);
            break;
          }
          case "vrecv_bufev_th": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            vrecv_bufev_th = integer_adapter.read(jsonReader);
            break;
          }
          case "rs_transport": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            rs_transport = integer_adapter.read(jsonReader);
            break;
          }
          case "bg_no_play_leave_th": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            bg_no_play_leave_th = integer_adapter.read(jsonReader);
            break;
          }
          case "bg_no_play_leave_ignore_self_ve": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            bg_no_play_leave_ignore_self_ve = boolean_adapter.read(jsonReader);
            break;
          }
          case "nt_mdr": {
            TypeAdapter<Float> float_adapter = this.float_adapter;
            if (float_adapter == null) {
              this.float_adapter = float_adapter = gson.getAdapter(Float.class);
            }
            // Gson's Float adapter reads a double and narrows it, so a value like 0.3 becomes the
            // nearest float and digits beyond float precision are lost.
            nt_mdr = float_adapter.read(jsonReader);
            break;
          }
          case "nt_mar": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            nt_mar = integer_adapter.read(jsonReader);
            break;
          }
          case "fs_bc_self_controlled_timeout": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            fs_bc_self_controlled_timeout = integer_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are consumed together with their whole value, nested or not, so a
            // config carrying settings this class lacks still parses.
            jsonReader.skipValue();
          }
        }
      }
      // endObject requires the closing brace and leaves the reader just after it for any enclosing
      // structure.
      jsonReader.endObject();
      // The compiler checks only the count and types of these 22 arguments, so their order must
      // match the constructor declaration exactly.
      return new AutoValue_RxConfigSpec(refresh, hb, fs_bc_interval, fs_bc_self_interval, a50_refresh_interval, a50_state_check_interval, ve_sync_play_interval, hb_timeout, rx_timeout, rx_retry, play_one_auto_ve_change, a50_inactive_threshold, http_over_ptcp_th, ws_over_ptcp_th, ws_over_ptcp_hb, vrecv_bufev_th, rs_transport, bg_no_play_leave_th, bg_no_play_leave_ignore_self_ve, nt_mdr, nt_mar, fs_bc_self_controlled_timeout);
    }
  }
}
