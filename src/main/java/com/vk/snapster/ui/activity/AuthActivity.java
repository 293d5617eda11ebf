/*
 * Shows a five-page swipeable intro whose last page holds the log-in and sign-up buttons, and
 * sends the user on to the login, sign-up or transient auth screens. onCreate builds all five
 * pages up front and wires them to the pager, a page indicator and a next button. Login and
 * sign-up are started for a result. onActivityResult reads their result codes to reopen login with
 * a prefilled phone or to switch to sign-up, so the user can move between the two without coming
 * back here. MyTracker is told about each start and stop.
 */
package com.vk.snapster.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.vk.snapster.R;
import com.vk.snapster.android.core.DensityUtils;
import com.vk.snapster.controller.AuthController;
import com.vk.snapster.ui.view.ExplorePageIndicator;
import com.vk.snapster.ui.view.VkViewPager;

import ru.pelraro.android.mytracker.MyTracker;

public class AuthActivity extends BaseActivity {
    VkViewPager viewPager;
    View introFirstView;
    View introSecondView;
    View introThirdView;
    View introFourthView;
    View introFinalView;
    View nextButton;
    private View loginButton;
    private TextView signupButton;

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    private View createFirstIntroView() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View v = inflater.inflate(R.layout.layout_intro_first, null);
        ((ImageView) v.findViewById(R.id.iv_bg)).setImageResource(R.drawable.intro_1);
        return v;
    }

    /**
     * title and subtitle are string resource ids, not text; setText(int) resolves them, so passing
     * a literal number that is not a resource id fails at runtime.
     */
    private View createIntroView(int resBgId, int title, int subtitle) {
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View v = inflater.inflate(R.layout.layout_intro, null);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvSubtitle = (TextView) v.findViewById(R.id.tv_subtitle);
        tvTitle.setText(title);
        tvSubtitle.setText(subtitle);
        ((ImageView) v.findViewById(R.id.iv_bg)).setImageResource(resBgId);
        return v;
    }

    /**
     * A null or empty login starts LoginActivity without the extra, so its field stays blank;
     * otherwise LoginActivity prefills the login field from it. Request code 0 is also used for
     * sign-up, which is why onActivityResult branches on the result code alone.
     */
    private void startLogin(String login) {
        Intent intent = new Intent(this, LoginActivity.class);
        if (!TextUtils.isEmpty(login)) {
            intent.putExtra("login", login);
        }
        startActivityForResult(intent, 0);
    }

    /**
     * Stores the two buttons in fields. A tap on log-in first asks for GET_ACCOUNTS, while a long
     * press skips the permission request and opens LoginActivity directly.
     */
    private View createFinalIntroView() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View v = inflater.inflate(R.layout.layout_intro_final, null);

        loginButton = v.findViewById(R.id.auth_login_btn);

        loginButton.setOnClickListener(this::requestAccountsPermission);

        loginButton.setOnLongClickListener(this::onLoginLongClick);

        signupButton = (TextView) v.findViewById(R.id.auth_signup_btn);
        signupButton.setOnClickListener(this::openSignupScreen);

        ((ImageView) v.findViewById(R.id.iv_bg)).setImageResource(R.drawable.intro_5);
        return v;
    }

    void openSignupScreen(View v) {
        startActivityForResult(new Intent(this, SignupActivity.class), 0);
    }

    /**
     * Runs once the permission request resolves. The branch depends only on
     * AuthController.isTransientAuthAvailable(), so granting or denying leads to the same screen.
     * When transient auth is available it is opened with login_via_vk set and not for a result;
     * otherwise the manual login screen opens.
     */
    void handleAuthCheck(Boolean success) {
        if (AuthController.isTransientAuthAvailable()) {
            Intent i = new Intent(this, TransientAuthActivity.class);
            i.putExtra("login_via_vk", true);
            startActivity(i);
        } else {
            startLogin(null);
        }
    }

    boolean onLoginLongClick(View v) {
        startLogin(null);
        return true;
    }

    /**
     * RxPermissions emits the grant result as a Boolean, which is handed to handleAuthCheck.
     */
    void requestAccountsPermission(View v) {
        RxPermissions.getInstance(this).request(new String[]{"android.permission.GET_ACCOUNTS"}).subscribe(this::handleAuthCheck);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes sent back by the login and signup screens
        if ((resultCode == 666888)) {
            // A missing result intent or an empty phone extra falls back to a blank login screen.
            if (data == null || TextUtils.isEmpty(data.getStringExtra("phone"))) {
                startLogin(null);
            } else {
                startLogin(data.getStringExtra("phone"));
            }
        } else if ((resultCode == 777888)) {
            // Started for a result again, so sign-up's own result codes also come back to this
            // method.
            startActivityForResult(new Intent(this, SignupActivity.class), 0);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this call precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        introFirstView = createFirstIntroView();
        introSecondView = createIntroView(R.drawable.intro_2, R.string.intro_title2, R.string.intro_subtitle2);
        introThirdView = createIntroView(R.drawable.intro_3, R.string.intro_title3, R.string.intro_subtitle3);
        introFourthView = createIntroView(R.drawable.intro_4, R.string.intro_title4, R.string.intro_subtitle4);
        introFinalView = createFinalIntroView();
        viewPager = (VkViewPager) findViewById(R.id.view_pager);
        // A limit of 10 is larger than the five pages, so the pager keeps every intro page
        // attached instead of recreating pages while swiping.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setAdapter(new IntroPagerAdapter(this));
        viewPager.setPageMargin(DensityUtils.dpToPx(10));

        ExplorePageIndicator pagerIndicator = (ExplorePageIndicator) findViewById(R.id.pager_indicator);
        // Matches the five views built above; change it together with the number of pages.
        pagerIndicator.setRealCount(5);
        viewPager.addOnPageChangeListener(pagerIndicator);


        nextButton = findViewById(R.id.tv_next);
        nextButton.setOnClickListener(new NextPageClickListener(this));

        viewPager.addOnPageChangeListener(new IntroPageChangeListener(this));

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
