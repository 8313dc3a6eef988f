/*
 * Stand-in for the realtime database client (stubs/, see README): what a path held when it was read.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final Gson gson;
    private final JsonElement value;

    DataSnapshot(Gson gson, JsonElement value) {
        this.gson = gson;
        this.value = value;
    }

    /** The value mapped to the class asked for, or null where the path holds nothing. */
    public <T> T getValue(Class<T> valueType) {
        return gson.fromJson(value, valueType);
    }
}
