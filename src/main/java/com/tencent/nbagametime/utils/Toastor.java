/*
 * Shows toasts through the application context from App.getInstance(). The show and get methods
 * share one cached Toast: the first call creates it and later calls only change its text, so a new
 * message replaces the one on screen instead of queuing behind it. The showNew and create methods
 * build a separate Toast on each call.
 */
package com.tencent.nbagametime.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;

public class Toastor {
   /**
    * Created by whichever get method runs first, then reused by all of them for the rest of the
    * process.
    */
   private static Toast cachedToast;

   public static void showLong(int resId){
      getLongToast(resId).show();
   }

   public static void showNewLong(int resId){
      createLongToast(resId).show();
   }

   public static void showNewShort(int resId){
      createShortToast(resId).show();
   }

   public static void showNewShort(String msg){
      createShortToast(msg).show();
   }

   public static void showShort(int resId){
      getShortToast(resId).show();
   }

   public static void showShort(String msg){
      getShortToast(msg).show();
   }

   /** A warning (e.g. no storage to save to), shown as a short toast. */
   public static void showWarning(int resId){
      getShortToast(resId).show();
   }

   /** A success notice (e.g. picture saved), shown as a short toast. */
   public static void showSuccess(int resId){
      getShortToast(resId).show();
   }

   /**
    * Unlike the others, this uses the caller's Context and a custom inflated TextView, centred on
    * screen with short duration; it is returned without being shown.
    */
   public static Toast createCustomToast(Context context,String msg){
      TextView tv = (TextView) View.inflate(context, 2130968739, null);
      Toast toast = new Toast(context);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.setDuration(Toast.LENGTH_SHORT);
      tv.setText(msg);
      toast.setView(tv);
      return toast;
   }

   public static Toast createLongToast(int resId){
      return Toast.makeText(App.getInstance(), resId, Toast.LENGTH_LONG);
   }

   public static Toast createShortToast(int resId){
      return Toast.makeText(App.getInstance(), resId, Toast.LENGTH_SHORT);
   }

   public static Toast createShortToast(String msg){
      return Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT);
   }

   /**
    * When the cached toast already exists only its text changes, so its duration stays the one set
    * when it was created; if a short toast was cached first, this returns a short one.
    */
   public static Toast getLongToast(int resId){
      if(cachedToast==null){
         cachedToast = Toast.makeText(App.getInstance(), resId, Toast.LENGTH_LONG);
      }else{
         cachedToast.setText(resId);
      }

      return cachedToast;
   }

   public static Toast getShortToast(int resId){
      if(cachedToast==null){
         cachedToast = Toast.makeText(App.getInstance(), resId, Toast.LENGTH_SHORT);
      }else{
         cachedToast.setText(resId);
      }

      return cachedToast;
   }

   public static Toast getShortToast(String msg){
      if(cachedToast==null){
         cachedToast = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT);
      }else{
         cachedToast.setText(msg);
      }

      return cachedToast;
   }

   /** The legacy callers' name for the short toast of a message. */
   public static void showToast(String msg){
      // Routes through showShort, so it shares the cached toast.
      showShort(msg);
   }

   /**
    * The legacy team editor's hint, shown just below the tapped add button or row: pick the teams
    * to follow in the list below.
    */
   public static void showHint(View anchor){
      // location[1] is the anchor's top edge on screen, and adding its height places the toast
      // just below it; for example, a top of 400 and a height of 120 give an offset of 520 from
      // the top.
      int[] location = new int[2];
      anchor.getLocationOnScreen(location);
      Toast toast = createShortToast(R.string.hint_choose_focus_team);
      toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1] + anchor.getHeight());
      toast.show();
   }
}

