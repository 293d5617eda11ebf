// Stand-in for ig-json-parser's shared factory holder (JsonFactoryHolder.APP_FACTORY, obfuscated as
// com.c.a.a.a_2.a) as the ig-json helpers (*__JsonHelper) use it: a(String) gives a parser (h) over the
// text, a(Writer) a generator (d_2) writing to the writer; both made by one jackson JsonFactory.
package com.c.a.a;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.fasterxml.jackson.core.JsonFactory;

import java.io.IOException;
import java.io.Writer;

public class a_2 {

    public static final a_2 a = new a_2(new JsonFactory());

    private final JsonFactory factory;

    private a_2(JsonFactory factory) {
        this.factory = factory;
    }

    // createParser(String)
    public h a(String content) throws IOException {
        return new h(factory.createParser(content));
    }

    // createGenerator(Writer)
    public d_2 a(Writer writer) throws IOException {
        return new d_2(factory.createGenerator(writer));
    }
}
