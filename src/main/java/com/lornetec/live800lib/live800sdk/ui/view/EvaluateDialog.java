/*
 * Builds a full-screen rating dialog with five satisfaction icons, a label, a comment box and a
 * submit button. create inflates the layout, binds each icon to a click that calls
 * changeUiByStatus with its index 0 to 4, and resets the state through initView. oldPosition is
 * the shared selection that those clicks update and that the submit click reads. Through setImage,
 * the selected icon gets its animated drawable at full opacity and the others their static
 * drawables at reduced opacity. Submitting hands the selection and comment to the listener without
 * closing the dialog; tapping the background closes it.
 */
package com.lornetec.live800lib.live800sdk.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetec.live800sdk.SdkConstants;
import com.lornetec.third.glide.DrawableTypeRequest;
import com.lornetec.third.glide.Glide;
import com.lornetec.third.glide.load.engine.DiskCacheStrategy;

public class EvaluateDialog {

    /**
     * 点击提交按钮的监听事件
     */
    onSubmitListener onSubmitListener;
    /**
     * 非常满意
     */
    ImageView ivVerySatisfied;
    /**
     * 满意
     */
    ImageView ivSatisfied;
    /**
     * 一般
     */
    ImageView ivNeutral;
    /**
     * 不满意
     */
    ImageView ivDissatisfied;
    /**
     * 非常不满意
     */
    ImageView ivVeryDissatisfied;
    /**
     * 提交按钮
     */
    Button button;

    /**
     * 大Dialog布局
     */
    RelativeLayout relativeLayout;

    /**
     * 评语回显输入框
     */
    EditText et;
    /**
     * Replaced by each call to create; null until the first call.
     */
    private Dialog dialog;
    /**
     * 满意度标签
     */
    private TextView tv;
    /**
     * 最后一次点击选项的position
     */
    private int oldPosition = 0;

    private String Content = "";
    /**
     * 静态图评语数组
     */
    private int[] STATIC_SERVICES = new int[]{
            SdkConstants.drawable.evaluate_very_satisfied_static,
            SdkConstants.drawable.evaluate_satisfied_static,
            SdkConstants.drawable.evaluate_neutral_static,
            SdkConstants.drawable.evaluate_dissatisfied_static,
            SdkConstants.drawable.evaluate_very_dissatisfied_static
    };
    /**
     * 动态图评语数组
     */
    private int[] SERVICES = new int[]{
            SdkConstants.drawable.evaluate_very_satisfied_gif,
            SdkConstants.drawable.evaluate_satisfied_gif,
            SdkConstants.drawable.evaluate_neutral_gif,
            SdkConstants.drawable.evaluate_dissatisfied_gif,
            SdkConstants.drawable.evaluate_very_dissatisfied_gif
    };
    /**
     * 满意度文字数组
     */
    private String[] hint = new String[]{
            "非常满意",
            "满意",
            "一般",
            "不满意",
            "非常不满意"
    };

    /**
     * 通过选择选项更改ui
     */
    private void changeUiByStatus(int position) {
        // Without this return, the second switch below would turn the icon that was just selected
        // back to its static image.
        if (position == oldPosition) {//点击同一选项直接返回
            return;
        }
        // Index i in SERVICES, STATIC_SERVICES and hint all refer to the same icon, from very
        // satisfied (0) to very dissatisfied (4); the click listeners pass only these five values.
        switch (position) {
            case 0:
                setImage(ivVerySatisfied, SERVICES[0], true);
                break;
            case 1:
                setImage(ivSatisfied, SERVICES[1], true);
                break;
            case 2:
                setImage(ivNeutral, SERVICES[2], true);
                break;
            case 3:
                setImage(ivDissatisfied, SERVICES[3], true);
                break;
            case 4:
                setImage(ivVeryDissatisfied, SERVICES[4], true);
                break;
            default:
                setImage(ivVerySatisfied, SERVICES[0], true);
        }
        // hint is indexed directly, so position must be 0..4 here.
        tv.setText(hint[position]);

        // The previous icon reverts to its static, faded image only after the new one is set; for
        // example moving from 0 to 3 animates the dissatisfied icon, shows its label, then fades
        // the very-satisfied icon.
        switch (oldPosition) {
            case 0:
                setImage(ivVerySatisfied, STATIC_SERVICES[0], false);
                break;
            case 1:
                setImage(ivSatisfied, STATIC_SERVICES[1], false);
                break;
            case 2:
                setImage(ivNeutral, STATIC_SERVICES[2], false);
                break;
            case 3:
                setImage(ivDissatisfied, STATIC_SERVICES[3], false);
                break;
            case 4:
                setImage(ivVeryDissatisfied, STATIC_SERVICES[4], false);
                break;
            default:
                setImage(ivVerySatisfied, STATIC_SERVICES[0], false);
        }
        // Updating the index last keeps the second switch pointed at the old icon; the submit
        // click later reads this value.
        oldPosition = position;
    }


