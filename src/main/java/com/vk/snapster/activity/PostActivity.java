/*
 * Hosts the posting screen: a public-post form and a message form sit in a swipeable pager with a
 * tab strip, and they share one preview image, one result file, one description and one selected
 * place. Text edited in either view is copied into the other through their callbacks. A place
 * chosen in a view, or returned from another activity, is stored in selectedPlace and pushed into
 * both views. Each action goes through prepareAndRun, then either uploads through UploadManager or
 * hands the result file to another app with an ACTION_SEND intent. onCreate builds all of this and
 * calls startProcessing last.
 */
package com.vk.snapster.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.View;
import android.view.WindowInsets;

import com.vk.api.model.ApiPlace;
import com.vk.common.FeatureToggles;
import com.vk.snapster.R;
import com.vk.snapster.main.App;
import com.vk.snapster.main.AppSettings;
import com.vk.snapster.main.DensityUtils;
import com.vk.snapster.modules.upload.manager.UploadManager;
import com.vk.snapster.screen.screenview.PostActionListener;
import com.vk.snapster.screen.screenview.PostMessageView;
import com.vk.snapster.screen.screenview.PostPublicView;
import com.vk.snapster.screen.screenview.PostSubmitListener;
import com.vk.snapster.util.WindowUtils;
import com.vk.snapster.view.LocationSelectionCallback;
import com.vk.snapster.view.PostPagerSlidingTabStrip;

import java.io.File;
import java.util.ArrayList;

public class PostActivity extends BaseActivity2 {
  
    private ViewPager searchPager;
    private PostPagerSlidingTabStrip tabStrip;

    /**
     * Both views are created in onCreate and read by the preview and location overrides below, so
     * those overrides rely on onCreate having assigned them first.
     */
    PostPublicView publicView;
    PostMessageView messageView;
    /**
     * Holds the last place picked, from either view's callback or from the activity result; it
     * stays null until then and is passed unchanged to both upload calls.
     */
    ApiPlace selectedPlace;

    @Override
    protected void setLocation(double latitude, double longitude) {
        // Only the public view receives the default location; the message view gets none here.
        publicView.setDefaultLocation(latitude, longitude);
    }

    @Override
    protected void setPreviewBitmap(Bitmap bitmap) {
        // Both views get the same bitmap, and below the same file, so switching tabs shows an
        // identical preview.
        publicView.setImageBitmap(bitmap);
        messageView.setImageBitmap(bitmap);
    }

