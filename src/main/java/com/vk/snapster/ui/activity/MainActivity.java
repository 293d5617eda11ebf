/*
 * Hosts the app's screen stack after sign-in and is where pushes, links and other code open
 * screens. Static helpers build intents that carry a screen class name, its arguments, a tab index
 * and a push type. onNewIntent decodes those extras to clear push counters, reload an open chat,
 * push a new screen or pick a tab. The activity registers itself with App in onResume and clears
 * itself in onPause and onDestroy, so the static openScreen methods reach it only while it is in
 * the foreground. An unauthorized launch is forwarded to AuthActivity.
 */
package com.vk.snapster.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.vk.api.Api;
import com.vk.api.ApiRequest;
import com.vk.libraries.events.EventDispatcher;
import com.vk.libraries.screen.Screen;
import com.vk.libraries.screen.ScreenActivity;
import com.vk.libraries.screen.ScreenContainer;
import com.vk.libraries.upload.manager.UploadListener;
import com.vk.libraries.upload.manager.UploadManager;
import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.AppLog;
import com.vk.snapster.android.core.AppSession;
import com.vk.snapster.android.core.CoreEvents;
import com.vk.snapster.android.core.ForegroundTracker;
import com.vk.snapster.android.core.prefs.Preferences;
import com.vk.snapster.controller.SessionController;
import com.vk.snapster.gcm.PushRegistration;
import com.vk.snapster.ui.callbacks.ActivityResultHub;
import com.vk.snapster.ui.screens.ChatScreen;
import com.vk.snapster.ui.screens.MainTabsScreen;

import ru.pelraro.android.mytracker.MyTracker;

public class MainActivity extends ScreenActivity {

    FrameLayout uploadContainer;
    FrameLayout innerUploadContainer;
    View whiteView;
    View checkmarkView;


    private final long animationDuration = 200;
    final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Checked by showUploadContainer; while it is true, visibility changes are dropped rather than
     * queued.
     */
    boolean paused;

    /**
     * Opens on tab 0 and carries no push type, so onNewIntent makes no counter request for it.
     */
    public static Intent createScreenIntent(Class scrCls, Bundle screenArguments) {
        return buildScreenIntent(scrCls, screenArguments, 0);
    }

    /**
     * Always opens tab 0; pushType is stored so onNewIntent clears the matching counter section.
     */
    public static Intent createScreenIntent(Class scrCls, Bundle screenArguments, int pushType) {
        return createPushIntent(scrCls, screenArguments, pushType, 0);
    }

    public static Intent createPushIntent(Class scrCls, Bundle screenArguments, int pushType, int openTab) {
        final Intent intent = buildScreenIntent(scrCls, screenArguments, openTab);
        intent.putExtra("INTENT_PUSH_TYPE", pushType);
        return intent;
    }

    /**
     * Registered with UploadManager in onCreate, and only for authorized sessions.
     */
    final UploadListener uploadListener = new MainUploadListener(this);

    /**
     * Called on every authorized onCreate, so each time the activity is recreated it reports a
     * login event and a visitor hit again.
     */
    private void trackLogin() {
        MyTracker.trackLoginEvent();
        Api.request("stats.trackVisitor").execute();
    }

    /**
     * Posts MAIN_SCREEN_OPENED before launching. NEW_TASK lets a non-activity context start the
     * activity, and CLEAR_TASK removes everything below it so MainActivity becomes the root of the
     * task.
     */
    public static void start(Context context) {
        EventDispatcher.getInstance().post(CoreEvents.MAIN_SCREEN_OPENED);

        final Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Start values are set before the views are made visible, so they never flash at full opacity.
     * With a 500 ms delay and a 300 ms duration, the checkmark and white overlay reach full
     * opacity 800 ms after the call; CheckmarkAnimationListener receives afterAnimation.
     */
    private void animateIn(Runnable afterAnimation) {
        checkmarkView.setAlpha(0);
        checkmarkView.setScaleY(0.6f);
        checkmarkView.setScaleX(0.6f);
        whiteView.setAlpha(0);
        whiteView.setVisibility(View.VISIBLE);
        checkmarkView.setVisibility(View.VISIBLE);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(checkmarkView, "alpha", new float[]{0, 1f}),
                ObjectAnimator.ofFloat(checkmarkView, "scaleX", new float[]{0.6f, 1f}),
                ObjectAnimator.ofFloat(checkmarkView, "scaleY", new float[]{0.6f, 1f}),
                ObjectAnimator.ofFloat(whiteView, "alpha", new float[]{0f, 1f})
        );
        set.setDuration(300);
        set.addListener(new CheckmarkAnimationListener(this, afterAnimation));
        set.setStartDelay(500);
        set.start();
    }

