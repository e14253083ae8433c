/*
 * Holds a set of optional values, every one nullable, and provides a Gson adapter that writes them
 * as a JSON object and reads them back. The adapter takes one delegate adapter per property from
 * the Gson instance it is built with, including list adapters typed by element for the two string
 * lists. Per-property defaults are mutable adapter state: setters change them, and each read
 * copies them at its start. As a result, any property that is absent or null in the input ends up
 * with its default. birthday is carried as a plain string here, not a date type.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Adds the Gson adapter that reads and writes SelfUpdateParam.
 */
final class AutoValue_SelfUpdateParam extends $AutoValue_SelfUpdateParam {

    /**
     * Accepts null for every parameter, matching the adapter's defaults, which all start as null.
     */
    AutoValue_SelfUpdateParam(
            @Nullable String username,
            @Nullable String phone,
            @Nullable String password,
            @Nullable String code,
            @Nullable Integer gender,
            @Nullable String country,
            @Nullable String province,
            @Nullable String city,
            @Nullable String avatar_url,
            @Nullable String signature,
            @Nullable String birthday,
            @Nullable List<String> feature_images,
            @Nullable List<String> tags,
            @Nullable String voice_url,
            @Nullable Integer marriage) {
        super(username, phone, password, code, gender, country, province, city, avatar_url, signature, birthday, feature_images, tags, voice_url, marriage);
    }

    /**
     * Reads and writes SelfUpdateParam as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<SelfUpdateParam> {
        /**
         * Every delegate is fetched from Gson once, in the constructor, and reused by every write
         * and read on this adapter.
         */
        private final TypeAdapter<String> usernameAdapter;
        private final TypeAdapter<String> phoneAdapter;
        private final TypeAdapter<String> passwordAdapter;
        private final TypeAdapter<String> codeAdapter;
        private final TypeAdapter<Integer> genderAdapter;
        private final TypeAdapter<String> countryAdapter;
        private final TypeAdapter<String> provinceAdapter;
        private final TypeAdapter<String> cityAdapter;
        private final TypeAdapter<String> avatar_urlAdapter;
        private final TypeAdapter<String> signatureAdapter;
        private final TypeAdapter<String> birthdayAdapter;
        /**
         * These convert a JSON array of strings to and from a List; their element type comes from
         * the TypeToken used in the constructor.
         */
        private final TypeAdapter<List<String>> feature_imagesAdapter;
        private final TypeAdapter<List<String>> tagsAdapter;
        private final TypeAdapter<String> voice_urlAdapter;
        private final TypeAdapter<Integer> marriageAdapter;
        /**
         * All defaults start as null, so an adapter with no setters called yields null for every
         * property the input lacks.
         */
        private String defaultUsername = null;
        private String defaultPhone = null;
        private String defaultPassword = null;
        private String defaultCode = null;
        private Integer defaultGender = null;
        private String defaultCountry = null;
        private String defaultProvince = null;
        private String defaultCity = null;
        private String defaultAvatar_url = null;
        private String defaultSignature = null;
        private String defaultBirthday = null;
        private List<String> defaultFeature_images = null;
        private List<String> defaultTags = null;
        private String defaultVoice_url = null;
        private Integer defaultMarriage = null;