    /**
     * 初始化满意度图标状态
     */
    private void initView() {
        // Resets to the first option so that only the very-satisfied icon is animated and opaque,
        // matching oldPosition 0; the next click on another icon then reverts the right one.
        oldPosition = 0;
        tv.setText(hint[0]);
        setImage(ivVerySatisfied, SERVICES[0], true);
        setImage(ivSatisfied, STATIC_SERVICES[1], false);
        setImage(ivNeutral, STATIC_SERVICES[2], false);
        setImage(ivDissatisfied, STATIC_SERVICES[3], false);
        setImage(ivVeryDissatisfied, STATIC_SERVICES[4], false);
    }

    /**
     * Loads resId into the view with Glide; a checked icon is drawn fully opaque (0xFF) and an
     * unchecked one at 0x66, about 40 percent of full alpha.
     */
    private void setImage(ImageView imageView, int resId, boolean isChecked) {
        DrawableTypeRequest<Integer> request = Glide.with(imageView.getContext()).load(resId);
        if (isChecked) {
            imageView.setAlpha(0xFF);
            request.asGif();
        } else {
            imageView.setAlpha(0x66);
        }

        request.diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate();
        request.into(imageView);
    }

    /**
     * 创建用户评语界面
     */
    public Dialog create(Context context) {
        // Inflated without a parent, so the layout params passed to setContentView decide its
        // size.
        View layout = LayoutInflater.from(context).inflate(SdkConstants.layout.dialog_evaluate, null);
        dialog = new Dialog(context, SdkConstants.style.evaluate_dialog_theme);
        // The back key does not close the dialog; the background tap below is the in-dialog way to
        // close it.
        dialog.setCancelable(false);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        // -1 is MATCH_PARENT for both the width and the height of the Activity's window.
        window.setLayout(-1, -1);
        ivVerySatisfied = (ImageView) layout.findViewById(SdkConstants.id.iv_very_satisfied);
        ivVerySatisfied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeUiByStatus(0);
            }
        });

        ivSatisfied = (ImageView) layout.findViewById(SdkConstants.id.iv_satisfied);
        ivSatisfied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeUiByStatus(1);
            }
        });

        ivNeutral = (ImageView) layout.findViewById(SdkConstants.id.iv_neutral);
        ivNeutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeUiByStatus(2);
            }
        });

        ivDissatisfied = (ImageView) layout.findViewById(SdkConstants.id.iv_dissatisfied);
        ivDissatisfied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeUiByStatus(3);
            }
        });

        ivVeryDissatisfied = (ImageView) layout.findViewById(SdkConstants.id.iv_very_dissatisfied);
        ivVeryDissatisfied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeUiByStatus(4);
            }
        });

        //评论回显编辑框
        et = (EditText) layout.findViewById(SdkConstants.id.et_evaluate_content);
        tv = (TextView) layout.findViewById(SdkConstants.id.tvHint);

        //提交按钮
        button = (Button) layout.findViewById(SdkConstants.id.btn_submit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSubmitListener != null){
                    // Reports the selected index, its label from hint and the typed comment, which
                    // may be empty; the dialog stays open, so the listener decides whether to
                    // dismiss it.
                    onSubmitListener.onSubmit(oldPosition,hint[oldPosition],et.getText().toString());
                }
            }
        });

        relativeLayout = (RelativeLayout) layout.findViewById(SdkConstants.id.rl_evaluate_background);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the background layout itself close the dialog; views with their own
                // click listeners handle their own taps.
                dialog.dismiss();
            }
        });
        // Must run after every view above is bound, since it sets the label and all five icons.
        initView();
        return dialog;
    }

    /**
     * Returns null until create has been called.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public EvaluateDialog.onSubmitListener getOnSubmitListener() {
        return onSubmitListener;
    }

    public void setOnSubmitListener(EvaluateDialog.onSubmitListener l) {
        this.onSubmitListener = l;
    }

    /**
     * 点击提交按钮的监听者
     */
    public interface onSubmitListener{
        /**
         * position is 0..4, tag is the matching hint text and content is the comment box text.
         */
        public void onSubmit(int position, String tag, String content);
    }
}
