package com.ry.imso.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the cleaner's screens. onCreate sets the layout from getContentId, binds the
 * subclass's @BindView fields and @OnClick methods, then runs the hooks in a fixed order:
 * initData, initWidget, initClick, processLogic. Subclasses rely on that order (views are bound
 * before initData; initData's fields are ready in initWidget; tabs from initWidget exist in
 * processLogic), and the hooks here do nothing, so an override need not call super.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initWidget();
        initClick();
        processLogic();
    }

    /**
     * The layout of the screen.
     */
    protected abstract int getContentId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initWidget() {
    }

    protected void initClick() {
    }

    protected void processLogic() {
    }
}
