/*
 * Shows a stub with a grid of twelve avatars and a text overlay that opens the people screen when
 * tapped. initViews inflates the layout into this view and sets up a size observer, which gives
 * the clickable frame the measured height of the image grid and then reveals the text and
 * gradient. Each time setVisibility makes the view visible, avatars load from the cached users
 * list. If nothing is cached yet, a chronicle.getExploreSection request asks for 12 profiles and
 * caches them only when at least 12 arrive. Failures are ignored, so the grid stays empty and the
 * next show sends the request again.
 */
package com.vk.snapster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vk.api.ApiRequest;
import com.vk.api.model.ApiUser;
import com.vk.api.response.common.WrappedPhotosArrayWithProfilesResponse;
import com.vk.imageloader.ImageType;
import com.vk.imageloader.view.VkSquareWidthImageView;
import com.vk.snapster.R;
import com.vk.snapster.other.ViewSizeHelper;
import com.vk.snapster.other.ViewSizeListener;
import com.vk.snapster.activity.MainActivity;
import com.vk.snapster.screen.PeopleScreen;

import java.util.ArrayList;

public class NoFeedStubView extends FrameLayout {

    FrameLayout container;

    LinearLayout textContainer;

    View gradientView;

    private boolean initialized = false;

    private VkSquareWidthImageView avatarImage1;

    private VkSquareWidthImageView avatarImage2;

    private VkSquareWidthImageView avatarImage3;

    private VkSquareWidthImageView avatarImage4;

    private VkSquareWidthImageView avatarImage5;

    private VkSquareWidthImageView avatarImage6;

    private VkSquareWidthImageView avatarImage7;

    private VkSquareWidthImageView avatarImage8;

    private VkSquareWidthImageView avatarImage9;

    private VkSquareWidthImageView avatarImage10;

    private VkSquareWidthImageView avatarImage11;

    private VkSquareWidthImageView avatarImage12;

    /**
     * Stays null until a response carries at least 12 profiles. After that it is reused on every
     * later show without another request.
     */
    ArrayList<ApiUser> users;

    public NoFeedStubView(Context context) {
        super(context);
        initViews();
    }

    public NoFeedStubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Reads indexes 0 to 11 directly, so users must hold at least 12 entries. setVisibility only
     * calls this once that size check has passed and the list has been stored.
     */
    final void loadAvatars() {
        avatarImage1.load(users.get(0).getAvatarUrl(), ImageType.AVATAR);
        avatarImage2.load(users.get(1).getAvatarUrl(), ImageType.AVATAR);
        avatarImage3.load(users.get(2).getAvatarUrl(), ImageType.AVATAR);
        avatarImage4.load(users.get(3).getAvatarUrl(), ImageType.AVATAR);
        avatarImage5.load(users.get(4).getAvatarUrl(), ImageType.AVATAR);
        avatarImage6.load(users.get(5).getAvatarUrl(), ImageType.AVATAR);
        avatarImage7.load(users.get(6).getAvatarUrl(), ImageType.AVATAR);
        avatarImage8.load(users.get(7).getAvatarUrl(), ImageType.AVATAR);
        avatarImage9.load(users.get(8).getAvatarUrl(), ImageType.AVATAR);
        avatarImage10.load(users.get(9).getAvatarUrl(), ImageType.AVATAR);
        avatarImage11.load(users.get(10).getAvatarUrl(), ImageType.AVATAR);
        avatarImage12.load(users.get(11).getAvatarUrl(), ImageType.AVATAR);
    }

    /**
     * The initialized flag makes repeated calls to this public method do nothing after the first.
     */
    public void initViews() {
        if (!initialized) {
            initialized = true;

            int padding = (int) getResources().getDimension(R.dimen.screen_side_padding);
            // Applies half the side padding horizontally and the full padding vertically. For
            // example, a 16px dimension gives left 8, top 16, right 8 and bottom 16.
            setPadding(padding / 2, padding, padding / 2, padding);
            // Inflates straight into this view, so the findViewById calls below search the
            // inflated children.
            LayoutInflater.from(getContext()).inflate(R.layout.layout_no_feed, this);

            container = (FrameLayout) findViewById(R.id.fl_container);
            textContainer = (LinearLayout) findViewById(R.id.ll_text);
            gradientView = findViewById(R.id.view_gradient);

            avatarImage1 = (VkSquareWidthImageView) findViewById(R.id.iv_image1);
            avatarImage2 = (VkSquareWidthImageView) findViewById(R.id.iv_image2);
            avatarImage3 = (VkSquareWidthImageView) findViewById(R.id.iv_image3);
            avatarImage4 = (VkSquareWidthImageView) findViewById(R.id.iv_image4);
            avatarImage5 = (VkSquareWidthImageView) findViewById(R.id.iv_image5);
            avatarImage6 = (VkSquareWidthImageView) findViewById(R.id.iv_image6);
            avatarImage7 = (VkSquareWidthImageView) findViewById(R.id.iv_image7);
            avatarImage8 = (VkSquareWidthImageView) findViewById(R.id.iv_image8);
            avatarImage9 = (VkSquareWidthImageView) findViewById(R.id.iv_image9);
            avatarImage10 = (VkSquareWidthImageView) findViewById(R.id.iv_image10);
            avatarImage11 = (VkSquareWidthImageView) findViewById(R.id.iv_image11);
            avatarImage12 = (VkSquareWidthImageView) findViewById(R.id.iv_image12);

            // Once the image grid has a measured size, the frame is given the grid's height. The
            // text and gradient become visible only at that point, after a real size is known.
            ViewSizeHelper.observeSize(findViewById(R.id.ll_images_container), new ViewSizeListener() {
                @Override
                public void onSizeChanged(int w, int h) {
                    container.getLayoutParams().height = h;
                    container.requestLayout();

                    textContainer.setVisibility(VISIBLE);
                    gradientView.setVisibility(VISIBLE);
                }
            });

            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.showScreen(PeopleScreen.class, null);
                }
            });
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The superclass call runs first, so the visibility change takes effect before any avatar
        // loading or request starts.
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // Every call with VISIBLE repeats the load calls from the cached list.
            if (users != null) {
                loadAvatars();
            } else {
                // Asks for 12 profiles of the people_list section with the listed user fields.
                // onSuccess casts the result to the raw photos-with-profiles response type.
                ApiRequest request = ApiRequest.create("chronicle.getExploreSection", WrappedPhotosArrayWithProfilesResponse.class).param("section", "people_list").param("count", 12).param("fields", "name,photo_50,photo_100,photo_200,sex,status,friend_status,verified,can_write_private_message").withCallback(new ApiRequest.Callback() {
                    @Override
                    public void onSuccess(Object result) {
                        onPhotosLoaded((WrappedPhotosArrayWithProfilesResponse.RawPhotosWithProfilesResponse) result);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }

                    public void onPhotosLoaded(WrappedPhotosArrayWithProfilesResponse.RawPhotosWithProfilesResponse response) {
                        // Fewer than 12 profiles leave users null, so loadAvatars never indexes
                        // past the list. For example, a response with 11 profiles is dropped, and
                        // the next show asks again.
                        if (response != null && response.profiles != null && response.profiles.size() >= 12) {
                            users = response.profiles;
                            loadAvatars();
                        }
                    }
                });
                request.exec();
            }
        }
    }
}
