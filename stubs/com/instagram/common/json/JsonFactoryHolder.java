// Stand-in for ig-json-parser's runtime holder (not served): the one shared jackson JsonFactory that
// the ig-json helpers (*__JsonHelper) make their parsers and generators with.
package com.instagram.common.json;

import com.fasterxml.jackson.core.JsonFactory;

public class JsonFactoryHolder {

    public static final JsonFactory APP_FACTORY = new JsonFactory();
}
