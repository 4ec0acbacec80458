/*
 * Loads typefaces from the app's assets and caches each one by its asset path, so repeated
 * requests reuse one Typeface object. The FontType constants name the two bundled font files.
 */
package com.tencent.nbagametime.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontUtil {

  /**
   * Each constant's toString returns its asset path, for example CONDENSED gives
   * "fonts/condensed.otf", and loadTypefaceByType uses that path.
   */
  public enum FontType {
    CONDENSED("fonts/condensed.otf"),
    CONDENSED_LIGHT("fonts/condensedLight.otf");

    private String mFolder;

    FontType(String folder) {
      mFolder = folder;
    }

    @Override
    public String toString() {
      return mFolder;
    }
  }

  /**
   * Keyed by asset path, and only successfully created typefaces are stored.
   */
  private static final Hashtable<String, Typeface> typefaceCache = new Hashtable<>();

  /**
   * 从Asset中加载字体
   */
  public static Typeface loadTypefaceFromAsset(final Context context,
                                               final String assetPath) {
    Typeface tempTypeface = null;
    try {
      tempTypeface = typefaceCache.get(assetPath);
      synchronized (FontUtil.class) {
        if (tempTypeface == null) {
          tempTypeface = Typeface.createFromAsset(context.getAssets(),
              assetPath);
          typefaceCache.put(assetPath, tempTypeface);
        }
      }
    } catch (final Exception e) {
      e.printStackTrace();
      tempTypeface = Typeface.DEFAULT;
    }

    return tempTypeface;
  }

  /**
   * 按字体类型从Asset中加载字体
   */
  public static Typeface loadTypefaceByType(final Context context,
                                            final FontType fontType) {
    return loadTypefaceFromAsset(context, fontType.toString());
  }

}
