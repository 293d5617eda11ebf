/*
 * Renders a send bar that the user can drag sideways to pick a number of seconds from 1 to 15. An
 * elastic horizontal scroll view holds a label, a divider and an icon cell, and reports drag
 * offsets through onScrollOffset and onScrollReleased. Both pass through updateTimer, which tints
 * the bar, slides a seconds label in from the right and stores selectedSeconds. A release with a
 * non-zero choice runs animateReturn, which passes selectedSeconds to the PullCallback after a
 * short delay; tapping the label sends 0 at once. An overlay view covers everything during the
 * animations and takes the taps.
 */
package com.vk.snapster.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vk.snapster.R;
import com.vk.snapster.main.App;
import com.vk.snapster.main.DensityUtils;
import com.vk.snapster.main.Fonts;

public class PullTimerButton extends FrameLayout implements HorizontalOverscrollListener {
    PullCallback callback;
    ElasticHorizontalScrollView scrollView;
    /**
     * Width in pixels of the icon cell and of the seconds label; it also marks where the seconds
     * range starts and sets the clamp limit.
     */
    final int timerWidth = DensityUtils.dp(60);
    private final int dividerWidth = DensityUtils.dp(0.5f);
    private LinearLayout container;
    private TextView sendText;
    private ImageView sendIcon;
    private TextView timerText;
    private View overlay;
    /**
     * Distance in pixels that animateCollapse moves the content before it releases the overscroll.
     */
    final int snapBackDistance = DensityUtils.dp(12);
    private boolean initialized = false;
    /**
     * Read by the scroll view's offsetContent; animateReturn sets it false so its overshoot can
     * move the content past the clamp limits.
     */
    boolean clampEnabled = true;
    /**
     * Stays 0 while the pull is shorter than timerWidth and is 1 to 15 beyond that; animateReturn
     * reads it when it finishes.
     */
    int selectedSeconds;
    private int selectedUsersCount = 0;

    public PullTimerButton(Context context) {
        super(context);
        initViews();
    }

    public PullTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PullTimerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Shifts from accent_pressed at 0 to accent at 1.
     */
    private int blendAccentColor(float percent) {
        return blendColors(getResources().getColor(R.color.accent_pressed), getResources().getColor(R.color.accent), percent);
    }

    /**
     * Each ARGB channel is blended on its own and the four results are packed back into one color.
     */
    private static int blendColors(int from, int to, float ratio) {
        return Color.argb(interpolate(Color.alpha(from), Color.alpha(to), ratio),
                interpolate(Color.red(from), Color.red(to), ratio),
                interpolate(Color.green(from), Color.green(to), ratio),
                interpolate(Color.blue(from), Color.blue(to), ratio));
    }

    /**
     * Linear step rounded to the nearest int: a=0, b=255 and proportion 0.5 give round(127.5)+0 =
     * 128.
     */
    private static int interpolate(int a, int b, float proportion) {
        return Math.round((b - a) * proportion) + a;
    }

