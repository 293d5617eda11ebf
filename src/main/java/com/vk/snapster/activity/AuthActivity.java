/*
 * Runs the intro pager shown before sign-in. As the user swipes through four pages, each scroll
 * callback recolors four pill indicators and fades and slides four text blocks, so the current and
 * next page cross-fade. The login and signup buttons start LoginActivity or SignupActivity for a
 * result, and their result codes can send the user from one of those screens to the other. While
 * resumed, the activity registers itself with ActivityHolder, and it reports start and stop to
 * MyTracker.
 */
package com.vk.snapster.activity;

import android.accounts.AccountAuthenticatorActivity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vk.snapster.R;
import com.vk.snapster.e.ColorUtils;
import com.vk.snapster.e.WindowUtils;
import com.vk.snapster.main.ActivityHolder;
import com.vk.snapster.main.DensityUtils;
import com.vk.snapster.view.PagePillIndicator;
import com.vk.snapster.view.VkViewPager;

import ru.pelraro.android.mytracker.MyTracker;

public class AuthActivity extends AccountAuthenticatorActivity {

	private VkViewPager viewPager;
	private View loginButton;
	private TextView signupButton;
	LinearLayout bottomContainer;
	private PagePillIndicator pillIndicator1, pillIndicator2, pillIndicator3, pillIndicator4;
	private View textBlock1, textBlock2, textBlock3, textBlock4;
	/**
	 * Both colors share the same RGB and differ only in alpha (0x4C against 0xFF), so blending
	 * between them fades a pill from dim to fully opaque.
	 */
	private final int colorStart = 0x4C5DB6E6;
	private final int colorEnd = 0xFF5DB6E6;
	protected final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Page indices run 0..3. Blocks before activePage are hidden. The active block fades out and
	 * shifts left by up to 50dp as pageOffset goes from 0 to 1, while the next block fades in from
	 * 50dp to the right. For example, with activePage 1 and offset 0.25, block 2 gets alpha 0.75
	 * at -12.5dp and block 3 gets alpha 0.25 at 37.5dp.
	 */
	private void animatePages(int activePage, float pageOffset) {
		for (int i = 0; i < activePage; i++) {
			setTextAlpha(i, 0f);
		}

		int margin = DensityUtils.dpToPx(50);
		setTextAlpha(activePage, 1f - pageOffset);
		setTextTranslationX(activePage, -margin * pageOffset);
		// The last page (3) has no following block to fade in.
		if (activePage < 3) {
			setTextAlpha(activePage + 1, pageOffset);
			setTextTranslationX(activePage + 1, margin * (1f - pageOffset));
		}
		// Blocks two or more pages ahead stay hidden. For activePage 2 or 3 there are no such
		// blocks.
		if (activePage < 2) {
			for (int i = activePage + 2; i < 4; i++) {
				setTextAlpha(i, 0f);
			}
		}
	}

	/**
	 * Maps indices 0..3 to the four pills. Any other index is ignored.
	 */
	private void setPillColor(int num, int color) {
		if (num == 0) {
			pillIndicator1.setColor(color);
		} else if (num == 1) {
			pillIndicator2.setColor(color);
		} else if (num == 2) {
			pillIndicator3.setColor(color);
		} else if (num == 3) {
			pillIndicator4.setColor(color);
		}
	}

	/**
	 * The login field is prefilled through the "login" extra only for a non-empty phone. Signup
	 * uses the same request code 0, so onActivityResult tells outcomes apart by resultCode alone.
	 */
	final void startLogin(String phone) {
		Intent intent = new Intent(this, LoginActivity.class);
		if (!TextUtils.isEmpty(phone)) {
			intent.putExtra("login", phone);
		}
		startActivityForResult(intent, 0);
	}

