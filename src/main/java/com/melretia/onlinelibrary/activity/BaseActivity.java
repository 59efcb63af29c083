/*
 * onCreate calls the hooks in a fixed order, so views exist by the time initView looks them up,
 * and initData runs only after they are wired.
 */
package com.melretia.onlinelibrary.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the chat screens: shows getLayoutId(), then runs initView() and initData() in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set before the hooks run, so subclasses can use it inside inner classes, where this would
     * name the inner object.
     */
    protected Activity mActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutId());
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();
}
