/*
 * Groups static helpers for ad views: finding the Activity that hosts a view, scoring how alike
 * two strings sound, and running work on the UI thread. The similarity score first converts both
 * strings to pinyin with HanziToPinyin. It then computes an edit distance over the results with a
 * dynamic-programming table and scales it so that 1 means identical. The helpers keep no state
 * apart from the shared log tag.
 */
package com.tencent.qqlive.util;

import android.app.Activity;
import android.view.View;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class QAdUtils {

	private final static String TAG = "QAdUtils";

	public static Activity getActivity(View view) {
		// When the root context is a DecorContext wrapper rather than the Activity, reflection
		// reads its mPhoneWindow field and calls getContext on it to reach the Activity. Any
		// failure is logged and the method returns null.
		if (view.getRootView().getContext().getClass().getName()
				.contains("com.android.internal.policy.DecorContext")) {
			try {
				Field field = view.getRootView().getContext().getClass()
						.getDeclaredField("mPhoneWindow");
				field.setAccessible(true);

				Object obj = field
						.get(view.getRootView().getContext());
				Method m = obj.getClass().getMethod("getContext");

				return ((Activity) m.invoke(obj));
			} catch (Exception e) {
				QAdLog.e(TAG, "Exception: " + e.toString());
			}
		} else {
			try {

				// Otherwise the root context is cast directly; a ClassCastException from a
				// non-Activity context is caught and yields null.
				return ((Activity) view.getRootView().getContext());
			} catch (Exception e) {
				QAdLog.e(TAG, "Exception: " + e.toString());
			}
		}
		return null;
	}

	public static float getLevenshteinDisForPinyin(String a, String b) {
		String pinyina = getPinYin(a);
		String pinyinb = getPinYin(b);
		float levDis = levenshtein(pinyina, pinyinb);
		QAdLog.d(TAG, "record LevenshteinDis:" + a + "[" + pinyina + "]" + b
				+ "[" + pinyinb + "]" + levDis + "[" + levDis + "]");

		return levDis;
	}

	/**
	 * Computes similarity as 1 minus the distance divided by the longer length. For example,
	 * kitten against sitting has a distance of 3 over a length of 7, giving about 0.571.
	 */
	private static float levenshtein(String str1, String str2) {
		// 计算两个字符串的长度。
		int len1 = str1.length();
		int len2 = str2.length();
		// 建立数组，比字符长度大一个空间
		int[][] dif = new int[len1 + 1][len2 + 1];
		// 赋初值
		for (int a = 0; a <= len1; a++) {
			dif[a][0] = a;
		}
		for (int a = 0; a <= len2; a++) {
			dif[0][a] = a;
		}
		// 计算两个字符是否一样，计算左上的值
		int temp;
		for (int i = 1; i <= len1; i++) {
			for (int j = 1; j <= len2; j++) {
				if (str1.charAt(i - 1) == str2.charAt(j - 1)) {
					temp = 0;
				} else {
					temp = 1;
				}
				// 取三个值中最小的
				dif[i][j] = min(dif[i - 1][j - 1] + temp, dif[i][j - 1] + 1,
						dif[i - 1][j] + 1);
			}
		}
		// 取数组右下角的值，换算为相似度
		return 1 - (float) dif[len1][len2]
				/ Math.max(str1.length(), str2.length());
	}

	private static String getPinYin(String input) {
		ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance()
				.get(input);
		StringBuilder sb = new StringBuilder();
		if (tokens != null && tokens.size() > 0) {
			for (HanziToPinyin.Token token : tokens) {
				// 类型 2 的 token 取拼音，其余取原文
				if (2 == token.type) {
					sb.append(token.target);
				} else {
					sb.append(token.source);
				}
			}
		}
		// Lowercasing makes pinyin and untranslated text compare without regard to case in the
		// distance.
		return sb.toString().toLowerCase();
	}

	// 得到最小值
	private static int min(int... is) {
		// Starting at Integer.MAX_VALUE means an empty argument list returns that value.
		int min = Integer.MAX_VALUE;
		for (int i : is) {
			if (min > i) {
				min = i;
			}
		}
		return min;

	}

	public static void execTaskOnUiThread(Runnable runnable) {
		// Runs the task inline when already on the main thread; otherwise it is handed to
		// HandlerUtils.post instead of being run here.
		if (Utils.isInMainThread()){
			runnable.run();
		} else {
			HandlerUtils.post(runnable);
		}
	}
}