    /**
     * Runs once per instance from the constructor body, after the field initializers have set
     * timerWidth and the other sizes.
     */
    private void initViews() {
        if (!initialized) {
            initialized = true;
            scrollView = new ElasticHorizontalScrollView(getContext()) {
                @Override
                protected void offsetContent(int offset) {
                    // While clamping, the content stays between its resting position and the timer area
                    int minScroll = -(getWidth() - timerWidth);
                    int result = contentView.getLeft() - offset;
                    if (clampEnabled) {
                        // With a 720-pixel-wide view and timerWidth 120, minScroll is -600; if the
                        // content left is -550 and offset is 100, result -650 is past the limit,
                        // so offset is cut to 50 and the content stops at exactly -600. A result
                        // above 0 is cut the same way so the content lands at 0.
                        if ((result < minScroll) || (result > 0)) {
                            if (result < minScroll) {
                                offset = contentView.getLeft() - minScroll;
                            } else if (result > 0) {
                                offset = contentView.getLeft() - 0;
                            }
                            super.offsetContent(offset);
                        } else {
                            super.offsetContent(offset);
                        }
                    } else {
                        super.offsetContent(offset);
                    }
                }
            };
            // Starts with the pressed tint; updateTimer switches it to accent once the offset
            // returns to 0.
            scrollView.setBackgroundResource(R.color.accent_pressed);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setVerticalScrollBarEnabled(false);
            scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
            scrollView.setFillViewport(true);
            // This view receives the drag offsets through the HorizontalOverscrollListener methods
            // below.
            scrollView.setOnScrollListener(this);
            addView(scrollView);
            container = new LinearLayout(getContext());
            container.setOrientation(LinearLayout.HORIZONTAL);
            scrollView.addView(container);
            sendText = new TextView(getContext());
            sendText.setAllCaps(true);
            sendText.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            sendText.setTextSize(16);
            sendText.setBackgroundResource(R.drawable.btn_message_share);
            sendText.setTextColor(0xffffffff);
            sendText.setPadding(timerWidth, 0, 0, 0);
            sendText.setTypeface(Fonts.getRobotoMedium());
            // Zero width with weight 1 gives the label all the width left after the divider and
            // the icon cell.
            container.addView(sendText, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            sendText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // A direct tap sends with 0 seconds and skips the pull animation.
                        callback.onSend(0);
                    }
                }
            });

            View divider = new View(getContext());
            divider.setBackgroundColor(0x33ffffff);
            container.addView(divider, new LinearLayout.LayoutParams(dividerWidth, LayoutParams.MATCH_PARENT));
            sendIcon = new ImageView(getContext());
            sendIcon.setImageResource(R.drawable.pt_send_mess_timer);
            sendIcon.setBackgroundResource(R.drawable.btn_message_share);
            // SRC_ATOP paints the icon white and keeps its shape.
            sendIcon.getDrawable().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_ATOP);
            container.addView(sendIcon, new LinearLayout.LayoutParams(timerWidth, LayoutParams.MATCH_PARENT));
            sendIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the icon only plays the short move in animateCollapse; it does not
                    // send.
                    animateCollapse();
                }
            });
            timerText = new TextView(getContext());
            timerText.setTypeface(Fonts.getRobotoMedium());
            timerText.setTextSize(16);
            timerText.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            timerText.setTextColor(0xffffffff);
            // Shifted right by its own width, so it starts beyond the right edge; updateTimer
            // slides it back in.
            timerText.setTranslationX(timerWidth);
            FrameLayout.LayoutParams timerParams = new FrameLayout.LayoutParams(timerWidth, LayoutParams.MATCH_PARENT);
            timerParams.gravity = Gravity.RIGHT;
            addView(timerText, timerParams);
            // Added last with FrameLayout's default full-size params, so it sits above the bar;
            // the empty click listener makes it clickable, and while it is visible it takes every
            // tap meant for the buttons below.
            overlay = new View(getContext());
            overlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            addView(overlay);
            hideOverlay();
            // Sets the first label text through the same path that later count changes use.
            setSelectedUsersCount(0);
        }
    }

    final void hideOverlay() {
        overlay.setVisibility(View.GONE);
    }

    /**
     * Returns true only when the offset is at least timerWidth, meaning one second or more was
     * picked; an offset of 0 restores the resting look instead.
     */
    private boolean updateTimer(int offset) {
        boolean result = false;
        if (offset == 0) {
            sendIcon.setBackgroundResource(R.drawable.btn_message_share);
            scrollView.setBackgroundResource(R.color.accent);
            timerText.setTranslationX(timerWidth);
        } else {
            float percent = (float) offset / (timerWidth);
            // percent is clamped to 0..1, so past timerWidth the color stays at accent.
            float sendPercent = Math.max(Math.min(percent, 1), 0);
            int color = blendAccentColor(sendPercent);
            sendIcon.setBackgroundColor(color);
            scrollView.setBackgroundColor(color);
            // The label slides in as the pull grows and is fully shown, at translation 0, once
            // offset reaches timerWidth.
            timerText.setTranslationX(Math.max(0, timerWidth - offset));
            if (offset < timerWidth) {
                selectedSeconds = 0;
            } else {
                // The pull beyond timerWidth maps linearly onto 1..15 across getWidth() minus two
                // timerWidths. With width 720 and timerWidth 120 the span is 480, so offset 120
                // gives 1, offset 360 gives 1+14*0.5 = 8 and offset 600 gives 15; the cast
                // truncates.
                selectedSeconds = (int) (1 + 14 * ((float) (offset - timerWidth) / (getWidth() - (timerWidth * 2))));
            }
            if (selectedSeconds == 0) {
                // Below timerWidth the label still reads one second, but result stays false, so a
                // release there does not send.
                timerText.setText(getResources().getString(R.string.d_sec, 1));
            } else {
                timerText.setText(getResources().getString(R.string.d_sec, selectedSeconds));
                result = true;
            }
        }
        return result;
    }

    private void showOverlay() {
        overlay.setVisibility(VISIBLE);
    }

    private void animateReturn() {
        final int from = 0;

        // Target of the animation: width 720, overscroll 300 and timerWidth 120 give to = -300.
        final int to = -(getWidth() - scrollView.getCurrentOverscroll() - timerWidth);
        // Clamping is turned off so the overshoot can carry the content past the clamp limits.
        clampEnabled = false;
        ValueAnimator anim = ObjectAnimator.ofInt(from, to);
        anim.setInterpolator(new OvershootInterpolator());
        anim.setDuration((long) 400);

        final ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
            int lastValue = from;

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (Integer) animator.getAnimatedValue();
                // offsetContent takes a relative shift, so each frame passes only the change since
                // the previous frame; over the whole animation these shifts add up to -to.
                scrollView.offsetContent(lastValue - value);
                lastValue = value;
                if (value == to) {
                }
            }
        };
        // Shown before the start, so taps are blocked while the content moves.
        showOverlay();
        anim.addUpdateListener(listener);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback runs 250 ms after the animation ends, with the selectedSeconds
                // stored by the last updateTimer call.
                App.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSend(selectedSeconds);
                        }
                    }
                }, 250);
            }
        });
        anim.start();
    }

    /**
     * Moves the content by snapBackDistance over 140 ms with the same per-frame delta scheme as
     * animateReturn, and keeps the pressed tint during the move.
     */
    public void animateCollapse() {
        final int from = 0;
        final int to = -snapBackDistance;
        ValueAnimator animator = ObjectAnimator.ofInt(from, to);
        animator.setDuration((long) 140);
        final ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
            int lastValue = from;

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (Integer) animator.getAnimatedValue();
                scrollView.offsetContent(lastValue - value);
                lastValue = value;
                // When the final value arrives, the scroll view releases its overscroll and the
                // overlay goes away, so taps work again.
                if (value == to) {
                    scrollView.releaseOverscroll();
                    hideOverlay();
                }
            }
        };
        showOverlay();
        scrollView.setBackgroundColor(getResources().getColor(R.color.accent_pressed));
        animator.addUpdateListener(listener);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Puts back the accent background after the move.
                scrollView.setBackgroundColor(getResources().getColor(R.color.accent));
            }
        });
        animator.start();
    }

    @Override
    public void onScrollOffset(int offset) {
        updateTimer(offset);
    }

    @Override
    public boolean onScrollReleased(int offset) {
        // Returns true only after starting animateReturn, which happens only when updateTimer
        // reports at least one second.
        boolean canShowPlayer = updateTimer(offset);
        if (canShowPlayer) {
            animateReturn();
        }
        return canShowPlayer;
    }

    public void setCallback(PullCallback callback) {
        this.callback = callback;
    }

    public void setSelectedUsersCount(int selectedUsersCount) {
        this.selectedUsersCount = selectedUsersCount;
        // Counts above 1 are added to the label, so 3 gives the send text plus " 3"; 0 and 1 show
        // the plain text.
        if (this.selectedUsersCount > 1) {
            sendText.setText(getResources().getString(R.string.send) + " " + selectedUsersCount);
        } else {
            sendText.setText(R.string.send);
        }
    }
}