    /**
     * Wrapped in runOnUiThread so it may be called off the main thread; when already on the main
     * thread, the runnable runs at once.
     */
    private void showUploadContainer(final boolean show) {
        if (!paused) {
            runOnUiThread(new UploadContainerVisibilityRunnable(this, show));
        }
    }

    /**
     * Uses the application context, so no activity is needed to build it. A null scrCls gives an
     * intent carrying only the tab, which onNewIntent handles as the initial tabs screen or a tab
     * switch.
     */
    public static Intent buildScreenIntent(Class scrCls, Bundle screenArguments, int openTab) {
        final Intent intent = new Intent(App.getContext(), MainActivity.class);
        if (scrCls != null) {
            intent.putExtra("INTENT_SCREEN_CLASS", scrCls.getName());
            intent.putExtra("INTENT_SCREEN_ARGUMENTS", screenArguments);
        }
        intent.putExtra("INTENT_OPEN_TAB", openTab);
        return intent;
    }

    private void initViews() {
        setContentView(R.layout.activity_main);
        screenContainer = (ScreenContainer) findViewById(R.id.screen_container);
        uploadContainer = (FrameLayout) findViewById(R.id.fl_upload_container);
        innerUploadContainer = (FrameLayout) findViewById(R.id.fl_inner_upload_container);
        whiteView = findViewById(R.id.view_white);
        checkmarkView = findViewById(R.id.ll_checkmark);
        // Hidden until an upload makes it visible.
        uploadContainer.setVisibility(View.GONE);
        uploadContainer.setOnClickListener(new UploadContainerClickListener(this));
    }

    /**
     * Does nothing when no instance is registered, that is, while the activity is paused or gone.
     */
    public static void openScreen(Screen screen) {
        final MainActivity instance = App.getMainActivity();
        if (instance != null) {
            instance.showScreen(screen);
        }
    }

