/*
 * Models a user for display: names, avatar URLs, friendship status, counters and a pre-measured
 * name layout. The JSON helper fills the fields and ends its parse with postprocess, which passes
 * the user to UserLoader.store and builds fullNameLayout from getFullName. The full name and its
 * dative and genitive forms are computed on first request and cached in fields. Avatar lookups
 * pick the photo that suits the requested pixel size and fall back to fixed stub images.
 */
package com.vk.api.model;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.vk.petrovich.NameDeclension;
import com.vk.snapster.R;
import com.vk.snapster.a.AvatarSource;
import com.vk.snapster.endpoint.UserLoader;
import com.vk.snapster.main.App;
import com.vk.snapster.main.DensityUtils;
import com.vk.snapster.main.Fonts;

public class ApiUser extends ApiObject
        implements AvatarSource
{
    public static final int FRIEND_STATUS_FOLLOWER = 2;
    public static final int FRIEND_STATUS_FOLLOWING = 1;
    public static final int FRIEND_STATUS_FRIEND = 3;
    public static final int FRIEND_STATUS_NONE = 0;
    public static final StaticLayout COMMUNITY_LAYOUT;
    public static final String STUB_100 = "http://vk.com/images/camera_b.png";
    public static final String STUB_200 = "http://vk.com/images/camera_a.png";
    public static final String STUB_50 = "http://vk.com/images/camera_c.png";
    public static final TextPaint namePaint = new TextPaint();
    public boolean can_write_private_message;
    public ApiUser$UserCounters counters;
    public ApiPhotoCrop crop_photo;
    public String fullName;
    public String fullNameDat;
    public String fullNameGen;
    private StaticLayout fullNameLayout;
    public boolean online;
    public String photo_100;
    public String photo_200;
    public String photo_400_orig;
    public String photo_50;
    public int sex;
    public String status;
    public boolean verified;
    public String first_name = "DELETED";
    public String last_name = "DELETED";
    public int friend_status = -1;

    /**
     * Runs once when the class loads and calls App.getInstance() and App.getContext(), so that
     * code is reached the first time ApiUser is used. Both paints use 15sp anti-aliased text.
     */
    static
    {
        namePaint.setTextSize(DensityUtils.spToPx(15));
        namePaint.setAntiAlias(true);
        namePaint.setColor(App.getInstance().getResources().getColor(R.color.link_dark));
        namePaint.setTypeface(Fonts.nameTypeface());
        TextPaint paint = new TextPaint();
        paint.setTextSize(DensityUtils.spToPx(15));
        paint.setAntiAlias(true);
        paint.setColor(App.getInstance().getResources().getColor(R.color.text_dark_grey));
        // A width of Integer.MAX_VALUE keeps the label on one line; the spacing multiplier is 1
        // with no extra spacing and no font padding.
        COMMUNITY_LAYOUT = new StaticLayout(App.getContext().getString(R.string.community), paint, 2147483647, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
    }

    @Override
    public int getAvatarMode()
    {
        // Gives 1 for friend_status 2 (FRIEND_STATUS_FOLLOWER) or 3 (FRIEND_STATUS_FRIEND), and -1
        // for every other value, including the initial -1.
        return (friend_status == 2) || (friend_status == 3) ? 1 : -1;
    }

    public String getAvatarUrl()
    {
        return getAvatarUrl(DensityUtils.dpToPx(40));
    }

    /**
     * Sizes up to 60 px use photo_50. Sizes up to 130 px prefer photo_100, then photo_50. Larger
     * sizes try photo_200, photo_100 and photo_50 in turn. Each band ends on its own stub, so a
     * 100 px request with only photo_50 set returns photo_50, and with no photos set returns
     * STUB_100.
     */
    public String getAvatarUrl(int paramInt)
    {
        if (paramInt <= 60) {
            return !TextUtils.isEmpty(photo_50) ? photo_50 : "http://vk.com/images/camera_c.png";
        }
        if (paramInt <= 130)
        {
            if (!TextUtils.isEmpty(photo_100)) {
                return photo_100;
            }
            if (!TextUtils.isEmpty(photo_50)) {
                return photo_50;
            }
            return "http://vk.com/images/camera_b.png";
        }
        if (!TextUtils.isEmpty(photo_200)) {
            return photo_200;
        }
        if (!TextUtils.isEmpty(photo_100)) {
            return photo_100;
        }
        if (!TextUtils.isEmpty(photo_50)) {
            return photo_50;
        }
        return "http://vk.com/images/camera_a.png";
    }

    public String getFullName()
    {
        // The cache is refilled only while it is empty, so later changes to first_name or
        // last_name do not show up; an unnamed user reads "DELETED DELETED".
        if (TextUtils.isEmpty(this.fullName)) {
            this.fullName = (this.first_name + " " + this.last_name);
        }
        return this.fullName;
    }

    public String getFullNameDat()
    {
        if (TextUtils.isEmpty(this.fullNameDat)) {
            // Only sex 1 counts as female; every other value, including 0, uses the male
            // declension rules.
            if (isFemale()) {
                this.fullNameDat = (NameDeclension.Gender.FEMALE.firstName().dative(this.first_name) + " " + NameDeclension.Gender.FEMALE.lastName().dative(this.last_name));
            } else {
                this.fullNameDat = (NameDeclension.Gender.MALE.firstName().dative(this.first_name) + " " + NameDeclension.Gender.MALE.lastName().dative(this.last_name));
            }
        }
        return this.fullNameDat;
    }

    public String getFullNameGen()
    {
        if (TextUtils.isEmpty(this.fullNameGen)) {
            if (isFemale()) {
                this.fullNameGen = (NameDeclension.Gender.FEMALE.firstName().genitive(this.first_name) + " " + NameDeclension.Gender.FEMALE.lastName().genitive(this.last_name));
            } else {
                this.fullNameGen = (NameDeclension.Gender.MALE.firstName().genitive(this.first_name) + " " + NameDeclension.Gender.MALE.lastName().genitive(this.last_name));
            }
        }
        return this.fullNameGen;
    }

    public StaticLayout getFullNameLayout()
    {
        // Builds the layout lazily through postprocess, which also passes this user to
        // UserLoader.store.
        if (this.fullNameLayout == null) {
            postprocess();
        }
        return this.fullNameLayout;
    }

    public boolean isFemale()
    {
        return this.sex == 1;
    }

    public boolean isFriendOrFollower()
    {
        // True for friend_status 1 (FRIEND_STATUS_FOLLOWING) or 3 (FRIEND_STATUS_FRIEND).
        return (this.friend_status == 1) || (this.friend_status == 3);
    }

    /**
     * Returns this so the parse code can assign the result. Each call rebuilds the layout and
     * calls store once more.
     */
    ApiUser postprocess() {
        UserLoader.store(this);
        this.fullNameLayout = new StaticLayout(getFullName(), namePaint, Integer.MAX_VALUE, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        return this;
    }

    @Override
    public String toString() {
        return "ApiUser{first_name='" + this.first_name + '\'' + ", last_name='" + this.last_name + '\'' + ", counters=" + this.counters + ", status='" + this.status + '\'' + ", photo_50='" + this.photo_50 + '\'' + ", photo_100='" + this.photo_100 + '\'' + ", photo_200='" + this.photo_200 + '\'' + ", photo_400_orig='" + this.photo_400_orig + '\'' + ", crop_photo=" + this.crop_photo + ", can_write_private_message=" + this.can_write_private_message + ", online=" + this.online + ", friend_status=" + this.friend_status + ", sex=" + this.sex + ", verified=" + this.verified + '}';
    }

    @Override
    public ApiUser user() {
        return this;
    }
}
