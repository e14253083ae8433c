/*
 * Builds the concrete WxUserInfo value and a Gson adapter that converts it to and from a JSON
 * object. The constructor passes all eight properties unchanged to the superclass constructor.
 * GsonTypeAdapter gets one delegate adapter per property from the supplied Gson when it is
 * constructed. write() then emits every key in a fixed order. read() starts from the per-property
 * defaults, replaces them with each recognised non-null key, and builds the value once the object
 * closes. The default setters change state that every later read() on the same adapter instance
 * uses.
 */
package com.dalvebex.model.auth;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_WxUserInfo extends $AutoValue_WxUserInfo {

    AutoValue_WxUserInfo(
            @Nullable String openid,
            @Nullable String nickname,
            int sex,
            @Nullable String province,
            @Nullable String city,
            @Nullable String country,
            @Nullable String headimgurl,
            @Nullable String unionid) {
        super(openid, nickname, sex, province, city, country, headimgurl, unionid);
    }

    /**
     * Reads and writes WxUserInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<WxUserInfo> {
        /**
         * The delegates are fetched once, in the constructor. All seven string delegates are
         * requested for String.class, and sex uses the boxed Integer adapter.
         */
        private final TypeAdapter<String> openidAdapter;
        private final TypeAdapter<String> nicknameAdapter;
        private final TypeAdapter<Integer> sexAdapter;
        private final TypeAdapter<String> provinceAdapter;
        private final TypeAdapter<String> cityAdapter;
        private final TypeAdapter<String> countryAdapter;
        private final TypeAdapter<String> headimgurlAdapter;
        private final TypeAdapter<String> unionidAdapter;
        /**
         * These are the fallback values for read(). A property keeps its default when its key is
         * missing or its value is JSON null. Unless a setter changes them, the strings fall back
         * to null and sex falls back to 0.
         */
        private String defaultOpenid = null;
        private String defaultNickname = null;
        private int defaultSex = 0;
        private String defaultProvince = null;
        private String defaultCity = null;
        private String defaultCountry = null;
        private String defaultHeadimgurl = null;
        private String defaultUnionid = null;

        public GsonTypeAdapter(Gson gson) {
            this.openidAdapter = gson.getAdapter(String.class);
            this.nicknameAdapter = gson.getAdapter(String.class);
            this.sexAdapter = gson.getAdapter(Integer.class);
            this.provinceAdapter = gson.getAdapter(String.class);
            this.cityAdapter = gson.getAdapter(String.class);
            this.countryAdapter = gson.getAdapter(String.class);
            this.headimgurlAdapter = gson.getAdapter(String.class);
            this.unionidAdapter = gson.getAdapter(String.class);
        }

        /**
         * Each setter changes this adapter and returns it for chaining. read() copies the defaults
         * into locals when it starts, so a new default only affects reads that begin after the
         * call.
         */
        public GsonTypeAdapter setDefaultOpenid(String defaultOpenid) {
            this.defaultOpenid = defaultOpenid;
            return this;
        }

        public GsonTypeAdapter setDefaultNickname(String defaultNickname) {
            this.defaultNickname = defaultNickname;
            return this;
        }

        public GsonTypeAdapter setDefaultSex(int defaultSex) {
            this.defaultSex = defaultSex;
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

        public GsonTypeAdapter setDefaultCountry(String defaultCountry) {
            this.defaultCountry = defaultCountry;
            return this;
        }

        public GsonTypeAdapter setDefaultHeadimgurl(String defaultHeadimgurl) {
            this.defaultHeadimgurl = defaultHeadimgurl;
            return this;
        }

        public GsonTypeAdapter setDefaultUnionid(String defaultUnionid) {
            this.defaultUnionid = defaultUnionid;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, WxUserInfo object) throws IOException {
            // A null value is written as JSON null rather than an empty object, which mirrors
            // read() returning null for a JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // All eight keys are written in the same order whatever their values, and a null
            // string property is handed to its String delegate as null.
            jsonWriter.beginObject();
            jsonWriter.name("openid");
            openidAdapter.write(jsonWriter, object.openid());
            jsonWriter.name("nickname");
            nicknameAdapter.write(jsonWriter, object.nickname());
            jsonWriter.name("sex");
            // The int from sex() is boxed to Integer for its delegate.
            sexAdapter.write(jsonWriter, object.sex());
            jsonWriter.name("province");
            provinceAdapter.write(jsonWriter, object.province());
            jsonWriter.name("city");
            cityAdapter.write(jsonWriter, object.city());
            jsonWriter.name("country");
            countryAdapter.write(jsonWriter, object.country());
            jsonWriter.name("headimgurl");
            headimgurlAdapter.write(jsonWriter, object.headimgurl());
            jsonWriter.name("unionid");
            unionidAdapter.write(jsonWriter, object.unionid());
            jsonWriter.endObject();
        }

        @Override
        public WxUserInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // The locals start from the defaults, so any key absent from the object keeps its
            // default in the result.
            String openid = this.defaultOpenid;
            String nickname = this.defaultNickname;
            int sex = this.defaultSex;
            String province = this.defaultProvince;
            String city = this.defaultCity;
            String country = this.defaultCountry;
            String headimgurl = this.defaultHeadimgurl;
            String unionid = this.defaultUnionid;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null is consumed and ignored, so it never overwrites a value. For
                // {"city":"A","city":null}, city stays "A". For {"city":"A","city":"B"} it ends as
                // "B", because a later non-null key wins. The same check keeps a null from being
                // unboxed into sex.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "openid":
                        openid = openidAdapter.read(jsonReader);
                        break;
                    case "nickname":
                        nickname = nicknameAdapter.read(jsonReader);
                        break;
                    case "sex":
                        // The Integer from the delegate is unboxed into the int local.
                        sex = sexAdapter.read(jsonReader);
                        break;
                    case "province":
                        province = provinceAdapter.read(jsonReader);
                        break;
                    case "city":
                        city = cityAdapter.read(jsonReader);
                        break;
                    case "country":
                        country = countryAdapter.read(jsonReader);
                        break;
                    case "headimgurl":
                        headimgurl = headimgurlAdapter.read(jsonReader);
                        break;
                    case "unionid":
                        unionid = unionidAdapter.read(jsonReader);
                        break;
                    default:
                        // For an unknown key the whole value is skipped, nested arrays and objects
                        // included, so extra fields do not break parsing.
                        jsonReader.skipValue();
                }
            }
            // Closing the object leaves the reader positioned after it for the caller.
            jsonReader.endObject();
            return new AutoValue_WxUserInfo(openid, nickname, sex, province, city, country, headimgurl, unionid);
        }
    }
}
