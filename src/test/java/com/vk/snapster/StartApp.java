package com.vk.snapster;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vk.libraries.navigation.ScreenContainer;
import com.vk.snapster.android.core.prefs.PreferenceStore;
import com.vk.snapster.ui.editor.ImageEditorFragment;
import com.vk.standin.ApiServer;
import com.vk.standin.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: {@code mvn -B test -Dtest=StartApp}. Starts the app from the
 * manifest's launcher as a user would (a signed-in user, a gallery with two photos), walks
 * splash, picker and editor, and writes a screenshot of each screen reached to target/screens/.
 * Not part of the test suite (the name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static final File OUT = new File("target/screens");

    @Test
    public void run() throws Exception {
        // The API stand-in answers the preset sync that the picker starts.
        try (ApiServer server = StandIn.start(0)) {
            walk();
        }
    }

    private void walk() throws Exception {
        GalleryPhotos.install();
        // A signed-in user who has not seen the splash yet.
        PreferenceStore.getInstance().edit().putString("account_access_token", "token").commit();
        Application app = RuntimeEnvironment.getApplication();

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, launcher.activityInfo.name);
        Activity splash = start(main);
        shot(splash, "splash");

        // The user taps "open the editor" and allows access to the photos.
        splash.findViewById(R.id.splash_editor_text_view).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity picker = start(shadowOf(splash).getNextStartedActivity());
        RecyclerView strip = picker.findViewById(R.id.rv_previews);
        for (int i = 0; i < 200 && strip.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(20);
            settle();
        }
        waitForImages();
        shot(picker, "picker");

        // The first photo is selected; the user continues to the editor.
        picker.findViewById(R.id.button_apply).performClick();
        waitForImages();
        Object top = ReflectionHelpers.<ScreenContainer>getField(picker, "container").getCurrentScreen();
        if (top instanceof ImageEditorFragment) {
            shot(picker, "editor");
        } else {
            System.out.println("editor not reached; top screen: " + top);
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The image loader decodes on its own threads; gives it a moment of real time. */
    private static void waitForImages() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            settle();
        }
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        assertTrue(OUT.isDirectory() || OUT.mkdirs());
        File file = new File(OUT, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen reached: " + name + " -> " + file.getAbsolutePath());
    }
}