        public GsonTypeAdapter(Gson gson) {
            this.usernameAdapter = gson.getAdapter(String.class);
            this.phoneAdapter = gson.getAdapter(String.class);
            this.passwordAdapter = gson.getAdapter(String.class);
            this.codeAdapter = gson.getAdapter(String.class);
            this.genderAdapter = gson.getAdapter(Integer.class);
            this.countryAdapter = gson.getAdapter(String.class);
            this.provinceAdapter = gson.getAdapter(String.class);
            this.cityAdapter = gson.getAdapter(String.class);
            this.avatar_urlAdapter = gson.getAdapter(String.class);
            this.signatureAdapter = gson.getAdapter(String.class);
            this.birthdayAdapter = gson.getAdapter(String.class);
            // The anonymous TypeToken subclass keeps the generic argument List<String> at run
            // time, which a lookup by List.class alone would lose.
            this.feature_imagesAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
            this.tagsAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
            this.voice_urlAdapter = gson.getAdapter(String.class);
            this.marriageAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Each setter returns this for chaining and affects only reads that begin after it runs;
         * writing never uses the defaults.
         */
        public GsonTypeAdapter setDefaultUsername(String defaultUsername) {
            this.defaultUsername = defaultUsername;
            return this;
        }

        public GsonTypeAdapter setDefaultPhone(String defaultPhone) {
            this.defaultPhone = defaultPhone;
            return this;
        }

        public GsonTypeAdapter setDefaultPassword(String defaultPassword) {
            this.defaultPassword = defaultPassword;
            return this;
        }

        public GsonTypeAdapter setDefaultCode(String defaultCode) {
            this.defaultCode = defaultCode;
            return this;
        }

        public GsonTypeAdapter setDefaultGender(Integer defaultGender) {
            this.defaultGender = defaultGender;
            return this;
        }

        public GsonTypeAdapter setDefaultCountry(String defaultCountry) {
            this.defaultCountry = defaultCountry;
            return this;
        }

        public GsonTypeAdapter setDefaultProvince(String defaultProvince) {
            this.defaultProvince = defaultProvince;
            return this;
        }

        public GsonTypeAdapter setDefaultCity(String defaultCity) {
            this.defaultCity = defaultCity;
            return this;
        }

        public GsonTypeAdapter setDefaultAvatar_url(String defaultAvatar_url) {
            this.defaultAvatar_url = defaultAvatar_url;
            return this;
        }

        public GsonTypeAdapter setDefaultSignature(String defaultSignature) {
            this.defaultSignature = defaultSignature;
            return this;
        }

        public GsonTypeAdapter setDefaultBirthday(String defaultBirthday) {
            this.defaultBirthday = defaultBirthday;
            return this;
        }

        /**
         * The list is stored by reference, and read passes that same reference to the constructor
         * for any input lacking feature_images.
         */
        public GsonTypeAdapter setDefaultFeature_images(List<String> defaultFeature_images) {
            this.defaultFeature_images = defaultFeature_images;
            return this;
        }

        public GsonTypeAdapter setDefaultTags(List<String> defaultTags) {
            this.defaultTags = defaultTags;
            return this;
        }

        public GsonTypeAdapter setDefaultVoice_url(String defaultVoice_url) {
            this.defaultVoice_url = defaultVoice_url;
            return this;
        }

        public GsonTypeAdapter setDefaultMarriage(Integer defaultMarriage) {
            this.defaultMarriage = defaultMarriage;
            return this;
        }

        /**
         * Names every key in a fixed order, username first and marriage last. For a null property,
         * whether the key appears with a null value or is dropped depends on the JsonWriter's
         * serializeNulls setting, which Gson leaves off by default.
         */
        @Override
        public void write(JsonWriter jsonWriter, SelfUpdateParam object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("username");
            usernameAdapter.write(jsonWriter, object.username());
            jsonWriter.name("phone");
            phoneAdapter.write(jsonWriter, object.phone());
            jsonWriter.name("password");
            passwordAdapter.write(jsonWriter, object.password());
            jsonWriter.name("code");
            codeAdapter.write(jsonWriter, object.code());
            jsonWriter.name("gender");
            genderAdapter.write(jsonWriter, object.gender());
            jsonWriter.name("country");
            countryAdapter.write(jsonWriter, object.country());
            jsonWriter.name("province");
            provinceAdapter.write(jsonWriter, object.province());
            jsonWriter.name("city");
            cityAdapter.write(jsonWriter, object.city());
            jsonWriter.name("avatar_url");
            avatar_urlAdapter.write(jsonWriter, object.avatar_url());
            jsonWriter.name("signature");
            signatureAdapter.write(jsonWriter, object.signature());
            jsonWriter.name("birthday");
            birthdayAdapter.write(jsonWriter, object.birthday());
            jsonWriter.name("feature_images");
            feature_imagesAdapter.write(jsonWriter, object.feature_images());
            jsonWriter.name("tags");
            tagsAdapter.write(jsonWriter, object.tags());
            jsonWriter.name("voice_url");
            voice_urlAdapter.write(jsonWriter, object.voice_url());
            jsonWriter.name("marriage");
            marriageAdapter.write(jsonWriter, object.marriage());
            jsonWriter.endObject();
        }

        @Override
        public SelfUpdateParam read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object yields null, and the token is consumed so the
            // reader stays in position.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String username = this.defaultUsername;
            String phone = this.defaultPhone;
            String password = this.defaultPassword;
            String code = this.defaultCode;
            Integer gender = this.defaultGender;
            String country = this.defaultCountry;
            String province = this.defaultProvince;
            String city = this.defaultCity;
            String avatar_url = this.defaultAvatar_url;
            String signature = this.defaultSignature;
            String birthday = this.defaultBirthday;
            List<String> feature_images = this.defaultFeature_images;
            List<String> tags = this.defaultTags;
            String voice_url = this.defaultVoice_url;
            Integer marriage = this.defaultMarriage;
            // Walks every key in the object. For example, {"city": "A", "extra": [1, 2]} sets city
            // to "A", skips the whole array under extra, and leaves the other fourteen properties
            // at their defaults.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null is consumed and ignored, so null cannot override a non-null
                // default: after setDefaultGender(1), {"gender": null} still yields gender 1.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "username":
                        username = usernameAdapter.read(jsonReader);
                        break;
                    case "phone":
                        phone = phoneAdapter.read(jsonReader);
                        break;
                    case "password":
                        password = passwordAdapter.read(jsonReader);
                        break;
                    case "code":
                        code = codeAdapter.read(jsonReader);
                        break;
                    case "gender":
                        // Gson's Integer adapter reads gender and marriage, so a number with a
                        // fractional part such as 1.5 is rejected with an exception rather than
                        // rounded.
                        gender = genderAdapter.read(jsonReader);
                        break;
                    case "country":
                        country = countryAdapter.read(jsonReader);
                        break;
                    case "province":
                        province = provinceAdapter.read(jsonReader);
                        break;
                    case "city":
                        city = cityAdapter.read(jsonReader);
                        break;
                    case "avatar_url":
                        avatar_url = avatar_urlAdapter.read(jsonReader);
                        break;
                    case "signature":
                        signature = signatureAdapter.read(jsonReader);
                        break;
                    case "birthday":
                        birthday = birthdayAdapter.read(jsonReader);
                        break;
                    case "feature_images":
                        // The delegate builds a new list from the JSON array; a repeated key
                        // replaces the earlier list rather than adding to it.
                        feature_images = feature_imagesAdapter.read(jsonReader);
                        break;
                    case "tags":
                        tags = tagsAdapter.read(jsonReader);
                        break;
                    case "voice_url":
                        voice_url = voice_urlAdapter.read(jsonReader);
                        break;
                    case "marriage":
                        marriage = marriageAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace so a caller reading an enclosing structure continues at
            // the next token.
            jsonReader.endObject();
            // Arguments follow the constructor's parameter order exactly; swapping two of the same
            // type, such as phone and password, would compile but mix up the values.
            return new AutoValue_SelfUpdateParam(username, phone, password, code, gender, country, province, city, avatar_url, signature, birthday, feature_images, tags, voice_url, marriage);
        }
    }
}
