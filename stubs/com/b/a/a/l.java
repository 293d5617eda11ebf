// Stand-in for jackson-core's token type (com.fasterxml.jackson.core.JsonToken, obfuscated as
// com.b.a.a.l), as the ig-json helpers (*__JsonHelper) see it through h. Each constant is the jackson
// token of the same name; the helpers name START/END_OBJECT, START/END_ARRAY and VALUE_NULL, the others
// are there so that h reports every token the parser meets.
package com.b.a.a;

import com.fasterxml.jackson.core.JsonToken;

public enum l {
    NOT_AVAILABLE, START_OBJECT, END_OBJECT, START_ARRAY, END_ARRAY, FIELD_NAME, VALUE_EMBEDDED_OBJECT,
    VALUE_STRING, VALUE_NUMBER_INT, VALUE_NUMBER_FLOAT, VALUE_TRUE, VALUE_FALSE, VALUE_NULL;

    // The constant for a jackson token; null (no token: end of input or not started) stays null.
    static l of(JsonToken token) {
        return token == null ? null : valueOf(token.name());
    }
}
