// Stand-in for jackson-core's generator (com.fasterxml.jackson.core.JsonGenerator, obfuscated as
// com.b.a.a.d_2) with the methods the ig-json helpers (*__JsonHelper) call, under their obfuscated
// names; each hands on to the jackson generator it wraps (made by com.c.a.a.a_2). a(String, T) has the
// overloads for the value types the helpers write (String, int, long, float, double, boolean).
package com.b.a.a;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

public class d_2 {

    private final JsonGenerator generator;

    public d_2(JsonGenerator generator) {
        this.generator = generator;
    }

    // writeStartArray()
    public void a() throws IOException {
        generator.writeStartArray();
    }

    // writeEndArray()
    public void b() throws IOException {
        generator.writeEndArray();
    }

    // writeStartObject()
    public void c() throws IOException {
        generator.writeStartObject();
    }

    // writeEndObject()
    public void d() throws IOException {
        generator.writeEndObject();
    }

    // writeFieldName(String)
    public void a(String name) throws IOException {
        generator.writeFieldName(name);
    }

    // writeStringField(String, String)
    public void a(String name, String value) throws IOException {
        generator.writeStringField(name, value);
    }

    // writeNumberField(String, int)
    public void a(String name, int value) throws IOException {
        generator.writeNumberField(name, value);
    }

    // writeNumberField(String, long)
    public void a(String name, long value) throws IOException {
        generator.writeNumberField(name, value);
    }

    // writeNumberField(String, float)
    public void a(String name, float value) throws IOException {
        generator.writeNumberField(name, value);
    }

    // writeNumberField(String, double)
    public void a(String name, double value) throws IOException {
        generator.writeNumberField(name, value);
    }

    // writeBooleanField(String, boolean)
    public void a(String name, boolean value) throws IOException {
        generator.writeBooleanField(name, value);
    }

    // writeString(String)
    public void b(String value) throws IOException {
        generator.writeString(value);
    }

    // close()
    public void close() throws IOException {
        generator.close();
    }
}