    @Override
    protected void setPreviewFile(File file) {
        publicView.setResultFile(file);
        messageView.setResultFile(file);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        WindowUtils.applyActionModeStyle(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK is handled. The place is stored and pushed to both
        // views with true as the second argument, where the in-view callback passes false.
        if (requestCode == 27345 && resultCode == RESULT_OK) {
            ApiPlace place = data.getParcelableExtra("place");
            selectedPlace = place;
            messageView.setLocation(place, true);
            publicView.setPlace(place, true);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate. The listener keeps only the bottom system inset and
        // zeroes the rest, so the layout draws beneath the status bar; the padding set after
        // setContentView then moves the container's content back below it by the status bar
        // height.
        if (App.sdkInt >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color));
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @TargetApi(value = 21)
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    return insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
                }
            });
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_post);
        setToolbarTitle(R.string.action_post);

        if (App.sdkInt >= 21) {
            findViewById(R.id.post_container).setPadding(0, DensityUtils.getStatusBarHeight(), 0, 0);
        }

        publicView = new PostPublicView(this);
        messageView = new PostMessageView(this);

        // The text saved under current_post_desc seeds both views, and shared EXTRA_TEXT near the
        // end of onCreate replaces it.
        publicView.setDescription(AppSettings.getInstance().getString("current_post_desc"));
        messageView.setDescription(AppSettings.getInstance().getString("current_post_desc"));

        // One callback instance serves both views, so a place picked in either tab updates
        // selectedPlace and both views together.
        LocationSelectionCallback locationCallback = new LocationSelectionCallback() {
            @Override
            public void onPlaceSelected(ApiPlace place) {
                selectedPlace = place;
                messageView.setLocation(place, false);
                publicView.setPlace(place, false);
            }
        };

        publicView.setLocationSelectionCallback(locationCallback);
        messageView.setLocationSelectionCallback(locationCallback);

        searchPager = (ViewPager) findViewById(R.id.vp_search);
        // Leaves a 10 dp gap between pages while swiping.
        searchPager.setPageMargin(DensityUtils.dpToPx(10));
        searchPager.setAdapter(new PostPagerAdapter(this));

        tabStrip = (PostPagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setIndicatorColorResource(R.color.accent_green);
        tabStrip.setSecondIndicatorColor(getResources().getColor(R.color.accent));
        tabStrip.setIndicatorHeight(DensityUtils.dpToPx(2));
        // A zero underline height hides the strip's bottom line, leaving only the indicator.
        tabStrip.setUnderlineHeight(0);
        tabStrip.setShouldExpand(true);
        tabStrip.setAllCaps(true);
        tabStrip.setTextSize(15);
        tabStrip.setViewPager(searchPager);
        tabStrip.setDividerColorResource(R.color.transparent);

        publicView.setCallback(new PostActionListener() {

            // Appends each of the two hashtags only if its text is not already present, adding a
            // space first when the text is non-empty and doesn't end in one. Example: "sunset"
            // becomes "sunset #snapster #snapsterapp"; "hi #snapsterapp" stays unchanged because
            // it also contains "#snapster" as a substring. A null or empty description becomes
            // "#snapster #snapsterapp".
            final String buildDescription() {
                String description = publicView.getDescription();
                if (TextUtils.isEmpty(description)) description = "";

                if (!description.contains("#snapster")) {
                    if (description.length() > 0 && !description.endsWith(" ")) description += " ";
                    description += "#snapster";
                }

                if (!description.contains("#snapsterapp")) {
                    if (description.length() > 0 && !description.endsWith(" ")) description += " ";
                    description += "#snapsterapp";
                }

                return description;
            }

            @Override
            public void onPostToVk() {
                // The wall post sends publicView's description without the hashtags from
                // buildDescription. prepareAndRun gets true here and for the message upload, and
                // false for the three share actions.
                PostActivity.this.prepareAndRun(new Runnable() {
                    @Override
                    public void run() {
                        UploadManager.postToWall(PostActivity.this.resultFile, publicView.getDescription(), publicView.isWallSelected(), publicView.isNoneSelected(), image.getUploadParams(), selectedPlace);
                    }
                }, true);
            }

            @Override
            public void onDescriptionChanged(String description) {
                // Keeps the message tab's text in step; messageView's callback does the reverse,
                // so both views always hold the last edit.
                messageView.setDescription(description);
            }

            @Override
            public void onShareTwitter() {
                prepareAndRun(new Runnable() {
                    @Override
                    public void run() {
                        // The intent names a single package, so if startActivity throws, the
                        // exception is dropped and the user sees nothing.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_TEXT, buildDescription());
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(resultFile));
                        intent.setPackage("com.twitter.android");
                        try {
                            PostActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            // target app is not installed
                        }
                    }
                }, false);
            }

            @Override
            public void onShareInstagram() {
                prepareAndRun(new Runnable() {
                    final void shareToInstagram(File file) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_TEXT, buildDescription());
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        intent.setPackage("com.instagram.android");
                        try {
                            PostActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            // target app is not installed
                        }
                    }

                    @Override
                    public void run() {
                        // The square check uses the in-memory image, but the padded copy is
                        // decoded from resultFile.
                        if (image.getBitmap().getWidth() != image.getBitmap().getHeight()) {
                            // Progress is shown here and hidden on the UI thread in both the
                            // success path and the failure path below.
                            showProgress();

                            // non-square photos are centered on a white square canvas first
                            App.runInBackground(new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        // If decodeFile returns null, the next line throws a
                                        // NullPointerException, which the catch turns into just
                                        // hiding progress with nothing shared.
                                        Bitmap bitmap = BitmapFactory.decodeFile(resultFile.getAbsolutePath());
                                        int width = bitmap.getWidth();
                                        int height = bitmap.getHeight();

                                        Rect rect = new Rect(0, 0, width, height);
                                        Rect rect1 = new Rect();
                                        // rect1 is where the whole source lands on the square
                                        // canvas, centred along the short side. Example: 1200x800
                                        // gives a 1200x1200 canvas with rect1 (0,200,1200,1000);
                                        // 600x900 gives a 900x900 canvas with rect1
                                        // (150,0,750,900).
                                        if (bitmap.getWidth() > bitmap.getHeight()) {
                                            rect1.set(0, (width - height) / 2, width, width - (width - height) / 2);
                                        } else {
                                            rect1.set((height - width) / 2, 0, height - (height - width) / 2, height);
                                        }

                                        int maxS = Math.max(width, height);
                                        Bitmap s = Bitmap.createBitmap(maxS, maxS, Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas(s);
                                        // White fills the bands the source leaves uncovered, and
                                        // FILTER_BITMAP_FLAG smooths sampling while drawing.
                                        canvas.drawColor(Color.WHITE);
                                        canvas.drawBitmap(bitmap, rect, rect1, new Paint(Paint.FILTER_BITMAP_FLAG));

                                        // The padded bitmap is written to a temporary file because
                                        // the share intent carries a file URI rather than a
                                        // bitmap.
                                        final File file = FeatureToggles.saveToTempFile(s);

                                        // Hiding progress and starting the share activity must
                                        // happen back on the UI thread.
                                        App.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideProgress();
                                                shareToInstagram(file);
                                            }
                                        });

                                    } catch (Exception e) {
                                        App.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideProgress();
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            // An already square image is shared from resultFile without being
                            // copied.
                            shareToInstagram(resultFile);
                        }
                    }
                }, false);
            }

            @Override
            public void onShareFacebook() {
                prepareAndRun(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_TEXT, buildDescription());
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(resultFile));
                        intent.setPackage("com.facebook.katana");
                        try {
                            PostActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            // target app is not installed
                        }
                    }
                }, false);
            }
        });
        messageView.setCallback(new PostSubmitListener() {
            @Override
            public void onDescriptionChanged(String description) {
                publicView.setDescription(description);
            }

            @Override
            public void onScheduledPost(final String message, final int seconds, final ArrayList<Integer> users) {
                prepareAndRun(new Runnable() {
                    @Override
                    public void run() {
                        // Sends the result file with the description, recipients and delay read
                        // from messageView at the moment the runnable executes.
                        UploadManager.sendMessage(resultFile, messageView.getDescription(), messageView.getSelectedUsers(), messageView.getTimeInSeconds(), image.getUploadParams(), selectedPlace);
                    }
                }, true);
            }
        });

        // Text shared into this activity overrides the saved description in both views.
        if (getIntent().hasExtra(Intent.EXTRA_TEXT)) {
            publicView.setDescription(getIntent().getStringExtra(Intent.EXTRA_TEXT));
            messageView.setDescription(getIntent().getStringExtra(Intent.EXTRA_TEXT));
        }

        // Runs last, once both views, their callbacks and the pager exist.
        startProcessing();
    }
}
