package com.midavel.scancode;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The scan screen's alert (why the album permission is asked): a title, a text, a confirm and a
 * cancel button and a close icon. The buttons only run their callbacks; the callbacks dismiss.
 */
public class ScanAlertDialog extends Dialog {
    private String titleStr = "";
    private String content = "";
    private String conformStr = "";
    private String cancelStr;
    private boolean canClose = true;
    private Runnable onConform;
    private Runnable onClose;

    public ScanAlertDialog(Context context) {
        super(context);
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConformStr(String conformStr) {
        this.conformStr = conformStr;
    }

    /** Without a cancel text there is no cancel button. */
    public void setCancelStr(String cancelStr) {
        this.cancelStr = cancelStr;
    }

    /** Whether the close icon shows. */
    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    public void setOnConform(Runnable onConform) {
        this.onConform = onConform;
    }

    /** Run by the cancel button and the close icon. */
    public void setOnClose(Runnable onClose) {
        this.onClose = onClose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_alert_dialog);
        setCancelable(false);
        ((TextView) findViewById(R.id.scan_alert_title)).setText(titleStr);
        ((TextView) findViewById(R.id.scan_alert_content)).setText(content);
        TextView conform = findViewById(R.id.scan_alert_conform);
        conform.setText(conformStr);
        conform.setOnClickListener(v -> run(onConform));
        TextView cancel = findViewById(R.id.scan_alert_cancel);
        cancel.setVisibility(cancelStr == null ? View.GONE : View.VISIBLE);
        cancel.setText(cancelStr);
        cancel.setOnClickListener(v -> run(onClose));
        View close = findViewById(R.id.scan_alert_close);
        close.setVisibility(canClose ? View.VISIBLE : View.GONE);
        close.setOnClickListener(v -> run(onClose));
    }

    private static void run(Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }
}