    /**
     * Unlike the Screen overload, this one falls back to launching MainActivity with an intent
     * when no instance is registered, so the screen is opened by onCreate or onNewIntent. The
     * class needs a public no-argument constructor; failures from reflection, from the cast or
     * from startActivity are logged and swallowed.
     */
    public static void openScreen(Class screenClass, Bundle arguments) {
        final MainActivity instance = App.getMainActivity();
        if (instance != null) {
            try {
                Screen screen = (Screen) screenClass.newInstance();
                screen.setArguments(arguments);
                instance.showScreen(screen);
            } catch (Exception ex) {
                AppLog.error(ex);
            }
        } else {
            try {
                App.getContext().startActivity(createScreenIntent(screenClass, arguments));
            } catch (Exception ex) {
                AppLog.error(ex);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // While ActivityResultHub holds a listener, that listener receives every result and the
        // superclass method is not called.
        if (ActivityResultHub.listener != null) {
            ActivityResultHub.listener.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @TargetApi(VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        getWindow().setBackgroundDrawableResource(R.drawable.transparent);
        // initViews runs before this check, so screenContainer exists even on the path that
        // finishes at once.
        if (!AppSession.getInstance().isAuthorized()) {
            startActivity(new Intent(getApplicationContext(), AuthActivity.class));
            finish();
        } else {
            App.getInstance().statistics.setUserId(String.valueOf(AppSession.getInstance().getUserId()));
            PushRegistration.register();
            SessionController.onSessionStarted();
            UploadManager.addListener(uploadListener);
            App.runDelayed(new StartupTask(this), 300);
            // Sends the launching intent through the same routing as later intents, so a cold
            // start from a push or link opens the requested screen.
            onNewIntent(getIntent());
            trackLogin();

            // One-time migration. The flag is written with commit(), which writes synchronously,
            // so the migration is not repeated on later launches.
            if (!Preferences.getInstance().getBoolean("PUSH_SETTINGS_V2_READY_rev2")) {
                Preferences.getInstance().migratePushSettings();
                Preferences.getInstance().edit().putBoolean("PUSH_SETTINGS_V2_READY_rev2", true).commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearMainActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Counters are cleared only for authorized sessions. Push types 0, 1 and 2 map to likes,
        // comments and followers; any other type sends the request without a sections parameter.
        if (intent.hasExtra("INTENT_PUSH_TYPE")) {
            if (AppSession.getInstance().isAuthorized()) {
                int pushType = intent.getIntExtra("INTENT_PUSH_TYPE", 0);
                ApiRequest req = Api.request("chronicle.clearCounters");

                if (pushType == 0) {
                    req.param("sections", "likes");
                } else if (pushType == 1) {
                    req.param("sections", "comments");
                } else if (pushType == 2) {
                    req.param("sections", "followers");
                }

                req.execute();
            }
        }
        if (intent.hasExtra("INTENT_SCREEN_CLASS")) {
            Screen scr = screenContainer.getCurrentScreen();
            // If the request is for the chat already on top, for example room_id 42 while the open
            // chat's room is 42, that chat is reloaded instead of a duplicate being stacked, and
            // the method returns.
            if (scr != null && scr instanceof ChatScreen &&
                    ChatScreen.class.getName().equals(intent.getStringExtra("INTENT_SCREEN_CLASS"))) {
                Bundle arguments = intent.getBundleExtra("INTENT_SCREEN_ARGUMENTS");
                if (arguments != null && arguments.getInt("room_id", 0) == ((ChatScreen) scr).getRoomId()) {
                    ((ChatScreen) scr).reload();
                    return;
                }
            }
            try {
                // Passing false as the initialize argument loads the class without running its
                // static initializers. asSubclass throws for a class that is not a Screen, and
                // that or any construction failure finishes the activity.
                Class<? extends Screen> screenClass = Class.forName(intent.getStringExtra("INTENT_SCREEN_CLASS"), false, getClassLoader()).asSubclass(Screen.class);
                Screen screen = screenClass.newInstance();
                screen.setArguments(intent.getBundleExtra("INTENT_SCREEN_ARGUMENTS"));
                showScreen(screen);
                new ScreenOpenedTask(this).runAfter(300L);

            } catch (Exception e) {
                finish();
            }
        } else if (intent.hasExtra("SECRET_MESSAGE_OWNER_ID") && intent.getIntExtra("SECRET_MESSAGE_OWNER_ID", 0) > 0) {
            try {
                Screen screen = ChatScreen.class.newInstance();
                screen.setArguments(ChatScreen.createArguments(intent.getIntExtra("SECRET_MESSAGE_OWNER_ID", 0)));
                showScreen(screen);
                new ChatOpenedTask(this).runAfter(300L);
            } catch (Exception e) {
                finish();
            }
        } else {
            // An empty stack always gets the tabs screen, on tab 0 by default. A non-empty stack
            // switches tabs only when the tabs screen is on top, so a tab-only intent does nothing
            // while another screen is open.
            if (screenContainer.getStackSize() == 0) {
                MainTabsScreen scr = new MainTabsScreen();
                scr.setArguments(MainTabsScreen.createArguments(intent.getIntExtra("INTENT_OPEN_TAB", 0)));
                showScreen(scr);
            } else if (intent.hasExtra("INTENT_OPEN_TAB")) {
                Screen scr = screenContainer.getCurrentScreen();
                if (scr != null && scr instanceof MainTabsScreen) {
                    ((MainTabsScreen) scr).selectTab(intent.getIntExtra("INTENT_OPEN_TAB", 0), true);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing here means the static openScreen helpers stop reaching this instance as soon as
        // it leaves the foreground.
        ForegroundTracker.clearActivity();
        App.clearMainActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ForegroundTracker.setActivity(this);
        App.setMainActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Exceptions thrown while saving state are discarded, so this method never passes a
        // failure on.
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
        }
    }
}
