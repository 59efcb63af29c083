/*
 * A reusable title bar that inflates its own layout into this RelativeLayout, then applies
 * TitleBarView XML attributes to a left text and icon, a centre title, a right text and icon and
 * the bar background. Taps on the left and right containers go to one optional
 * TitleBarClickListener, which can be set at any time because each click checks it for null. After
 * construction the setters change text, size, colour and icons; the text setters ignore empty
 * input, so they never clear a label.
 */
package com.melretia.onlinelibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melretia.onlinelibrary.R;

/**
 * 标题栏
 */
public class TitleBarChatView extends RelativeLayout {

    private TextView tv_left;
    private TextView tv_right;
    private TextView tv_title;
    private ImageView iv_left;
    private ImageView iv_right;
    private RelativeLayout layout_left;
    private RelativeLayout layout_right;
    private RelativeLayout toolbar;
    private TitleBarClickListener titleBarClickListener;

    public void setTitleBarClickListener(TitleBarClickListener titleBarClickListener) {
        this.titleBarClickListener = titleBarClickListener;
    }

    public TitleBarChatView(Context context) {
        this(context, null);
    }

    public TitleBarChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout has to be inflated into this view before initView, which looks the child
        // views up by id.
        LayoutInflater.from(context).inflate(R.layout.header_bar_base_chat, this);
        initView();

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView, defStyleAttr, 0);
        // getIndexCount covers only the attributes actually set in the XML, so attributes left out
        // are skipped and their views keep the settings from the layout.
        int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = array.getIndex(i);
            if (attr == R.styleable.TitleBarView_leftTextColor) {
                tv_left.setTextColor(array.getColor(attr, Color.BLACK));
            } else if (attr == R.styleable.TitleBarView_leftDrawable) {
                iv_left.setImageResource(array.getResourceId(attr, R.mipmap.ic_whrite_back));
            } else if (attr == R.styleable.TitleBarView_leftText) {
                tv_left.setText(array.getString(attr));
            } else if (attr == R.styleable.TitleBarView_centerTextColor) {
                tv_title.setTextColor(array.getColor(attr, Color.BLACK));
            } else if (attr == R.styleable.TitleBarView_centerTitle) {
                tv_title.setText(array.getString(attr));
            } else if (attr == R.styleable.TitleBarView_rightDrawable) {
                iv_right.setImageResource(array.getResourceId(attr, 0));
            } else if (attr == R.styleable.TitleBarView_rightText) {
                tv_right.setText(array.getString(attr));
            } else if (attr == R.styleable.TitleBarView_rightTextColor) {
                tv_right.setTextColor(array.getColor(attr, Color.BLACK));
            } else if (attr == R.styleable.TitleBarView_leftImageVisibility) {
                // The raw int goes straight to setVisibility, so the XML value has to be one of
                // View.VISIBLE, INVISIBLE or GONE (0, 4 or 8).
                iv_left.setVisibility(array.getInt(attr, View.VISIBLE));
            } else if (attr == R.styleable.TitleBarView_rightImageVisibility) {
                iv_right.setVisibility(array.getInt(attr, View.GONE));
            } else if (attr == R.styleable.TitleBarView_toolbarColor) {
                toolbar.setBackgroundColor(array.getColor(attr, Color.WHITE));
            }
        }
        // Returns the TypedArray to the system pool; it must not be read after this.
        array.recycle();
        // The whole left container takes the tap, not just the text or icon inside it.
        layout_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleBarClickListener != null) {
                    titleBarClickListener.leftClick();
                }
            }
        });
        layout_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleBarClickListener != null) {
                    titleBarClickListener.rightClick();
                }
            }
        });
    }

    /**
     * The bar passes no arguments, so one listener decides what each side does.
     */
    public interface TitleBarClickListener {

        void leftClick();

        void rightClick();

    }

    private void initView() {
        tv_left = findViewById(R.id.tv_left);
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);

        iv_left = findViewById(R.id.iv_left);
        iv_right = findViewById(R.id.iv_right);
        layout_left = findViewById(R.id.layout_left);
        layout_right = findViewById(R.id.layout_right);
        toolbar = findViewById(R.id.toolbar);
        // Forces the left text visible whatever the layout says, before any attribute is applied.
        tv_left.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        // An empty or null title keeps the current one; to clear it, set the text through
        // getTitle.
        if (!TextUtils.isEmpty(title))
            tv_title.setText(title);
    }

    public TextView getTitle() {
        return tv_title;
    }

    public void setLeftText(String text) {
        // Also makes the label visible, so a label hidden in the layout shows once text is set.
        if (!TextUtils.isEmpty(text)) {
            tv_left.setText(text);
            tv_left.setVisibility(VISIBLE);
        }
    }

    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tv_right.setText(text);
            tv_right.setVisibility(VISIBLE);
        }
    }

    /**
     * Size is read as sp, e.g. 18 gives 18sp and so scales with the user's font setting.
     */
    public void setTitleSize(int size) {
        if (tv_title != null) {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setLeftTextSize(int size) {
        if (tv_left != null) {
            tv_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setRightTextSize(int size) {
        if (tv_right != null) {
            tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setRightTextColor(int color) {
        if (tv_right != null) {
            tv_right.setTextColor(color);
        }
    }


    public void setLeftDrawable(int mipmap) {
        if (iv_left != null) {
            iv_left.setImageResource(mipmap);
        }
    }

    /**
     * Also shows the icon, so one call is enough even when it was hidden.
     */
    public void setRightDrawable(int mipmap) {
        if (iv_right != null) {
            iv_right.setImageResource(mipmap);
            iv_right.setVisibility(VISIBLE);
        }
    }

    /**
     * Only the left icon is hidden; the left text and its click area stay.
     */
    public void hideIvLeft() {
        if (iv_left != null) {
            iv_left.setVisibility(GONE);
        }
    }
}
