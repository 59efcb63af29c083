/*
 * Shows a swipeable pager of photos handed over by actionStart, opening at a given index, with a
 * current/total counter and a back button that closes the screen. initView reads the list and the
 * start index from the intent, then connects PhotoPagerAdapter and the page listener. initData
 * fills in the total count, and onPageSelected keeps the current number up to date as the user
 * swipes.
 */
package com.melretia.onlinelibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.melretia.onlinelibrary.Entities.PhotoEntity;
import com.melretia.onlinelibrary.PhotoPagerAdapter;
import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.Utils.LogUtils;
import com.melretia.onlinelibrary.view.HackyForOnlineViewPager;

import java.util.ArrayList;

/**
 * <p>描述：（预览界面）</p>
 */
public class PhotoPreviewForOnlineActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public TextView tvSum;

    public TextView symbol;


    public HackyForOnlineViewPager viewPager;

    public TextView tvPosition;

    public RelativeLayout layoutBottom;

    public ImageView ivBack;

    private ArrayList<PhotoEntity> photos = new ArrayList<>();

    public static void actionStart(Activity context, ArrayList<PhotoEntity> photos, int position) {
        Intent intent = new Intent(context, PhotoPreviewForOnlineActivity.class);
        // PhotoEntity must be Parcelable to travel in the intent, and the list is read back under
        // the same "obj" key.
        intent.putParcelableArrayListExtra("obj", photos);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_for_online_lib;
    }

    @Override
    public void initView() {

        // Sets the status bar colour and dark icons, and fits the content to the system windows so
        // the layout sits below the status bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_00).statusBarDarkFont(true).init();

        tvSum = findViewById(R.id.sum_pager);

        symbol = findViewById(R.id.symbol);

        viewPager = findViewById(R.id.viewpager);

        tvPosition = findViewById(R.id.position_pager);

        layoutBottom = findViewById(R.id.layout_bottom);

        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> onViewClicked());

        // Replaces the initial empty list with the intent's list. The extra must be present
        // because size() is called on it right after.
        photos = getIntent().getParcelableArrayListExtra("obj");
        // Defaults to the first photo when the caller gave no position.
        int position = getIntent().getIntExtra("position", 0);

        LogUtils.i("current photos:" + photos.size() + " position:" + position);
        PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(this, photos);
        viewPager.setAdapter(photoPagerAdapter);
        // The listener is registered before setCurrentItem, so jumping to the start position can
        // be reported to onPageSelected.
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(position);
    }


    @Override
    public void initData() {
        if (tvSum != null) {
            tvSum.setText(String.valueOf(photos.size()));
        }
        // A single photo needs no counter, so the bottom bar is hidden when there is one photo or
        // none.
        if (photos == null || photos.size() <= 1) {
            layoutBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Converts the zero-based page index to a one-based label; for example, page 2 shows "3".
        tvPosition.setText(String.valueOf(position + 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    public void onViewClicked() {
        finish();
    }
}
