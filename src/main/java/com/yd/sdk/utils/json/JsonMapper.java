/*
 * Converts beans to and from JSON with one shared, specially configured Gson instance. Only public
 * fields are mapped, String fields accept any JSON value, and JSONObject fields round-trip as
 * nested objects. A factory adds the values of marked getters when writing. toJson and fromJson
 * wrap that instance, and fromJson returns null rather than throwing.
 */
package com.yd.sdk.utils.json;

import com.google.gson.FieldAttributes;
import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.yd.sdk.utils.json.annotations.YsonReqKeep;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Maps beans to and from JSON by their public fields (inherited ones too), keyed by the field
 * names as written. Nested beans, lists, maps and {@link JSONObject} fields are embedded as JSON;
 * a no-argument getter marked {@link YsonReqKeep} adds its value under the property's name.
 */
public class JsonMapper {

    /**
     * Built once and shared by every JsonMapper; Gson instances may be used from several threads.
     */
    private static final Gson GSON = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // Excludes every non-public field, inherited ones included, in both
                    // directions, so such fields are never written and never filled.
                    return !f.hasModifier(Modifier.PUBLIC);
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .registerTypeAdapter(JSONObject.class, new TypeAdapter<JSONObject>() {
                @Override
                public void write(JsonWriter out, JSONObject value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                    } else {
                        // jsonValue writes the text unquoted, so the object appears nested rather
                        // than as a string.
                        out.jsonValue(value.toString());
                    }
                }

                @Override
                public JSONObject read(JsonReader in) throws IOException {
                    JsonElement element = JsonParser.parseReader(in);
                    try {
                        // A JSON null gives null. Anything else is rebuilt from its text, so a
                        // non-object such as an array fails in the JSONObject constructor and is
                        // raised as an IOException.
                        return element.isJsonNull() ? null : new JSONObject(element.toString());
                    } catch (JSONException e) {
                        throw new IOException(e);
                    }
                }
            })
            .registerTypeAdapter(String.class, new TypeAdapter<String>() {
                @Override
                public void write(JsonWriter out, String value) throws IOException {
                    out.value(value);
                }

                @Override
                public String read(JsonReader in) throws IOException {
                    JsonToken token = in.peek();
                    if (token == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
                        // A JSON object or array read into a String keeps its raw text.
                        return JsonParser.parseReader(in).toString();
                    }
                    // Strings come back as they are, and numbers as their text: 12 reads as "12".
                    return in.nextString();
                }
            })
            .registerTypeAdapterFactory(new TypeAdapterFactory() {
                @Override
                public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                    // A type with no marked getters returns null, so Gson falls through to its
                    // usual adapters.
                    final Method[] getters = keptGetters(type.getRawType());
                    if (getters.length == 0) {
                        return null;
                    }
                    // Skipping this factory gives the adapter Gson would otherwise use, so the
                    // field mapping does not recurse back here.
                    final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
                    final TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
                    return new TypeAdapter<T>() {
                        @Override
                        public void write(JsonWriter out, T value) throws IOException {
                            JsonElement tree = delegate.toJsonTree(value);
                            // A null value or a non-object tree is written just as the delegate
                            // produced it.
                            if (value != null && tree.isJsonObject()) {
                                JsonObject object = tree.getAsJsonObject();
                                for (Method getter : getters) {
                                    try {
                                        // JsonObject.add replaces a key that is already present,
                                        // so a getter property overrides a public field of the
                                        // same name. Example: a marked getMediaId() adds the key
                                        // mediaId.
                                        object.add(propertyName(getter), gson.toJsonTree(getter.invoke(value)));
                                    } catch (ReflectiveOperationException e) {
                                        throw new IOException(e);
                                    }
                                }
                            }
                            elements.write(out, tree);
                        }

                        @Override
                        public T read(JsonReader in) throws IOException {
                            // Reading uses the delegate alone, so getter properties in the input
                            // are ignored.
                            return delegate.read(in);
                        }
                    };
                }
            })
            .create();

    public JsonMapper() {
    }

    private static Method[] keptGetters(Class<?> type) {
        // getMethods lists inherited public methods too, so marked getters declared in a
        // superclass also count.
        return java.util.Arrays.stream(type.getMethods())
                .filter(m -> m.isAnnotationPresent(YsonReqKeep.class) && m.getParameterCount() == 0
                        && !Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("get"))
                .toArray(Method[]::new);
    }

    private static String propertyName(Method getter) {
        String name = getter.getName().substring(3);
        // Drops the get prefix and lower-cases the next letter: getAdSlot becomes adSlot.
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /** The bean as JSON; "" for null. */
    public String toJson(Object bean) {
        if (bean == null) {
            return "";
        }
        // Null fields are left out because the builder does not enable serializeNulls.
        return GSON.toJson(bean);
    }

    /** The bean read from JSON; null for empty or bad input. */
    public <T> T fromJson(Class<T> cls, String json) {
        // Null, empty and whitespace-only input all return null without calling Gson.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
