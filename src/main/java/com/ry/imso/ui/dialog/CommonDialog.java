package com.ry.imso.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ry.imso.R;

/**
 * A message dialog. With a callback it asks: "取消" only closes, "确定" closes and then runs the
 * callback (so nothing starts on cancel). With null it only informs: its one button closes it.
 * The callback may be a lambda, a Runnable or a CommonDialog.OnClickListener.
 */
public class CommonDialog extends Dialog {

    /**
     * A confirm callback; being a Runnable, it fits the same parameter as a plain Runnable.
     */
    public interface OnClickListener extends Runnable {
        void onClick();

        @Override
        default void run() {
            onClick();
        }
    }

    private final String mMessage;
    private final Runnable mOnConfirm;

    public CommonDialog(Context context, Activity activity, String message, Runnable onConfirm) {
        super(context);
        mMessage = message;
        mOnConfirm = onConfirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.dialog_common_message)).setText(mMessage);
        Button cancel = findViewById(R.id.dialog_common_cancel);
        cancel.setVisibility(mOnConfirm == null ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_common_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnConfirm != null) {
                    mOnConfirm.run();
                }
            }
        });
    }
}