	private void setTextAlpha(int num, float alpha) {
		if (num == 0) {
			textBlock1.setAlpha(alpha);
		} else if (num == 1) {
			textBlock2.setAlpha(alpha);
		} else if (num == 2) {
			textBlock3.setAlpha(alpha);
		} else if (num == 3) {
			textBlock4.setAlpha(alpha);
		}
	}

	private void setTextTranslationX(int num, float x) {
		if (num == 0) {
			textBlock1.setTranslationX(x);
		} else if (num == 1) {
			textBlock2.setTranslationX(x);
		} else if (num == 2) {
			textBlock3.setTranslationX(x);
		} else if (num == 3) {
			textBlock4.setTranslationX(x);
		}
	}

	/**
	 * Splits the work the same way animatePages does. At offset 0 the active pill gets blend
	 * weight 1 and the next pill 0, and the two weights swap as the offset reaches 1. All other
	 * pills keep colorStart.
	 */
	final void updatePillColors(int activePage, float pageOffset) {
		for (int i = 0; i < activePage; i++) {
			setPillColor(i, colorStart);
		}
		setPillColor(activePage, ColorUtils.blend(colorStart, colorEnd, 1 - pageOffset));
		if (activePage < 3) {
			setPillColor(activePage + 1, ColorUtils.blend(colorStart, colorEnd, pageOffset));
		}
		if (activePage < 2) {
			for (int i = activePage + 2; i < 4; i++) {
				setPillColor(i, colorStart);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 666888 asks to open the login screen, 777888 the signup screen
		if (resultCode == 666888) {
			// The phone is forwarded only when the result carries a non-empty one. Otherwise the
			// login screen opens empty.
			if (data != null && !TextUtils.isEmpty(data.getStringExtra("phone"))) {
				startLogin(data.getStringExtra("phone"));
			} else {
				startLogin(null);
			}
		} else if (resultCode == 777888) {
			Intent intent = new Intent(this, SignupActivity.class);
			startActivityForResult(intent, 0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Makes the window background fully transparent (color 0).
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(R.layout.activity_auth);

		WindowUtils.setStatusBarColor(getWindow(), 0xFF4DA6D6);
		bottomContainer = (LinearLayout) findViewById(R.id.ll_bottom_container);

		((FrameLayout.LayoutParams) bottomContainer.getLayoutParams())
				.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.auth_buttons_panel));
		pillIndicator1 = (PagePillIndicator) findViewById(R.id.pill1);
		pillIndicator2 = (PagePillIndicator) findViewById(R.id.pill2);
		pillIndicator3 = (PagePillIndicator) findViewById(R.id.pill3);
		pillIndicator4 = (PagePillIndicator) findViewById(R.id.pill4);

		// Sets the first page's pill state before any scroll event arrives. This call must follow
		// the pill lookups, because setPillColor dereferences those fields.
		updatePillColors(0, 0f);

		textBlock1 = findViewById(R.id.ll_text1);
		textBlock2 = findViewById(R.id.ll_text2);
		textBlock3 = findViewById(R.id.ll_text3);
		textBlock4 = findViewById(R.id.ll_text4);
		// Likewise shows only the first text block at rest, which requires the four blocks to be
		// looked up first.
		animatePages(0, 0f);

		viewPager = (VkViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(new AuthPagerAdapter(this));
		loginButton = findViewById(R.id.auth_login_btn);
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLogin(null);
			}
		});
		signupButton = (TextView) findViewById(R.id.auth_signup_btn);
		signupButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AuthActivity.this, SignupActivity.class);
				startActivityForResult(intent, 0);
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// position is the left page and positionOffset its 0..1 progress toward the next
				// page. Both helpers consume this same pair.
				updatePillColors(position, positionOffset);
				animatePages(position, positionOffset);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Together with onResume, this keeps ActivityHolder pointing at this activity only between
		// resume and pause.
		ActivityHolder.clearActivity();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityHolder.setActivity(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		MyTracker.onStartActivity(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		MyTracker.onStopActivity(this);
	}
}
