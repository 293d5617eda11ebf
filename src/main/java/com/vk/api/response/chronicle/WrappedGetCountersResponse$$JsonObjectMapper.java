/*
 * Reads and writes the JSON envelope whose "response" member holds the counters object, using
 * LoganSquare mappers over a Jackson parser and generator. parse walks the top-level object one
 * member at a time and hands each name to parseField. parseField routes "response" to the counters
 * mapper and every other name to parentObjectMapper. serialize does the same in reverse: it writes
 * the counters under "response" and then lets parentObjectMapper add its fields into the same open
 * object.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.response.common.ApiResponse;

import java.io.IOException;

public final class WrappedGetCountersResponse$$JsonObjectMapper extends JsonMapper<WrappedGetCountersResponse> {
  private static final JsonMapper<WrappedGetCountersResponse$GetCountersResponse> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETCOUNTERSRESPONSE_GETCOUNTERSRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(WrappedGetCountersResponse$GetCountersResponse.class);
  /**
   * Built for each mapper instance from a CountersResponseParentMapper that is given this mapper,
   * and it handles every field other than "response" in both directions.
   */
  private JsonMapper<ApiResponse<WrappedGetCountersResponse$GetCountersResponse>> parentObjectMapper = LoganSquare.mapperFor(new CountersResponseParentMapper(this));

  @Override
  public WrappedGetCountersResponse parse(JsonParser jsonParser) throws IOException {
    WrappedGetCountersResponse instance = new WrappedGetCountersResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null or an array, is skipped whole and yields null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skipChildren jumps past any object or array value that was not consumed,
      // so the loop stays on the next field name. After a consumed value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WrappedGetCountersResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      instance.countersResponse = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETCOUNTERSRESPONSE_GETCOUNTERSRESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WrappedGetCountersResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.countersResponse != null) {
      jsonGenerator.writeFieldName("response");
      COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETCOUNTERSRESPONSE_GETCOUNTERSRESPONSE__JSONOBJECTMAPPER.serialize(object.countersResponse, jsonGenerator, true);
    }
    // Passing false stops the parent from opening or closing its own object, so its fields join
    // the braces written above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
