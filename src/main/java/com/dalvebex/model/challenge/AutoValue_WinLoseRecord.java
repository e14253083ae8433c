/*
 * An immutable WinLoseRecord made of three int counts, with a Gson adapter that maps it to and
 * from a JSON object keyed "win", "lose" and "draw". The constructor hands the counts unchanged to
 * its superclass. The adapter's read starts each count at its configured default and overwrites it
 * as each key arrives, then builds one new instance. The setDefault methods change the starting
 * values for later reads only.
 */
package com.dalvebex.model.challenge;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_WinLoseRecord extends $AutoValue_WinLoseRecord {

    /**
     * Package-private, so callers outside the package get instances through WinLoseRecord.create,
     * updateType or the adapter.
     */
    AutoValue_WinLoseRecord(
            int win,
            int lose,
            int draw) {
        super(win, lose, draw);
    }

    /**
     * Reads and writes WinLoseRecord as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<WinLoseRecord> {
        /**
         * Three separate Integer adapters taken from the same Gson, one for each property. The int
         * counts are boxed when written and unboxed when read.
         */
        private final TypeAdapter<Integer> winAdapter;
        private final TypeAdapter<Integer> loseAdapter;
        private final TypeAdapter<Integer> drawAdapter;
        /**
         * Only read uses these defaults. Write always emits the record's own values.
         */
        private int defaultWin = 0;
        private int defaultLose = 0;
        private int defaultDraw = 0;

        public GsonTypeAdapter(Gson gson) {
            this.winAdapter = gson.getAdapter(Integer.class);
            this.loseAdapter = gson.getAdapter(Integer.class);
            this.drawAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Returns the adapter itself so the setters can be chained. read copies the defaults at
         * its start, so a change affects the next read, not one already running.
         */
        public GsonTypeAdapter setDefaultWin(int defaultWin) {
            this.defaultWin = defaultWin;
            return this;
        }

        public GsonTypeAdapter setDefaultLose(int defaultLose) {
            this.defaultLose = defaultLose;
            return this;
        }

        public GsonTypeAdapter setDefaultDraw(int defaultDraw) {
            this.defaultDraw = defaultDraw;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, WinLoseRecord object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("win");
            // All three keys are written on every call, so a written record never relies on the
            // reader's defaults.
            winAdapter.write(jsonWriter, object.win());
            jsonWriter.name("lose");
            loseAdapter.write(jsonWriter, object.lose());
            jsonWriter.name("draw");
            drawAdapter.write(jsonWriter, object.draw());
            jsonWriter.endObject();
        }

        @Override
        public WinLoseRecord read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields a null record instead of an object.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            int win = this.defaultWin;
            int lose = this.defaultLose;
            int draw = this.defaultDraw;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "win":
                        // The Integer result is unboxed into win. The NULL check above means a
                        // JSON null never reaches this unboxing. If a key repeats, its last
                        // non-null value wins.
                        win = winAdapter.read(jsonReader);
                        break;
                    case "lose":
                        lose = loseAdapter.read(jsonReader);
                        break;
                    case "draw":
                        draw = drawAdapter.read(jsonReader);
                        break;
                    default:
                        // skipValue consumes the whole value, nested objects included, so the loop
                        // resumes at the next name.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // For example, {"win":3,"lose":null,"x":{}} with default settings gives win 3, lose 0,
            // draw 0.
            return new AutoValue_WinLoseRecord(win, lose, draw);
        }
    }
}
