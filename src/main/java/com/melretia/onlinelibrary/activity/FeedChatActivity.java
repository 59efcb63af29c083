/*
 * Collects a contact and a feedback message from the user, asks for confirmation in a dialog, and
 * passes the combined text to MessageChatActivity. It also shows the support phone number, copies
 * it to the clipboard, and opens the WeChat support page. Callers start the screen through
 * actionStart, and initView reads the three extras back into serverPhone, userAvartar and
 * wechatServer. Later click handlers and both title bar buttons reuse those fields. The dialog is
 * kept in a field so that onDestroy can dismiss it.
 */
package com.melretia.onlinelibrary.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.Utils.LogUtils;
import com.melretia.onlinelibrary.dialog.FeedBackDialog;
import com.melretia.onlinelibrary.view.TitleBarChatView;

public class FeedChatActivity extends BaseActivity implements TitleBarChatView.TitleBarClickListener, View.OnClickListener {


    private EditText edtAccountNumber;
    private EditText edtContent;

    private TextView tvSubmit, tvServiceWechat, tvServiceMobile, tvCopyMobile;
    private TitleBarChatView titleBarChatView;
    private String serverPhone;
    private String userAvartar;
    private String wechatServer;

    private RelativeLayout rl_wx_server;
    /**
     * Stays null until the first submit that passes validation. Each such submit replaces it with
     * a new dialog, and onDestroy dismisses the latest one.
     */
    private FeedBackDialog feedBackDialog = null;

    //两次点击间隔的最低时间
    private static final int MIN_CLICK_DELAY_TIME = 30 * 1000;
    /**
     * Static, so every instance of the activity shares it and it keeps its value across
     * recreations within the same process.
     */
    private static long lastClickTime = 0;
    private boolean isFirst = true;

    /**
     * The extra keys written here must match the keys initView reads. An empty wechatServer later
     * hides the WeChat row.
     */
    public static void actionStart(Activity context, String serverPhone,
                                   String avartarUrl, String wechatServer) {
        Intent intent = new Intent(context, FeedChatActivity.class);
        intent.putExtra("phone_contact", serverPhone);
        intent.putExtra("user_avartar_url", avartarUrl);
        intent.putExtra("user_wx_server", wechatServer);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_chat;
    }

    @Override
    public void initView() {
        rl_wx_server = findViewById(R.id.rl_wx_server);
        titleBarChatView = findViewById(R.id.title_bar);
        edtAccountNumber = findViewById(R.id.edt_account_number);
        edtContent = findViewById(R.id.edt_content);
        tvSubmit = findViewById(R.id.tv_submit);
        tvServiceWechat = findViewById(R.id.tv_service_wechat);
        tvServiceMobile = findViewById(R.id.tv_service_mobile);
        tvCopyMobile = findViewById(R.id.tv_copy_mobile);
        tvServiceWechat.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        titleBarChatView.setTitleBarClickListener(this);
        tvCopyMobile.setOnClickListener(this);

        serverPhone = getIntent().getStringExtra("phone_contact");
        userAvartar = getIntent().getStringExtra("user_avartar_url");
        wechatServer = getIntent().getStringExtra("user_wx_server");
        // A missing or empty WeChat value hides the whole WeChat row, so tvServiceWechat cannot be
        // tapped.
        if (TextUtils.isEmpty(wechatServer))
        {
            rl_wx_server.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, using the value initView stored from the intent.
        tvServiceMobile.setText("客服手机号：" + serverPhone);
    }

    @Override
    public void leftClick() {
        // The keyboard is closed before finishing only when the probe reports that it was open.
        if (isSHowKeyboard(this, titleBarChatView))
            hideInput();
        finish();
    }

    @Override
    public void rightClick() {
        // Opens the chat screen directly with the avatar and WeChat values, skipping the feedback
        // form.
        MessageChatActivity.actionStart(this, userAvartar, wechatServer);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {
            String user = edtAccountNumber.getText().toString();
            String content = edtContent.getText().toString();
            // TextUtils.isEmpty treats only null or "" as empty, so input made of spaces passes
            // both checks.
            if (TextUtils.isEmpty(user)) {
                ToastUtils.showShort("请填写联系方式");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请反馈内容");
                return;
            }
            hideInput();
            feedBackDialog = FeedBackDialog.Builder(this)
                    .setConfirmListener(new FeedBackDialog.ConfirmListener() {
                        @Override
                        public void doConfirm() {
                            final StringBuffer sb = new StringBuffer();
                            // The contact and the content are joined by a tab. For example, "abc"
                            // and "late order" become "abc\tlate order", which is logged and then
                            // passed to the chat screen.
                            sb.append(user + "\t" + content);
                            LogUtils.i("current feedback:" + sb.toString());
                            //request feedback
                            MessageChatActivity.actionStartFeedBack(FeedChatActivity.this, sb.toString(), userAvartar, wechatServer);
                        }

                        @Override
                        public void doCancel() {
                            //cancel
                        }
                    })
                    .setTitle("确定提交反馈")
                    .setDescribe("确定提交反馈并转接到人工客服？")
                    .setConfim("确定")
                    .setCancle("取消")
                    .show();
        } else if (id == R.id.tv_copy_mobile) {
            // Copies the raw phone value from the intent, not the label text, so the "客服手机号："
            // prefix is not copied.
            copy(serverPhone);
            ToastUtils.showShort("复制成功");
        } else if (id == R.id.tv_service_wechat) {
            // Hands the wechatServer value and a fixed title to the browser screen.
            BrowserXingActivity.actionStart(this, wechatServer, "联系微信客服");
        }
    }

    private void copy(String content) {
        // 获取系统剪贴板
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData mClipData = ClipData.newPlainText("Label", content);
        // 把数据集设置（复制）到剪贴板
        cm.setPrimaryClip(mClipData);
    }

    /**
     * Checks keyboard state by asking the manager to hide it from v's window. If that request
     * returns true, the keyboard is shown again so the check leaves the screen as it was, and the
     * method reports true.
     */
    public static boolean isSHowKeyboard(Context mContext, View v) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.hideSoftInputFromWindow(v.getWindowToken(), 0)) {
            imm.showSoftInput(v, 0);
            return true;
        } else {
            return false;
        }
    }


    /**
     * 隐藏键盘
     */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window's decor view has not been created yet, so the
        // hide request is skipped in that case.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so its window does not outlive the activity.
        if (null != feedBackDialog) {
            feedBackDialog.dismiss();
        }
    }
}
