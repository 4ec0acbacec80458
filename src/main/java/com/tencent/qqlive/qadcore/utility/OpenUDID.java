package com.tencent.qqlive.qadcore.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.tencent.qqlive.qadconfig.util.QADUtil;

public class OpenUDID {
	public static final String PREF_KEY = "openudid";
	public static final String PREFS_NAME = "openudid_prefs";
	private static String _openUdid = null;
    public final static String TAG = "OpenUDID";
	
	@SuppressWarnings("unused")
	private static final boolean _UseImeiFailback = true;

	
	/**
	 * Loads the OpenUDID from the shared preferences, generating and storing
	 * a new one if none is stored yet.
	 */
	private static void syncContext() {
        final Context ctx = AdCoreUtils.CONTEXT;
        if(ctx == null) {
            return;
        }
		Context context = ctx;
		try {
			// Reads the prefs through the "net.openudid.android" package context when it can be
			// created. Otherwise it silently falls back to the app's own context.
			context = ctx.createPackageContext("net.openudid.android", Context.CONTEXT_IGNORE_SECURITY);
		}catch (Throwable e) {

		}
		final SharedPreferences _prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		_openUdid = _prefs.getString(PREF_KEY, null);
		// Generated and stored only when nothing is saved yet, so later loads return the same
		// value.
		if (_openUdid == null){
			generateOpenUDIDInContext(context);
			final SharedPreferences.Editor editor = _prefs.edit();
            editor.putString(PREF_KEY, _openUdid);
			// apply() writes asynchronously and exists from API 9. Older releases need the
			// blocking commit().
			if(Build.VERSION.SDK_INT >= 9){
                editor.apply();
			} else {
                editor.commit();
			}
		}
	}
	

	/**
	 * Returns the OpenUDID, loading it on first use. Returns an empty string
	 * if loading fails.
	 * 
	 * @return OpenUDID identifier
	 */
	public static String getOpenUDIDInContext() {
		// A null context leaves _openUdid null, so null is returned and the next call retries. A
		// thrown error caches "", which is never retried.
		if (_openUdid == null){
			try {
				syncContext();
			}catch (Throwable e) {
				_openUdid = "";
			}
		}
		return _openUdid;
	}
	

	/**
	 * Generate a new OpenUDID.
	 * Uses the ANDROID_ID from Settings.Secure when it is valid. Otherwise
	 * falls back to the telephony deviceID (IMEI), and if that is not
	 * available either, to a random UUID.
	 */
	private static void generateOpenUDIDInContext(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		
		if (QADUtil.isValidAndroidId(androidId)) {
			// The source tag is hashed in, so an ANDROID_ID and an IMEI with the same digits give
			// different ids.
			_openUdid = AdCoreUtils.toMd5("ANDROID:" + androidId);
		} else {
			// Reset so that a null after generateImeiId means no usable IMEI was found.
			_openUdid = null;
			generateImeiId(context);
			if (_openUdid == null) {
				_openUdid = AdCoreUtils.toMd5(AdCoreUtils.getUUID());
			}
		}		
	}
	
	/**
	 * Search and fetch the IMEI
	 */
	@SuppressWarnings("deprecation")
	private static void generateImeiId(Context context) {
		try {
			final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				String deviceId = tm.getDeviceId();
				if (QADUtil.isValidImei(deviceId)) {
                    // IMEIs starting with "000" are rejected. Any exception here also leaves
                    // _openUdid null, so the caller falls back to a random UUID.
                    if(!deviceId.substring(0, 3).equals("000")){
                        _openUdid = AdCoreUtils.toMd5("IMEI:" + deviceId);
                    }
				}
			}
		} catch (Throwable e) {
		}
	}
}
