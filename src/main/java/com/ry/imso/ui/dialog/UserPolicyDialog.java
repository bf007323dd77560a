package com.ry.imso.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ry.imso.R;
import com.ry.imso.ad.util.Constants;
import com.ry.imso.ad.util.SharedPreUtils;

/**
 * The user agreement and privacy policy consent. "同意" stores Constants.IS_FIRST_START = true
 * (so the home screen stops showing it) and closes; "不同意" only closes,
 * so it shows again on the next start. Back and outside taps do not close it.
 */
public class UserPolicyDialog extends Dialog {

    public UserPolicyDialog(Activity activity, Runnable onAgree) {
        super(activity);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_policy);
        findViewById(R.id.dialog_user_policy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_user_policy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                dismiss();
            }
        });
    }
}
