/*
 * Wraps android.util.Log with a per-logger tag and minimum level taken from the class's LogConfig
 * annotation. getLog fixes both when the logger is built. Each output method forwards only when
 * the stored level value is at most that method's level value.
 */
package ru.pelraro.util.log;

public class Log {
	private static final String DBG_TAG_DEFAULT = "MailApplication";

	/**
	 * Read only inside getLog, so changing it through setDebugAll affects loggers created
	 * afterwards, not existing ones.
	 */
	private static boolean DBG_ALL = true;

	private final String mName;
	private final int mLevel;

	private Log(String tag, int level) {
		mName = tag;
		mLevel = level;
	}

	public static final Log getLog(final Class<?> cls) {
		final LogConfig config = cls.getAnnotation(LogConfig.class);

		int level = Level.ALL.value;
		String tag;

		// With debugging off, every logger gets the OFF level; otherwise an annotated class uses
		// its own level and other classes get ALL.
		if (DBG_ALL) {
			level = (config != null) ? config.logLevel().value : level;
		} else {
			level = Level.OFF.value;
		}

		// Classes without the annotation share the default tag.
		tag = (config == null) ? DBG_TAG_DEFAULT : config.logTag();

		return new Log(tag, level);
	}

	public static void setDebugAll(final boolean state) {
		DBG_ALL = state;
	}

	public void d(final String msg) {
		if (mLevel <= Level.D.value) {
			android.util.Log.d(mName, msg);
		}
	}

	public void d(final String msg, final Throwable tr) {
		if (mLevel <= Level.D.value) {
			android.util.Log.d(mName, msg, tr);
		}
	}

	public void e(final String msg) {
		if (mLevel <= Level.E.value) {
			android.util.Log.e(mName, msg);
		}
	}

	public void e(final String msg, final Throwable tr) {
		if (mLevel <= Level.E.value) {
			android.util.Log.e(mName, msg, tr);
		}
	}

	public void i(final String msg) {
		if (mLevel <= Level.I.value) {
			android.util.Log.i(mName, msg);
		}
	}

	public void i(final String msg, final Throwable tr) {
		if (mLevel <= Level.I.value) {
			android.util.Log.i(mName, msg, tr);
		}
	}

	public void v(final String msg) {
		if (mLevel <= Level.V.value) {
			android.util.Log.v(mName, msg);
		}
	}

	public void v(final String msg, final Throwable tr) {
		if (mLevel <= Level.V.value) {
			android.util.Log.v(mName, msg, tr);
		}
	}

	public void w(final String msg) {
		if (mLevel <= Level.W.value) {
			android.util.Log.w(mName, msg);
		}
	}

	public void w(final String msg, final Throwable tr) {
		if (mLevel <= Level.W.value) {
			android.util.Log.w(mName, msg, tr);
		}
	}
}
