/*
 * Converts UserRelationStatus to and from a JSON object with the keys has_relationship,
 * has_send_letter, apply_id and relationship, where relationship is a nested UserRelationInfo
 * object. The nested adapter holds one delegate per property and asks the Gson for them once at
 * construction. The relationship delegate is whichever adapter that Gson resolves for
 * UserRelationInfo, so nested objects are read and written by it. read seeds each property from a
 * settable default, replaces it from non-null members, and builds an AutoValue_UserRelationStatus.
 * write emits the four keys in a fixed order.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes UserRelationStatus.
 */
abstract class $AutoValue_UserRelationStatus extends $$AutoValue_UserRelationStatus {

    $AutoValue_UserRelationStatus(
            boolean has_relationship,
            boolean has_send_letter,
            String apply_id,
            @Nullable UserRelationInfo relationship) {
        super(has_relationship, has_send_letter, apply_id, relationship);
    }

    /**
     * Reads and writes UserRelationStatus as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<UserRelationStatus> {
        private final TypeAdapter<Boolean> has_relationshipAdapter;
        private final TypeAdapter<Boolean> has_send_letterAdapter;
        private final TypeAdapter<String> apply_idAdapter;
        /**
         * Resolved through the same Gson, so how the nested object is converted depends on the
         * adapter that Gson provides for UserRelationInfo.
         */
        private final TypeAdapter<UserRelationInfo> relationshipAdapter;
        /**
         * The two flags default to false, and apply_id and relationship default to null. A member
         * that is absent or JSON null leaves these values in place.
         */
        private boolean defaultHas_relationship = false;
        private boolean defaultHas_send_letter = false;
        private String defaultApply_id = null;
        private UserRelationInfo defaultRelationship = null;

        public GsonTypeAdapter(Gson gson) {
            this.has_relationshipAdapter = gson.getAdapter(Boolean.class);
            this.has_send_letterAdapter = gson.getAdapter(Boolean.class);
            this.apply_idAdapter = gson.getAdapter(String.class);
            this.relationshipAdapter = gson.getAdapter(UserRelationInfo.class);
        }

        /**
         * Setters return this so calls can be chained. They change the seeds used by every later
         * read on this adapter and have no effect on write.
         */
        public GsonTypeAdapter setDefaultHas_relationship(boolean defaultHas_relationship) {
            this.defaultHas_relationship = defaultHas_relationship;
            return this;
        }

        public GsonTypeAdapter setDefaultHas_send_letter(boolean defaultHas_send_letter) {
            this.defaultHas_send_letter = defaultHas_send_letter;
            return this;
        }

        public GsonTypeAdapter setDefaultApply_id(String defaultApply_id) {
            this.defaultApply_id = defaultApply_id;
            return this;
        }

        public GsonTypeAdapter setDefaultRelationship(UserRelationInfo defaultRelationship) {
            this.defaultRelationship = defaultRelationship;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, UserRelationStatus object) throws IOException {
            // A null status is written as JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("has_relationship");
            // The primitive booleans are boxed to Boolean for their delegates.
            has_relationshipAdapter.write(jsonWriter, object.has_relationship());
            jsonWriter.name("has_send_letter");
            has_send_letterAdapter.write(jsonWriter, object.has_send_letter());
            jsonWriter.name("apply_id");
            apply_idAdapter.write(jsonWriter, object.apply_id());
            jsonWriter.name("relationship");
            // A null relationship is handed to the delegate, which decides how null is written.
            relationshipAdapter.write(jsonWriter, object.relationship());
            jsonWriter.endObject();
        }

        @Override
        public UserRelationStatus read(JsonReader jsonReader) throws IOException {
            // The whole value being JSON null yields null after the token is consumed.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // beginObject throws IllegalStateException if the value is not an object.
            jsonReader.beginObject();
            boolean has_relationship = this.defaultHas_relationship;
            boolean has_send_letter = this.defaultHas_send_letter;
            String apply_id = this.defaultApply_id;
            UserRelationInfo relationship = this.defaultRelationship;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping null values here keeps each boolean at its seed; unboxing a null
                // Boolean would otherwise throw NullPointerException. For example,
                // {"has_relationship":null} leaves has_relationship false.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "has_relationship":
                        has_relationship = has_relationshipAdapter.read(jsonReader);
                        break;
                    case "has_send_letter":
                        has_send_letter = has_send_letterAdapter.read(jsonReader);
                        break;
                    case "apply_id":
                        apply_id = apply_idAdapter.read(jsonReader);
                        break;
                    case "relationship":
                        // The nested delegate consumes the entire inner object, so the loop
                        // resumes at the next outer name. For example,
                        // {"relationship":{"id":"r","with_uid":5}} yields a relationship with id
                        // "r" and with_uid 5.
                        relationship = relationshipAdapter.read(jsonReader);
                        break;
                    default:
                        // Unknown keys are skipped along with any nested content.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Built once the closing brace has been consumed; a repeated key contributes only its
            // last value.
            return new AutoValue_UserRelationStatus(has_relationship, has_send_letter, apply_id, relationship);
        }
    }
}
