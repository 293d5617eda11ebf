/*
 * Holds four lists of integer ids and a count, read from JSON by the mapper in this package. Its
 * lookups treat a null list as empty, and remove takes an id out of every list.
 */
package com.vk.api.collection;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

@JsonObject
public class ApiRoomIntegers {

    @JsonField(name = "items")
    ArrayList<Integer> items;
    @JsonField(name = "count")
    int count;
    @JsonField(name = "invited")
    ArrayList<Integer> invited;
    @JsonField(name = "admins")
    ArrayList<Integer> admins;
    @JsonField(name = "can_remove")
    ArrayList<Integer> canRemove;

    public boolean hasItems() {
        // False both when items is null and when it is empty.
        return items != null && items.size() > 0;
    }

    public boolean containsItem(int id) {
        // The int is boxed and compared with equals, so null entries in the list never match.
        return items != null && items.contains(id);
    }

    public int getCount() {
        return count;
    }

    public boolean canRemoveItem(int id) {
        return canRemove != null && canRemove.contains(id);
    }

    public ArrayList<Integer> getItems() {
        return items;
    }

    public boolean isAdmin(int id) {
        return admins != null && admins.contains(id);
    }

    public boolean isInvited(int id) {
        return invited != null && invited.contains(id);
    }

    /**
     * Each list loses only its first occurrence of id. count drops by one whenever items is
     * non-null, even if id was absent: with count 3 and items [7], remove(9) leaves items [7] and
     * count 2.
     */
    public void remove(int id) {
        if(items != null) {
            // The cast selects remove(Object) rather than remove(int index); without it, remove(2)
            // would drop the element at position 2 instead of the value 2.
            items.remove((Integer) id);
            count--;
        }
        if(canRemove != null) {
            canRemove.remove((Integer) id);
        }
        if(admins != null) {
            admins.remove((Integer) id);
        }
        if(invited != null) {
            invited.remove((Integer) id);
        }
    }

}
