/*
 * Caches the screen height and width in pixels in static fields, read from the default display's
 * metrics on first request. Zero means the value has not been read yet, so each getter queries the
 * display until it gets a non-zero value, and after that it returns the cached value on every
 * call.
 */
package com.tencent.nbagametime.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil
{
  private static int height = 0;
  private static int width = 0;

  private ScreenUtil()
  {
    // Throwing here stops instances even when the private constructor is reached by reflection.
    throw new UnsupportedOperationException("ScreenUtil cannot be instantiated");
  }

  public static int getScreenHeight(Context context)
  {
    if (height == 0)
    {
      DisplayMetrics metrics = new DisplayMetrics();
      ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
      height = metrics.heightPixels;
    }
    return height;
  }

  public static int getScreenWidth(Context context)
  {
    if (width == 0)
    {
      DisplayMetrics metrics = new DisplayMetrics();
      ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
      width = metrics.widthPixels;
    }
    return width;
  }
}
