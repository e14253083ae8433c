/*
 * Converts UserCoin values to and from JSON objects with four keys through a Gson TypeAdapter, and
 * holds the concrete value class that the adapter builds when reading. Each field is handled by a
 * Gson adapter for its boxed type, fetched once in the adapter's constructor. Fields missing from
 * the input take per-adapter defaults. The chained setters change those defaults, and read copies
 * them at the start of every call, so the setters must run before the reads they should affect.
 */
package com.dalvebex.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_UserCoin extends $AutoValue_UserCoin {

    AutoValue_UserCoin(int amount, boolean has_cash_record, int withdrawal_min_point, String first_error_message) {
        super(amount, has_cash_record, withdrawal_min_point, first_error_message);
    }

    /**
     * Reading and writing match: write emits the keys amount, has_cash_record,
     * withdrawal_min_point and first_error_message, and read accepts the same keys in any order.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<UserCoin> {
        private final TypeAdapter<Integer> amountAdapter;
        private final TypeAdapter<Boolean> has_cash_recordAdapter;
        private final TypeAdapter<Integer> withdrawal_min_pointAdapter;
        private final TypeAdapter<String> first_error_messageAdapter;
        /**
         * The defaults start at zero, false and null, which is what a reader yields for an input
         * of {} unless a setter has changed them.
         */
        private int defaultAmount = 0;
        private boolean defaultHas_cash_record = false;
        private int defaultWithdrawal_min_point = 0;
        private String defaultFirst_error_message = null;

        public GsonTypeAdapter(Gson gson) {
            this.amountAdapter = gson.getAdapter(Integer.class);
            this.has_cash_recordAdapter = gson.getAdapter(Boolean.class);
            this.withdrawal_min_pointAdapter = gson.getAdapter(Integer.class);
            this.first_error_messageAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultAmount(int defaultAmount) {
            this.defaultAmount = defaultAmount;
            return this;
        }

        public GsonTypeAdapter setDefaultHas_cash_record(boolean defaultHas_cash_record) {
            this.defaultHas_cash_record = defaultHas_cash_record;
            return this;
        }

        public GsonTypeAdapter setDefaultWithdrawal_min_point(int defaultWithdrawal_min_point) {
            this.defaultWithdrawal_min_point = defaultWithdrawal_min_point;
            return this;
        }

        public GsonTypeAdapter setDefaultFirst_error_message(String defaultFirst_error_message) {
            this.defaultFirst_error_message = defaultFirst_error_message;
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, UserCoin object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("amount");
            amountAdapter.write(jsonWriter, object.amount());
            jsonWriter.name("has_cash_record");
            has_cash_recordAdapter.write(jsonWriter, object.has_cash_record());
            jsonWriter.name("withdrawal_min_point");
            withdrawal_min_pointAdapter.write(jsonWriter, object.withdrawal_min_point());
            jsonWriter.name("first_error_message");
            // A null message is handed to the String adapter; whether the pair then appears in the
            // output depends on the writer's null-serialization setting.
            first_error_messageAdapter.write(jsonWriter, object.first_error_message());
            jsonWriter.endObject();
        }

        @Override
        public UserCoin read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // The locals start from the defaults, so a key missing from the input keeps its
            // default; for example, reading {"amount":5} yields amount 5, has_cash_record false,
            // withdrawal_min_point 0 and a null message.
            int amount = this.defaultAmount;
            boolean has_cash_record = this.defaultHas_cash_record;
            int withdrawal_min_point = this.defaultWithdrawal_min_point;
            String first_error_message = this.defaultFirst_error_message;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key seen twice overwrites the earlier value, so the last one wins; the numeric
                // and boolean keys are unboxed into primitives and so need a non-null JSON value.
                switch (_name) {
                    case "amount": {
                        amount = amountAdapter.read(jsonReader);
                        break;
                    }
                    case "has_cash_record": {
                        has_cash_record = has_cash_recordAdapter.read(jsonReader);
                        break;
                    }
                    case "withdrawal_min_point": {
                        withdrawal_min_point = withdrawal_min_pointAdapter.read(jsonReader);
                        break;
                    }
                    case "first_error_message": {
                        first_error_message = first_error_messageAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // An unknown key has its whole value skipped, nested objects included, so
                        // extra fields do not stop parsing.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_UserCoin(amount, has_cash_record, withdrawal_min_point, first_error_message);
        }
    }
}
