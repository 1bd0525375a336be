/*
 * Gson deserializer attached with @JsonAdapter to object fields that the server may send as ""
 * instead of an object. An empty JSON string becomes null. Anything else, including non-empty
 * strings, goes back to Gson's normal deserialization for the declared type.
 */
package com.fenlaria.sport.persistence.adapter;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * 当string类型字段返回为""时会返回null 处理
 */
public final class EmptyStringAsNullTypeAdapter<T> implements JsonDeserializer<T> {
    private EmptyStringAsNullTypeAdapter() {
        super();
    }

    @Override
    public T deserialize(final JsonElement element, final Type type, final JsonDeserializationContext context) throws JsonParseException {
        if (element.isJsonPrimitive()) {
            JsonPrimitive asJsonPrimitive = element.getAsJsonPrimitive();
            if (asJsonPrimitive.isString()){
                String s = asJsonPrimitive.getAsString();
               // Only an empty string primitive is caught; numbers, booleans and "abc" fall
               // through.
               if (s.isEmpty()){
                   Log.e("deserialize: ", element.toString()+"--" );
                return null;
               }
            }
        }
        // Hands off to Gson's own handling, e.g. a JSON object becomes the field's declared class.
        return context.deserialize(element, type);
    }
}
