/*
 * Gson adapter that writes a Class as its fully qualified name and reads it back with
 * Class.forName. A null Class maps to JSON null in both directions.
 */
package com.tencent.nbagametime.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ClassTypeAdapter extends TypeAdapter<Class> {

    @Override
    public void write(JsonWriter out, Class value) throws IOException {
        writeClass(out, value);
    }

    @Override
    public Class read(JsonReader in) throws IOException {
        return readClass(in);
    }

    public void writeClass(JsonWriter out, Class<?> value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.getName());
        }
    }

    public Class<?> readClass(JsonReader in) throws IOException {
        // Consumes the null token so the reader advances past it.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            // An unknown name is rethrown as IOException, so Gson reports it as a read failure.
            // Class.forName also initializes the class it loads.
            return Class.forName(in.nextString());
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }
}
