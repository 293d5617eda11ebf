/*
 * Converts an ApiRoomInternal to and from JSON on Jackson's streaming parser and generator. parse
 * walks the keys of one JSON object and hands each value to parseField. parseField fills the
 * matching field or passes the value to one of the static nested mappers, and sends any key it
 * does not know to the ApiObject mapper. serialize writes the room keys in a fixed order and then
 * lets the ApiObject mapper append its own fields inside the same braces, so the result is one
 * flat object.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.vk.api.collection.ApiRoomIntegers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ApiRoomInternal$$JsonObjectMapper extends JsonMapper<ApiRoomInternal> {
    /**
     * Handles keys this class does not match and writes the inherited fields. It is looked up once
     * when the class loads and is shared by every call.
     */
    private static final JsonMapper<ApiObject> parentObjectMapper = LoganSquare.mapperFor(ApiObject.class);
    /**
     * This one mapper serves cover_photo, photo and each element of photos.
     */
    private static final JsonMapper<ApiPhoto> photoMapper = LoganSquare.mapperFor(ApiPhoto.class);
    private static final JsonMapper<ApiRoomInviteLinks> inviteLinksMapper = LoganSquare.mapperFor(ApiRoomInviteLinks.class);
    /**
     * The same mapper reads and writes both publishers and viewers.
     */
    private static final JsonMapper<ApiRoomIntegers> integersMapper = LoganSquare.mapperFor(ApiRoomIntegers.class);
    private static final JsonMapper<ApiRoomInvite> inviteMapper = LoganSquare.mapperFor(ApiRoomInvite.class);

    @Override
    public ApiRoomInternal parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        // The instance is created before the token check and is dropped when the input is not an
        // object.
        ApiRoomInternal instance = new ApiRoomInternal();
        // A fresh parser has no current token yet, so it is advanced once. A nested call from
        // another mapper already sits on the value's first token and is left alone.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // For a non-object value such as null, a number or an array, skipChildren consumes any
        // nested content so the caller's parser stays aligned. The method then returns null, which
        // is why nested fields come back null rather than empty.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token, and the loop stops at the END_OBJECT that closes
        // this object.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String nameOfAttribute = jsonParser.getCurrentName();
            // Steps onto the value, so parseField always starts on the value's first token.
            jsonParser.nextToken();
            parseField(instance, nameOfAttribute, jsonParser);
            // If parseField left a nested object or array unread, for example under a key the
            // parent mapper ignored, this skips past it. That lets the next nextToken land on the
            // following key. When a nested mapper already consumed the value, the parser sits on
            // its closing token and this does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ApiRoomInternal instance, String nameOfAttribute, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        if ("badge".equals(nameOfAttribute)) {
            // Jackson's getValueAsInt and getValueAsBoolean return 0 and false for values they
            // cannot convert, such as null or an object.
            instance.badge = jsonParser.getValueAsInt();
        } else if ("can_change_domain".equals(nameOfAttribute)) {
            instance.canChangeDomain = jsonParser.getValueAsBoolean();
        } else if ("can_suggest".equals(nameOfAttribute)) {
            instance.canSuggest = jsonParser.getValueAsBoolean();
        } else if ("cover_photo".equals(nameOfAttribute)) {
            instance.coverPhoto = photoMapper.parse(jsonParser);
        } else if ("creator_id".equals(nameOfAttribute)) {
            instance.creatorId = jsonParser.getValueAsInt();
        } else if ("date".equals(nameOfAttribute)) {
            instance.date = jsonParser.getValueAsLong();
        } else if ("description".equals(nameOfAttribute)) {
            // Passing null as the default makes a JSON null, object or array yield null instead of
            // a string.
            instance.description = jsonParser.getValueAsString((String) null);
        } else if ("invite".equals(nameOfAttribute)) {
            instance.invite = inviteMapper.parse(jsonParser);
        } else if ("invite_links".equals(nameOfAttribute)) {
            instance.inviteLinks = inviteLinksMapper.parse(jsonParser);
        } else if ("public".equals(nameOfAttribute)) {
            instance.isPublic = jsonParser.getValueAsBoolean();
        } else if ("photo".equals(nameOfAttribute)) {
            instance.photo = photoMapper.parse(jsonParser);
        } else if ("photos".equals(nameOfAttribute)) {
            // A JSON null or any non-array value leaves photos null, not an empty list. Returning
            // here is safe because no later branch applies to this key.
            if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                instance.photos = null;
                return;
            }
            ArrayList<ApiPhoto> collection1;
            // Each nextToken moves onto the next element's first token. A null element makes
            // photoMapper.parse return null, and that null is still added, so [{...}, null] gives
            // a list of size 2 whose second entry is null.
            for (collection1 = new ArrayList(); jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY; ) {
                ApiPhoto simpleType1 = photoMapper.parse(jsonParser);
                collection1.add(simpleType1);
            }
            instance.photos = collection1;
        } else if ("link".equals(nameOfAttribute)) {
            instance.link = jsonParser.getValueAsString((String) null);
        } else if ("members_count".equals(nameOfAttribute)) {
            instance.membersCount = jsonParser.getValueAsInt();
        } else if ("mute".equals(nameOfAttribute)) {
            instance.isMuted = jsonParser.getValueAsBoolean();
        } else if ("publishers".equals(nameOfAttribute)) {
            instance.publishers = integersMapper.parse(jsonParser);
        } else if ("role".equals(nameOfAttribute)) {
            instance.role = jsonParser.getValueAsString((String) null);
        } else if ("suggest_badge".equals(nameOfAttribute)) {
            instance.suggestBadge = jsonParser.getValueAsInt();
        } else if ("suggestions_disabled".equals(nameOfAttribute)) {
            instance.suggestionsDisabled = jsonParser.getValueAsBoolean();
        } else if ("text".equals(nameOfAttribute)) {
            instance.text = jsonParser.getValueAsString((String) null);
        } else if ("title".equals(nameOfAttribute)) {
            instance.title = jsonParser.getValueAsString((String) null);
        } else if ("verified".equals(nameOfAttribute)) {
            instance.isVerified = jsonParser.getValueAsBoolean();
        } else if ("viewers".equals(nameOfAttribute)) {
            instance.viewers = integersMapper.parse(jsonParser);
        } else {
            // Any key not matched above goes to the ApiObject mapper. Its handling is what decides
            // whether inherited keys are kept.
            parentObjectMapper.parseField(instance, nameOfAttribute, jsonParser);
        }
    }

    @Override
    public void serialize(ApiRoomInternal object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Callers that embed these fields in an object they opened themselves pass false, as this
        // class does when it calls the parent mapper below.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Primitive fields are written every time, so a key missing from the input comes back out
        // as 0 or false. Reference fields are written only when non-null, so a null is left out
        // rather than written as a JSON null.
        jsonGenerator.writeNumberField("badge", object.badge);
        jsonGenerator.writeBooleanField("can_change_domain", object.canChangeDomain);
        jsonGenerator.writeBooleanField("can_suggest", object.canSuggest);
        if (object.coverPhoto != null) {
            jsonGenerator.writeFieldName("cover_photo");
            photoMapper.serialize(object.coverPhoto, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("creator_id", object.creatorId);
        jsonGenerator.writeNumberField("date", object.date);
        if (object.description != null) {
            jsonGenerator.writeStringField("description", object.description);
        }
        if (object.invite != null) {
            jsonGenerator.writeFieldName("invite");
            inviteMapper.serialize(object.invite, jsonGenerator, true);
        }
        if (object.inviteLinks != null) {
            jsonGenerator.writeFieldName("invite_links");
            inviteLinksMapper.serialize(object.inviteLinks, jsonGenerator, true);
        }
        jsonGenerator.writeBooleanField("public", object.isPublic);
        if (object.photo != null) {
            jsonGenerator.writeFieldName("photo");
            photoMapper.serialize(object.photo, jsonGenerator, true);
        }
        // Null elements are skipped, so a list holding [photo, null] is written as a one-element
        // array.
        List lst = object.photos;
        if (lst != null) {
            jsonGenerator.writeFieldName("photos");
            jsonGenerator.writeStartArray();
            for (Iterator iterator = lst.iterator(); iterator.hasNext(); ) {
                ApiPhoto simpleType1 = (ApiPhoto) iterator.next();
                if (simpleType1 != null) {
                    photoMapper.serialize(simpleType1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.link != null) {
            jsonGenerator.writeStringField("link", object.link);
        }
        jsonGenerator.writeNumberField("members_count", object.membersCount);
        jsonGenerator.writeBooleanField("mute", object.isMuted);
        if (object.publishers != null) {
            jsonGenerator.writeFieldName("publishers");
            integersMapper.serialize(object.publishers, jsonGenerator, true);
        }
        if (object.role != null) {
            jsonGenerator.writeStringField("role", object.role);
        }
        jsonGenerator.writeNumberField("suggest_badge", object.suggestBadge);
        jsonGenerator.writeBooleanField("suggestions_disabled", object.suggestionsDisabled);
        if (object.text != null) {
            jsonGenerator.writeStringField("text", object.text);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        jsonGenerator.writeBooleanField("verified", object.isVerified);
        if (object.viewers != null) {
            jsonGenerator.writeFieldName("viewers");
            integersMapper.serialize(object.viewers, jsonGenerator, true);
        }

        // Passing false keeps the inherited fields inside this same object instead of opening a
        // second one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

}
