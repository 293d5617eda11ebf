// Stand-in for jackson-core's parser (com.fasterxml.jackson.core.JsonParser, obfuscated as com.b.a.a.h)
// with the methods the ig-json helpers (*__JsonHelper) call, under their obfuscated names; each hands on
// to the jackson parser it wraps (made by com.c.a.a.a_2).
package com.b.a.a;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public class h {

    private final JsonParser parser;

    public h(JsonParser parser) {
        this.parser = parser;
    }

    // nextToken()
    public l a() throws IOException {
        return l.of(parser.nextToken());
    }

    // skipChildren()
    public h b() throws IOException {
        parser.skipChildren();
        return this;
    }

    // getCurrentToken()
    public l c() {
        return l.of(parser.currentToken());
    }

    // getCurrentName()
    public String d() throws IOException {
        return parser.currentName();
    }

    // getText()
    public String f() throws IOException {
        return parser.getText();
    }

    // getValueAsInt()
    public int k() throws IOException {
        return parser.getValueAsInt();
    }

    // getValueAsLong()
    public long l() throws IOException {
        return parser.getValueAsLong();
    }

    // getValueAsDouble()
    public double m() throws IOException {
        return parser.getValueAsDouble();
    }

    // getValueAsBoolean()
    public boolean n() throws IOException {
        return parser.getValueAsBoolean();
    }
}
