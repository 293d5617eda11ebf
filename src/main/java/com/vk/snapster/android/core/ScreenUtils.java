/*
 * Gives screen and GPU measurements. getMaxTextureSize builds a throwaway offscreen EGL context
 * once to read the GL texture limit, and raises the result to at least 2048. The dp and sp
 * converters use App's display metrics and return 0 before App.onCreate has run. The screen-size
 * helpers read the default display's metrics, and getCappedMinScreenSize limits the short side to
 * 1080 unless the "pref_super_hd" preference is on.
 */
package com.vk.snapster.android.core;

import android.content.Context;
import android.opengl.GLES10;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import com.vk.snapster.android.core.prefs.PreferenceStore;

public class ScreenUtils {

	/**
	 * A value of -1 means no probe has run yet.
	 */
	private static int maxTextureSize = -1;
	private static int cachedValue = -1;

	public static int getMaxTextureSize() {
		// The probe runs only while the value is negative. Because the floor below then sets it to
		// at least 2048, the probe runs at most once, even if it failed.
		if (maxTextureSize < 0) {
			try {
				EGL10 egl10 = (EGL10) EGLContext.getEGL();
				EGLDisplay display = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
				egl10.eglInitialize(display, new int[2]);
				int[] attrib_list = { 12351, 12430, 12329, 0, 12339, 1, EGL10.EGL_NONE };
				int[] num_config = new int[1];
				EGLConfig[] configs = new EGLConfig[1];
				// Only one config is asked for, and configs[0] is used below.
				egl10.eglChooseConfig(display, attrib_list, configs, 1, num_config);
				if (num_config[0] == 0) {
					// no matching config: the calls below fail and the default is used
				}
				EGLConfig config = configs[0];
				// An offscreen pbuffer surface and a context let the GL query run without any view
				// on screen.
				EGLSurface surface = egl10.eglCreatePbufferSurface(display, config, new int[] { 12375, 64, 12374, 64,
						EGL10.EGL_NONE });
				EGLContext context = egl10.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, new int[] { 12440,
						1, EGL10.EGL_NONE });
				egl10.eglMakeCurrent(display, surface, surface, context);
				int[] maxSize = new int[1];
				// The query reads the limit of the context that was made current above.
				GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
				// The context is released and the display terminated before the value is stored,
				// so no EGL objects are left over when the probe succeeds.
				egl10.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
				egl10.eglDestroySurface(display, surface);
				egl10.eglDestroyContext(display, context);
				egl10.eglTerminate(display);
				// Any throwable before this line leaves the value at -1, and the floor below then
				// turns it into 2048.
				maxTextureSize = maxSize[0];
			} catch (Throwable e) {
				// throw away (a missing GL driver included), we'll return default value
			}
		}
		// A failed probe (-1) or a small reported limit becomes 2048, and a probe result of 4096
		// is kept as it is.
		if (maxTextureSize < 2048) {
			maxTextureSize = 2048;
		}

		return maxTextureSize;
	}

	public static int dpToPx(float dp) {
		final Context appContext = App.getAppContext();
		if (appContext != null) {
			DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
			// Adding 0.5 before truncating rounds to the nearest pixel. For example, 5 dp at
			// density 2.625 gives 13.125 + 0.5, which truncates to 13.
			return (int) ((dp * displayMetrics.density) + 0.5f);
		}
		// A class that calls this during static initialisation before App.onCreate gets 0;
		// LongPressTouchListener's touchSlop is one example.
		return 0;
	}

	public static int dpToPx(int dp) {
		return dpToPx((float) dp);
	}

	public static int spToPx(float sp) {
		final Context appContext = App.getAppContext();
		if (appContext == null) {
			return 0;
		}
		// scaledDensity includes the user's font-size setting, so the same sp value can give a
		// different pixel count than dpToPx does.
		final float scale = appContext.getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * scale + 0.5f);
	}

	public static int spToPx(int sp) {
		return spToPx((float) sp);
	}

	public static DisplayMetrics getDisplayMetrics() {
		// Unlike the converters, this has no null check: calling it before App.onCreate throws
		// NullPointerException.
		WindowManager wm = (WindowManager) App.getAppContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	public static int getMinScreenSize() {
		return Math.min(getDisplayMetrics().widthPixels, getDisplayMetrics().heightPixels);
	}

	public static int getShortestScreenSide() {
		return getMinScreenSize();
	}

	public static int getMaxScreenSize() {
		return Math.max(getDisplayMetrics().widthPixels, getDisplayMetrics().heightPixels);
	}

	public static int getCappedMinScreenSize() {
		int result = getMinScreenSize();
		// For example, a 1440×2560 screen gives 1080 unless "pref_super_hd" is true, in which case
		// it gives 1440. Screens whose short side is 1080 or less are returned unchanged.
		if (result > 1080 && !PreferenceStore.getInstance().getBooleanOrFalse("pref_super_hd")) {
			return Math.min(1080, result);
		}
		return result;
	}
}
