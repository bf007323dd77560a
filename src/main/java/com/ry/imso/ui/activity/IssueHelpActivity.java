/*
 * A feedback screen with a suggestion box and a live character counter, a contact box, and a
 * commit button. Commit only checks that the suggestion is not empty, shows a toast and clears
 * both boxes.
 */
package com.ry.imso.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ry.imso.R;
import com.ry.imso.ui.base.BaseActivity;

public class IssueHelpActivity extends BaseActivity {
    @BindView(R.id.toolbar_onBack)
    ImageView mOnBack;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.et_input_suggestion)
    EditText mEtInputSuggestion;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.et_input_contact)
    EditText mEtInputContact;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout mToolLayout;


    @Override
    protected void initWidget() {
        // The base setup runs first, then the toolbar gets the back icon, the title and the blue
        // background.
        super.initWidget();
        mOnBack.setImageResource(R.drawable.icon_back_white);
        mTitle.setText("问题反馈");
        mTitle.setTextColor(Color.WHITE);
        mToolLayout.setBackgroundResource(R.color.colorBlue1);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Updates the counter after every edit to the suggestion box.
        mEtInputSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Up to 150 characters, the counter shows a value such as "42/150". Past 150, the
                // counter keeps its last value and each further edit shows a toast; the text is
                // left as typed.
                int count = charSequence.toString().length();
                if (count <= 150) {
                    mTvCount.setText(count + "/" + 150);
                } else {
                    Toast.makeText(IssueHelpActivity.this, "150字以内", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.toolbar_onBack, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            case R.id.btn_commit:
                // TextUtils.isEmpty checks only the length, so a suggestion made only of spaces
                // counts as filled.
                if (TextUtils.isEmpty(mEtInputSuggestion.getText().toString())) {
                    Toast.makeText(this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                    // The contact box is not checked, so it can be blank on commit; both boxes are
                    // cleared only on success.
                    mEtInputSuggestion.getText().clear();
                    mEtInputContact.getText().clear();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_issue_help;
    }

}
