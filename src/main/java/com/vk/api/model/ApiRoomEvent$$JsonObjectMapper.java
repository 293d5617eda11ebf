package com.vk.api.model;

import com.b.a.a.e_2;
import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Keys other than those matched here go to ApiObject's mapper.
 */
public final class ApiRoomEvent$$JsonObjectMapper extends JsonMapper<ApiRoomEvent> {
  private static final JsonMapper<ApiObject> parentObjectMapper = LoganSquare.mapperFor(ApiObject.class);
  private static final JsonMapper<ApiPhoto> COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiPhoto.class);

  public ApiRoomEvent parse(i jsonParser) throws IOException {
    ApiRoomEvent instance = new ApiRoomEvent();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Input that is not an object yields null, not an empty event.
    if (jsonParser.c() != m.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != m.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  public void parseField(ApiRoomEvent instance, String fieldName, i jsonParser) throws IOException {
    if ("type".equals(fieldName)) {
      instance.type = jsonParser.a((String) null);
    } else if ("invited_users".equals(fieldName)) {
      // Only an array fills the list; any other value, including JSON null, sets the field to
      // null.
      if (jsonParser.c() == m.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.a() != m.END_ARRAY) {
          Integer collection1Item1;
          // JSON nulls inside the array stay as null entries, so the list size matches the array.
          if (jsonParser.c() == m.VALUE_NULL) {
            collection1Item1 = null;
          }
          else {
            collection1Item1 = jsonParser.m();
          }
          collection1.add(collection1Item1);
        }
        instance.invitedUsers = collection1;
      } else {
        instance.invitedUsers = null;
      }
    } else if ("removed_users".equals(fieldName)) {
      if (jsonParser.c() == m.START_ARRAY) {
        ArrayList<Integer> collection2 = new ArrayList<Integer>();
        while (jsonParser.a() != m.END_ARRAY) {
          Integer collection2Item1;
          if (jsonParser.c() == m.VALUE_NULL) {
            collection2Item1 = null;
          }
          else {
            collection2Item1 = jsonParser.m();
          }
          collection2.add(collection2Item1);
        }
        instance.removedUsers = collection2;
      } else {
        instance.removedUsers = null;
      }
    } else if ("photo".equals(fieldName)) {
      instance.photo = (COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER).parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.a((String) null);
    } else if ("user_id".equals(fieldName) || "invited_by".equals(fieldName)) {
      instance.userId = jsonParser.m();
    } else {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ApiRoomEvent object, e_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    if (object.type != null) {
      jsonGenerator.a("type", object.type);
    }

    ArrayList<Integer> lslocalinvitedUsers = object.invitedUsers;
    if (lslocalinvitedUsers != null) {
      jsonGenerator.a("invited_users");
      jsonGenerator.a();

      for (Integer lslocalinvitedUsersItem : lslocalinvitedUsers) {
        // Null entries are dropped on write, so a round trip shortens the list: [5, null, 7] is
        // written as [5,7].
        if (lslocalinvitedUsersItem != null) {
          jsonGenerator.b(lslocalinvitedUsersItem);
        }
      }

      jsonGenerator.b();
    }

    ArrayList<Integer> lslocalremovedUsers = object.removedUsers;
    if (lslocalremovedUsers != null) {
      jsonGenerator.a("removed_users");
      jsonGenerator.a();

      for (Integer lslocalremovedUsersItem : lslocalremovedUsers) {
        if (lslocalremovedUsersItem != null) {
          jsonGenerator.b(lslocalremovedUsersItem);
        }
      }

      jsonGenerator.b();
    }

    if (object.photo != null) {
      jsonGenerator.a("photo");
      (COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER).serialize(object.photo, jsonGenerator, true);
    }

    if (object.title != null) {
      jsonGenerator.a("title", object.title);
    }

    // Always written as user_id, never as invited_by, so a round trip turns invited_by into
    // user_id; 0 is written when the field was absent.
    jsonGenerator.a("user_id", object.userId);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
