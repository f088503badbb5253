/*
 * One lazily built instance that callers reach through getInstance. Every switch returns a
 * constant false, so callers always take their false branch.
 */
package com.teltenor.smartcontrol;

/**
 * Device switches for the overlay windows, the shake sensor and the touch area. No setting or
 * server feeds them, so each keeps the normal path.
 */
public class AppConfig {

	private static AppConfig instance;

	private AppConfig() {
	}

	/**
	 * Synchronized so that two threads making the first call at the same time still share one
	 * instance.
	 */
	public static synchronized AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	/** True leaves FLAG_ALT_FOCUSABLE_IM off the panel, handle and bubble windows. */
	public boolean isImeAllowed() {
		return false;
	}

	/** True uses the more sensitive shake thresholds (rows 1 and 2). */
	public boolean isAdaptiveShake() {
		return false;
	}

	/** True gives a picked side strip a thickness of 16 instead of 3. */
	public boolean useTallSideArea() {
		return false;
	}
}
