/*
 * Runs a customer-service chat screen. It polls a chat-list endpoint, turns each ChatEntity into a
 * typed row entity, and shows the rows in a RecyclerView through a BaseBinderAdapter that has one
 * binder per row class. A main-looper Handler drives everything timed: a refresh tick that
 * reschedules itself every 10 s, a state check 2 s after each tick, local preview rows for picked
 * media, and delayed scrolls. refreshState is shared by the scroll listener, the tick and the send
 * paths, and decides whether a tick reloads page 1 or only fetches the unread count and shows the
 * new-message banner. Text, quick replies and uploaded image or video URLs all go out through
 * sendData, whose success pulls the next tick forward.
 */
package com.melretia.onlinelibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.rxjava.rxlife.RxLife;
import com.daldero.library.net.entity.base.ApiEncryptPageResponse;
import com.daldero.library.net.entity.base.PageInfo;
import com.melretia.onlinelibrary.Entities.ArtificialEntity;
import com.melretia.onlinelibrary.Entities.AutoAnswerEntity;
import com.melretia.onlinelibrary.Entities.ChatEntity;
import com.melretia.onlinelibrary.Entities.CommonAnswerEntity;
import com.melretia.onlinelibrary.Entities.DefaultChatEntity;
import com.melretia.onlinelibrary.Entities.MsgEntity;
import com.melretia.onlinelibrary.Entities.RobotUnknowAnswerEntity;
import com.melretia.onlinelibrary.Entities.SearchAnswerEntity;
import com.melretia.onlinelibrary.Entities.ServerAnswerEntity;
import com.melretia.onlinelibrary.Entities.ServerChatPhotoEntity;
import com.melretia.onlinelibrary.Entities.ServerChatVideoEntity;
import com.melretia.onlinelibrary.Entities.StateChatEntity;
import com.melretia.onlinelibrary.Entities.UserChatPhotoEntity;
import com.melretia.onlinelibrary.Entities.UserChatVideoEntity;
import com.melretia.onlinelibrary.Entities.UserRequestEntity;
import com.melretia.onlinelibrary.Entities.VideoFileEntity;
import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.Utils.LogUtils;
import com.melretia.onlinelibrary.Utils.PageUtil;
import com.melretia.onlinelibrary.Utils.SoftKeyBoardUtils;
import com.melretia.onlinelibrary.Utils.StringUtils;
import com.melretia.onlinelibrary.Utils.ToastMyUtils;
import com.melretia.onlinelibrary.Utils.ToastUtils;
import com.melretia.onlinelibrary.binders.AutoItemBinder;
import com.melretia.onlinelibrary.binders.CommonItemBinder;
import com.melretia.onlinelibrary.binders.DefaultItemBinder;
import com.melretia.onlinelibrary.binders.RobotItemBinder;
import com.melretia.onlinelibrary.binders.SearchItemBinder;
import com.melretia.onlinelibrary.binders.ServerItemBinder;
import com.melretia.onlinelibrary.binders.ServerPhotoItemBinder;
import com.melretia.onlinelibrary.binders.ServerVideoItemBinder;
import com.melretia.onlinelibrary.binders.StateItemBinder;
import com.melretia.onlinelibrary.binders.UserItemBinder;
import com.melretia.onlinelibrary.binders.UserPhotoItemBinder;
import com.melretia.onlinelibrary.binders.UserVideoItemBinder;
import com.melretia.onlinelibrary.dialog.SelectDialog;
import com.melretia.onlinelibrary.glide.GlideEngine;
import com.melretia.onlinelibrary.view.TitleBarChatView;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rxhttp.wrapper.param.RxHttp;

/**
 * Activity that owns the chat list, the input row and the polling loop; every view update is made
 * on the main thread, through the main-looper handler or runOnUiThread.
 */
public class MessageChatActivity extends BaseActivity implements TitleBarChatView.TitleBarClickListener, View.OnClickListener {

    private TitleBarChatView titleBarChatView;
    private RecyclerView chatList;
    private TextView btnSend;
    private EditText etContent;

    /**
     * Avatar URL stamped on every user-side row; stays null when the launching intent carries no
     * URL.
     */
    private String userAvartar;
    /**
     * History page to request next; page 1 means the latest messages and replaces the list, higher
     * pages are older history placed in front.
     */
    public int page = 1;
    /**
     * Set from the page info of each chat-list reply; the top-of-list scroll handler loads another
     * page only while this is true.
     */
    public boolean isLoadMore = false;
    private TextView moreMsg;
    /**
     * The three values below are Message.what codes for the handler: the periodic refresh tick, a
     * local media preview, and the human-service state check.
     */
    private final int DO_TIMING_REFRESH_LIST = 0;
    private final int DO_DEAL_PHOTO = 1;
    private final int DO_CHECK_RESULT = 2;
    private String wechatServer;
    private ImageView iv_select;
    private SelectDialog selectDialog;

    /**
     * Single adapter for every row type; the binder is chosen by the item's class, so each entity
     * class built in dealChats, dealHistoryChats or the media preview must be registered in
     * initView.
     */
    private BaseBinderAdapter binderAdapter = new BaseBinderAdapter();

    /**
     * Opens the chat with only the avatar URL and the server value used by DefaultItemBinder;
     * initData then starts polling.
     */
    public static void actionStart(Activity activity, String avartarUrl, String wxServer) {
        Intent intent = new Intent(activity, MessageChatActivity.class);
        intent.putExtra("user_avatar_url", avartarUrl);
        intent.putExtra("user_wx_server", wxServer);
        activity.startActivity(intent);
    }

    /**
     * Same as actionStart plus a feedback text; initData sends that text as a type 5 message
     * instead of starting the poll directly.
     */
    public static void actionStartFeedBack(Activity activity, String content, String avartarUrl, String wxServer) {
        Intent intent = new Intent(activity, MessageChatActivity.class);
        intent.putExtra("message_feedback_content", content);
        intent.putExtra("user_avatar_url", avartarUrl);
        intent.putExtra("user_wx_server", wxServer);
        activity.startActivity(intent);
    }

    /**
     * Builds one local preview row per picked image path and appends it to hData in place, in the
     * same order as allPath.
     */
    private void addPhotoEntity(List<String> allPath, List<Object> hData) {
        for (int i = 0; i < allPath.size(); i++) {
            String ps = allPath.get(i);
            // The list index stands in for the row id and "local" fills the slot that server rows
            // fill with createTime; these rows last until a page-1 reload replaces the whole list.
            hData.add(new UserChatPhotoEntity(i, ps, "local", userAvartar));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_chat;
    }

    /**
     * Each return to the screen drops the history position back to the newest page, so the next
     * tick reloads from page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
    }

    /**
     * Clearing every handler message stops the self-rescheduling refresh tick, the state checks
     * and any delayed scroll or banner post, so none of them touch views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Scrolls to the last row after a 200 ms delay on the main-looper handler, so it runs after
     * the current pass of list changes; onDestroy cancels it if it is still pending.
     */
    private void listScrollBottom() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With an empty adapter this asks for position -1.
                chatList.scrollToPosition(binderAdapter.getItemCount() - 1);
            }
        }, 200);
    }

    /**
     * Binds the views, registers a binder for every row entity class, and installs the scroll and
     * keyboard listeners that set refreshState.
     */
    @Override
    public void initView() {
        titleBarChatView = findViewById(R.id.title_bar);
        iv_select = findViewById(R.id.iv_select);
        chatList = findViewById(R.id.rlv_chat_list);
        btnSend = findViewById(R.id.btn_send);
        etContent = findViewById(R.id.et_content);
        moreMsg = findViewById(R.id.tv_new_msg);
        iv_select.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        moreMsg.setOnClickListener(this);
        // The title bar gets its own listener, so the back arrow goes through onBack and closes
        // the keyboard before finishing.
        titleBarChatView.setTitleBarClickListener(new TitleBarChatView.TitleBarClickListener() {
            @Override
            public void leftClick() {
                onBack();
            }

            @Override
            public void rightClick() {

            }
        });
        // Read here because DefaultItemBinder and its callback capture wechatServer while the
        // binders are being registered.
        wechatServer = getIntent().getStringExtra("user_wx_server");
        // Each addItemBinder pairs an entity class with its binder and a Differ; an item whose
        // class is not registered here cannot be shown.
        binderAdapter.addItemBinder(StateChatEntity.class, new StateItemBinder(), new StateItemBinder.Differ());
        binderAdapter.addItemBinder(DefaultChatEntity.class, new DefaultItemBinder(wechatServer, new DefaultItemBinder.ZingCallback() {
            @Override
            public void onZing() {
                BrowserXingActivity.actionStart(MessageChatActivity.this, wechatServer, "联系微信客服");
            }
        }), new DefaultItemBinder.Differ());
        binderAdapter.addItemBinder(CommonAnswerEntity.class, new CommonItemBinder(new CommonItemBinder.TvItemClick() {
            @Override
            public void onTvClick(String text) {
                // Tapping a quick-reply text sends that text as a type 1 message.
                sendData(1, text);
            }
        }), new CommonItemBinder.Differ());
        binderAdapter.addItemBinder(SearchAnswerEntity.class, new SearchItemBinder(new SearchItemBinder.TvItemClick() {
            @Override
            public void onTvClick(String text) {
                sendData(1, text);
            }

            @Override
            public void onServer() {
                // The search row's service button sends the fixed text as a type 2 message, the
                // same call the robot and auto-answer rows make.
                sendData(2, "人工服务");
            }
        }), new SearchItemBinder.Differ());
        // AutoItemBinder and RobotItemBinder get callback fields declared further down; those
        // fields are set when the activity is constructed, before initView runs.
        binderAdapter.addItemBinder(AutoAnswerEntity.class, new AutoItemBinder(autoCallback), new AutoItemBinder.Differ());
        binderAdapter.addItemBinder(UserRequestEntity.class, new UserItemBinder(), new UserItemBinder.Differ());
        binderAdapter.addItemBinder(RobotUnknowAnswerEntity.class, new RobotItemBinder(humenServer), new RobotItemBinder.Differ());
        binderAdapter.addItemBinder(UserChatPhotoEntity.class, new UserPhotoItemBinder(this), new UserPhotoItemBinder.Differ());
        binderAdapter.addItemBinder(ServerChatPhotoEntity.class, new ServerPhotoItemBinder(this), new ServerPhotoItemBinder.Differ());
        binderAdapter.addItemBinder(UserChatVideoEntity.class, new UserVideoItemBinder(this), new UserVideoItemBinder.Differ());
        binderAdapter.addItemBinder(ServerChatVideoEntity.class, new ServerVideoItemBinder(this), new ServerVideoItemBinder.Differ());
        binderAdapter.addItemBinder(ServerAnswerEntity.class, new ServerItemBinder(), new ServerItemBinder.Differ());
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        chatList.setLayoutManager(linearLayoutManager);
        chatList.setAdapter(binderAdapter);
        // Turns scroll position into refreshState: 2 when the user is reading older rows, 1 when
        // near the bottom, which the tick uses to choose between reloading and only counting
        // unread messages.
        chatList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.i("current change newState:" + newState);
                // findLastVisibleItemPosition is zero-based, so allCount - lastPosition is 1
                // exactly when the last row is visible; for example 20 rows with index 19 visible
                // gives 1.
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                int allCount = linearLayoutManager.getItemCount();
                LogUtils.i("current check:" + (allCount - lastPosition == 1) + "\t" + (newState == RecyclerView.SCROLL_STATE_IDLE) + " \t" + (scrollStateY > 0));
                // Reaching the top and settling there asks for the next older page when the last
                // reply said more exist, otherwise a toast says there are no more records; either
                // way ticks stop replacing the list.
                if (!chatList.canScrollVertically(-1) && (newState == RecyclerView.SCROLL_STATE_IDLE)) {
                    refreshState = 2;
                    if (isLoadMore) {
                        // Cleared until this page's reply says whether there are more, so a
                        // second settle at the top does not skip a page.
                        isLoadMore = false;
                        getChats(++page);
                    } else {
                        ToastMyUtils.showShortToast(MessageChatActivity.this, "没有更多记录");
                    }
                } else {
                    // More than six rows below the last visible one counts as reading history; for
                    // example allCount 20 and lastPosition 12 gives 8, so refreshState becomes 2
                    // and ticks only check the unread count.
                    if (lastPosition < allCount && (allCount - lastPosition > 6)) {
                        LogUtils.i("current to getmessage");
                        refreshState = 2;
                    } else {
                        // All four must hold to refresh at once: last row visible, scrolling
                        // settled, the latest scroll moved downward (scrollStateY > 0) and the
                        // new-message banner showing.
                        if (((allCount - lastPosition == 1) && (newState == RecyclerView.SCROLL_STATE_IDLE) && (scrollStateY > 0)) &&
                                (moreMsg.getVisibility() == View.VISIBLE)) {
                            LogUtils.i("current to refresh now" + (allCount - lastPosition));
                            refreshState = 1;
                            if (moreMsg.getVisibility() == View.VISIBLE) {
                                LogUtils.i("current msg gone");
                                moreMsg.setVisibility(View.GONE);
                            }
                            // Replaces any pending tick with one 100 ms away, so the new messages
                            // load now and the 10 s cycle restarts from here.
                            handler.removeMessages(DO_TIMING_REFRESH_LIST);
                            handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 100);
                        } else {
                            // Near the bottom without the banner, polling goes back to reloading
                            // page 1 on the next scheduled tick.
                            LogUtils.i("current to refresh");
                            refreshState = 1;
                        }
                    }

                }
            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Remembers only the latest dy; onScrollStateChanged reads it to tell a downward
                // scroll (positive) from an upward one.
                scrollStateY = dy;
                // Any upward drag closes the soft keyboard.
                if (dy < 0) {
                    SoftKeyBoardUtils.closeKeybord(etContent, mActivity);
                }

            }
        });
        // Each time the keyboard opens the list is scrolled to the newest row; closing it only
        // logs.
        SoftKeyBoardUtils.setListener(this, new SoftKeyBoardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LogUtils.i("current keyBoardShow");
                listScrollBottom();
            }

            @Override
            public void keyBoardHide(int height) {
                LogUtils.i("current keyBoardHide");
            }
        });
    }

    /**
     * Closes the keyboard before finishing the activity.
     */
    private void onBack() {
        SoftKeyBoardUtils.closeKeybord(etContent, this);
        finish();
    }

    /**
     * Reads the launch extras and starts the screen in one of two ways: with no feedback text it
     * queues the first tick in 100 ms; with feedback text it sends that text, and the send's
     * success queues the first tick.
     */
    @Override
    public void initData() {
        String feedContent = getIntent().getStringExtra("message_feedback_content");
        String avartarUrl = getIntent().getStringExtra("user_avatar_url");
        wechatServer = getIntent().getStringExtra("user_wx_server");
        // An empty or missing URL leaves userAvartar as it was.
        if (!TextUtils.isEmpty(avartarUrl)) {
            userAvartar = avartarUrl;
        }
        if (TextUtils.isEmpty(feedContent)) {
            page = 1;
            handler.removeMessages(DO_TIMING_REFRESH_LIST);
            handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 100);
        } else {
            // If this send fails, nothing is queued, so no tick runs until another action
            // schedules one.
            sendData(5, feedContent);
        }
    }

    /**
     * Main-looper handler that runs the refresh tick, adds local media previews and starts the
     * state check; dealPicAndVideo posts to it from a worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == DO_TIMING_REFRESH_LIST) {
                // Removing other queued ticks first keeps only one refresh cycle alive even when
                // several paths scheduled a tick.
                handler.removeMessages(DO_TIMING_REFRESH_LIST);
                // States 0 and 1 reload page 1 and replace the list; state 2 only asks for the
                // unread count so the user's place in older history is kept.
                if (refreshState == 1 || refreshState == 0) {
                    page = 1;
                    getChats(page);
                    LogUtils.i("current state:" + refreshState + " 1");
                } else {
                    if (refreshState == 2) {
                        LogUtils.i("current state:" + refreshState + " 2");
                        getMessageCount();
                    }
                }
                // The tick re-queues itself every 10 s; it stops only through onDestroy,
                // checkState, or code that removes DO_TIMING_REFRESH_LIST.
                handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 10000);
                // Two seconds after each tick, checkState asks whether human service is active,
                // and may end the loop.
                handler.sendEmptyMessageDelayed(DO_CHECK_RESULT, 2000);
            } else if (msg.what == DO_DEAL_PHOTO) {
                // A copy of the current rows, so the preview rows are appended and the result
                // passed to setList in one step.
                final List<Object> hData = new ArrayList<>(binderAdapter.getData());
                String path = (String) msg.obj;
                List<String> allPath;
                // arg1 0 carries image paths joined with "&", arg1 1 carries one video path; for
                // example "a.jpg&b.jpg" becomes two local photo rows.
                if (msg.arg1 == 0) {
                    LogUtils.i("current imagePath:" + path);
                    if (path.contains("&")) {
                        String[] paths = path.split("&");
                        allPath = Arrays.asList(paths);
                    } else {
                        allPath = new ArrayList<>();
                        allPath.add(path);
                    }
                    addPhotoEntity(allPath, hData);
                } else {
                    hData.add(new UserChatVideoEntity(0, path, "local", userAvartar));
                }
                // The previews show before any upload finishes; the next page-1 reload replaces
                // them with the server's rows.
                binderAdapter.setList(hData);
                listScrollBottom();
            } else if (msg.what == DO_CHECK_RESULT) {
                checkState();
            }
        }
    };
    /**
     * 0 after a send or when human service is off, 1 near the bottom of the list or after tapping
     * the banner, 2 while reading older rows; the tick reloads for 0 and 1 and only counts unread
     * messages for 2.
     */
    private int refreshState = 0;
    /**
     * Vertical delta of the latest onScrolled call, kept for the direction check in
     * onScrollStateChanged.
     */
    private int scrollStateY = 0;
    /**
     * Robot rows ask for human service through this: the fixed text goes out as type 2 and the
     * next tick moves to 5 s, which a successful send then moves up to 100 ms.
     */
    private RobotItemBinder.HumenServer humenServer = new RobotItemBinder.HumenServer() {
        @Override
        public void openHumenserver() {
            sendData(2, "人工服务");
            handler.removeMessages(DO_TIMING_REFRESH_LIST);
            handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 5000);
        }
    };

    /**
     * Auto-answer rows either ask for human service, same as the robot callback, or mark their
     * answer resolved.
     */
    private AutoItemBinder.AutoCallback autoCallback = new AutoItemBinder.AutoCallback() {
        @Override
        public void humenServer() {
            sendData(2, "人工服务");
            handler.removeMessages(DO_TIMING_REFRESH_LIST);
            handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 5000);
        }

        @Override
        public void resolved(String id) {
            // Thanks the user and reports state 3 for the answer's reply id; modifyState
            // reschedules nothing for state 3.
            ToastUtils.toast("感谢您的反馈！", MessageChatActivity.this);
            modifyState(3, id);
        }
    };

    /**
     * Fetches the unread count for state 2 ticks; errors are dropped and the next tick simply
     * tries again.
     */
    private void getMessageCount() {
        RxHttp.get("api/customer/getNoReadCount")
                .asClass(MsgEntity.class)
                .to(RxLife.to(this))
                .subscribe(new Consumer<MsgEntity>() {
                    @Override
                    public void accept(MsgEntity s) throws Throwable {
                        LogUtils.i("current msg:" + s.getMsgCount() + " state:" + refreshState);
                        // refreshState is checked again in the reply because a scroll or a send
                        // may have changed it while the request was in flight; only a positive
                        // count while still in state 2 shows the banner.
                        if ((Integer.parseInt(s.getMsgCount()) > 0) && refreshState == 2) {
                            showMegAlter();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                    }
                });
    }

    /**
     * Shows the new-message banner after 100 ms through the handler, so onDestroy can still cancel
     * it.
     */
    private void showMegAlter() {
        LogUtils.i("current msg show");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                moreMsg.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    /**
     * Requests one page of the encrypted, paged chat list; the reply replaces the list for page 1
     * or is put in front for older pages, and its page info sets isLoadMore.
     */
    private void getChats(int pageNum) {
        RxHttp.get("api/customer/getUserChatList")
                .add("page", pageNum)
                .asEncryptPageResponse(ChatEntity.class)
                .to(RxLife.to(this))
                .subscribe(new Consumer<ApiEncryptPageResponse<ChatEntity>>() {
                    @Override
                    public void accept(ApiEncryptPageResponse<ChatEntity> chatEntityApiEncryptPageResponse) throws Throwable {
                        LogUtils.i("current chats:" + chatEntityApiEncryptPageResponse.getEncryptData().size());
                        // Page 1 replaces the list; any other page is put in front as older
                        // history.
                        if (pageNum == 1) {
                            dealChats(chatEntityApiEncryptPageResponse.getEncryptData());
                        } else {
                            dealHistoryChats(chatEntityApiEncryptPageResponse.getEncryptData());
                        }
                        PageInfo pageInfo = chatEntityApiEncryptPageResponse.getPageInfo();
                        // Set after the rows are handled; a failed request leaves isLoadMore as it
                        // was, so after a failed older-page load it stays false.
                        isLoadMore = PageUtil.isMore(pageInfo, pageNum);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                    }
                });
    }

    /**
     * Posts one message of the given type and content; callers in this class use 1 for tapped
     * quick replies, 2 for typed text and the human-service text, 3 for image URLs, 4 for a video
     * URL and 5 for feedback.
     */
    private void sendData(int type, String content) {
        // Set before the request, so the ticks around a send reload page 1 and show the user's own
        // message even if they were reading history.
        refreshState = 0;
        RxHttp.get("api/customer/userSendMsg")
                .add("type", type)
                .add("content", content)
                .asClass(String.class)
                .to(RxLife.to(this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Throwable {
                        LogUtils.i("current send ok");
                        page = 1;
                        // After a successful send, the poll is pulled forward to 100 ms. On a
                        // failure only a tick already queued will refresh the list.
                        handler.removeMessages(DO_TIMING_REFRESH_LIST);
                        handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 100);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // A failed text goes back into the emptied input, so it can be sent again.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only typed text, type 2, is put back, and only when the input is
                                // still empty, so anything typed since the failure is left alone.
                                if (type == 2 && TextUtils.isEmpty(etContent.getText())) {
                                    etContent.setText(content);
                                }
                                ToastUtils.toast("发送失败，请重试", MessageChatActivity.this);
                            }
                        });
                    }
                });
    }

    /**
     * Reloads the newest page in 100 ms; used after a failed upload so the local preview rows are
     * replaced by the server list.
     */
    private void resetPageAndRefresh() {
        page = 1;
        handler.removeMessages(DO_TIMING_REFRESH_LIST);
        handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 100);
    }

    /**
     * Reports a service state for one answer; on success, state 1 moves the next tick to 5 s,
     * other states change nothing, and errors are ignored.
     */
    private void modifyState(int state, String msgId) {
        RxHttp.get("api/customer/upUserServiceStatus")
                .add("type", state)
                .add("appProblemReplyId", msgId)
                .asClass(String.class)
                .to(RxLife.to(this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Throwable {
                        if (state == 1) {
                            handler.removeMessages(DO_TIMING_REFRESH_LIST);
                            handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 5000);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                    }
                });
    }

    /**
     * Runs 2 s after each tick and decides whether polling goes on.
     */
    private void checkState() {
        RxHttp.get("api/customer/getIsArtificial")
                .asClass(ArtificialEntity.class)
                .to(RxLife.to(this))
                .subscribe(new Consumer<ArtificialEntity>() {
                    @Override
                    public void accept(ArtificialEntity artificial) throws Throwable {
                        LogUtils.i("current send ok" + artificial.getIsArtificial());
                        // When the service flag is not 1, queued ticks are removed and none is
                        // re-queued, so polling stops until a send, a banner tap or a scroll at
                        // the bottom schedules a new tick.
                        if (artificial.getIsArtificial() != 1) {
                            refreshState = 0;
                            handler.removeMessages(DO_TIMING_REFRESH_LIST);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                    }
                });
    }

    /**
     * Uploads one video file as the multipart field "videoFile" and hands the returned URL, or the
     * error message, to the callback; a null callback means the result is dropped.
     */
    private void sendVideo(File path, UploadCallback<String> callback) {
        LogUtils.i("current filePath:" + path);
        RxHttp.postForm("api/customer/getVideoFileUrl")
                .addFile("videoFile", path)
                .asClass(VideoFileEntity.class)
                .to(RxLife.to(this))
                .subscribe(new Consumer<VideoFileEntity>() {
                    @Override
                    public void accept(VideoFileEntity s) throws Throwable {
                        if (callback != null) {
                            LogUtils.i("current uplaodVideo success:" + s.getVideoFileUrl());
                            callback.sendSuccess(s.getVideoFileUrl());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        if (callback != null) {
                            LogUtils.i("current uplaodVideo fa:" + throwable.getMessage());
                            callback.sendFailed(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Uploads all picked images in one multipart request under "imageFile"; the reply is read as
     * an array of URLs, passed on as a list.
     */
    private void sendImages(List<File> images, UploadCallback<List<String>> callback) {
        RxHttp.postForm("api/customer/getImageFileUrl")
                .addFiles("imageFile", images)
                .asClass(String[].class)
                .to(RxLife.to(this))
                .subscribe(new Consumer<String[]>() {
                    @Override
                    public void accept(String[] s) throws Throwable {
                        if (callback != null) {
                            LogUtils.i("current uplaodImage success:" + s.length);
                            callback.sendSuccess(Arrays.asList(s));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        if (callback != null) {
                            LogUtils.i("current uplaodImage fa:" + throwable.getMessage());
                            callback.sendFailed(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Maps each server ChatEntity to its row entity by contentType, then userType, then type, and
     * shows the result as the whole list before scrolling to the bottom.
     */
    private void dealChats(List<ChatEntity> chatLists) {
        LogUtils.i("current deal size:" + chatLists.size());
        final List<Object> dataDeal = new ArrayList<>();
        for (ChatEntity chatEntity : chatLists) {
            // contentType 1 rows are text: userType 1 is the user's own text; userType 2 shows
            // only type 3; userType 3 picks the row class by type, and any type not listed adds no
            // row.
            if (chatEntity.getContentType() == 1) {
                if (chatEntity.getUserType() == 1) {
                    dataDeal.add(new UserRequestEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), userAvartar));
                } else if (chatEntity.getUserType() == 2) {
                    if (chatEntity.getType() == 3) {
                        dataDeal.add(new ServerAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                    }
                } else if (chatEntity.getUserType() == 3) {
                    if (chatEntity.getType() == 1) {
                        // Type 1 content holds at least three "&"-separated fields for
                        // DefaultChatEntity; with fewer parts no row is added.
                        String[] contents = chatEntity.getContent().split("&");
                        if (contents.length >= 3) {
                            dataDeal.add(new DefaultChatEntity(chatEntity.getId(), contents[0], contents[1], contents[2], chatEntity.getCreateTime()));
                        }
                    } else if (chatEntity.getType() == 2) {
                        dataDeal.add(new CommonAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime()));
                    } else if (chatEntity.getType() == 8) {
                        dataDeal.add(new AutoAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getAppProblemReplyId()));
                    } else if (chatEntity.getType() == 7) {
                        dataDeal.add(new RobotUnknowAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime()));
                    } else if (chatEntity.getType() == 6) {
                        dataDeal.add(new StateChatEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime()));
                    } else if (chatEntity.getType() == 4) {
                        dataDeal.add(new ServerAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                    } else if (chatEntity.getType() == 5) {
                        dataDeal.add(new ServerAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                    } else if (chatEntity.getType() == 9) {
                        dataDeal.add(new ServerAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                    } else if (chatEntity.getType() == 10) {
                        dataDeal.add(new SearchAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime()));
                    }
                }
            } else if (chatEntity.getContentType() == 2) {
                // Photos are kept only from userType 1 or 2; any other sender adds no photo row
                // here, unlike in dealHistoryChats.
                if (chatEntity.getUserType() == 1) {
                    dataDeal.add(new UserChatPhotoEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), userAvartar));
                } else if (chatEntity.getUserType() == 2) {
                    dataDeal.add(new ServerChatPhotoEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                }
            } else if (chatEntity.getContentType() == 3) {
                // Any video from a sender other than userType 1 becomes a server video row.
                if (chatEntity.getUserType() == 1) {
                    dataDeal.add(new UserChatVideoEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), userAvartar));
                } else {
                    dataDeal.add(new ServerChatVideoEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                }
            }
        }
        // Runs on the UI thread whichever thread delivered the reply, because it changes the
        // adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<Object> beforData = new ArrayList<>(binderAdapter.getData());
                // Both branches end with the adapter holding exactly dataDeal: setList replaces
                // existing rows, addData fills an empty adapter.
                if (beforData.size() > 0) {
                    binderAdapter.setList(dataDeal);
                } else {
                    binderAdapter.addData(dataDeal);
                }
                LogUtils.i("current position:" + (binderAdapter.getData().size() - 1));
                listScrollBottom();
            }
        });

    }

    /**
     * Builds rows for an older page and puts them in front of the current rows, without scrolling
     * to the bottom.
     */
    private void dealHistoryChats(List<ChatEntity> chatLists) {
        LogUtils.i("current page:" + page);
        final List<Object> historyList = new ArrayList<>();
        for (ChatEntity chatEntity : chatLists) {
            // Same mapping as dealChats, with one difference: photos from any non-user sender
            // become server photos.
            if (chatEntity.getContentType() == 1) {
                if (chatEntity.getUserType() == 1) {
                    historyList.add(new UserRequestEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), userAvartar));
                } else if (chatEntity.getUserType() == 2) {
                    if (chatEntity.getType() == 3) {
                        historyList.add(new ServerAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                    }
                } else if (chatEntity.getUserType() == 3) {
                    if (chatEntity.getType() == 1) {
                        String[] contents = chatEntity.getContent().split("&");
                        if (contents.length >= 3) {
                            historyList.add(new DefaultChatEntity(chatEntity.getId(), contents[0], contents[1], contents[2], chatEntity.getCreateTime()));
                        }
                    } else if (chatEntity.getType() == 2) {
                        historyList.add(new CommonAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime()));
                    } else if (chatEntity.getType() == 8) {
                        historyList.add(new AutoAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getAppProblemReplyId()));
                    } else if (chatEntity.getType() == 7) {
                        historyList.add(new RobotUnknowAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime()));
                    } else if (chatEntity.getType() == 6) {
                        historyList.add(new StateChatEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime()));
                    } else if (chatEntity.getType() == 4) {
                        historyList.add(new ServerAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                    } else if (chatEntity.getType() == 5) {
                        historyList.add(new ServerAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                    } else if (chatEntity.getType() == 9) {
                        historyList.add(new ServerAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                    } else if (chatEntity.getType() == 10) {
                        historyList.add(new SearchAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime()));
                    }
                }
            } else if (chatEntity.getContentType() == 2) {
                if (chatEntity.getUserType() == 1) {
                    historyList.add(new UserChatPhotoEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), userAvartar));
                } else {
                    historyList.add(new ServerChatPhotoEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                }
            } else if (chatEntity.getContentType() == 3) {
                if (chatEntity.getUserType() == 1) {
                    historyList.add(new UserChatVideoEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), userAvartar));
                } else {
                    historyList.add(new ServerChatVideoEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                }
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The copy keeps the adapter's own list unchanged until setList swaps in the
                // combined list.
                List<Object> datas = new ArrayList<>(binderAdapter.getData());
                // Older rows go in front; for example 10 current rows plus a 10-row page gives 20,
                // with the new page at indices 0 to 9.
                datas.addAll(0, historyList);
                LogUtils.i("current dif size:" + datas.size());
                binderAdapter.setList(datas);
            }
        });

    }

    /**
     * Handles the media picker button, the send button and the new-message banner.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_select) {
            showSelectDialog();
        } else if (v.getId() == R.id.btn_send) {
            // Blank input sends nothing; the text is trimmed before sending and the field is
            // cleared at once.
            if (!TextUtils.isEmpty(etContent.getText())) {
                sendData(2, etContent.getText().toString().trim());
                etContent.setText("");
                // Moves the next tick to 5 s; if the send succeeds its callback moves it up to 100
                // ms, otherwise this 5 s tick refreshes.
                handler.removeMessages(DO_TIMING_REFRESH_LIST);
                handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 5000);
            }
        } else if (v.getId() == R.id.tv_new_msg) {
            // Tapping the banner means the user wants the newest rows: hide it, set state 1 and
            // reload page 1 in 100 ms.
            refreshState = 1;
            if (moreMsg.getVisibility() == View.VISIBLE) {
                LogUtils.i("current msg gone");
                moreMsg.setVisibility(View.GONE);
            }
            handler.removeMessages(DO_TIMING_REFRESH_LIST);
            handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 100);
        }
    }

    /**
     * Only finishes; the title bar in initView uses its own listener.
     */
    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {

    }

    /**
     * Handles only successful picker results; both the image and the video picker reply with
     * CHOOSE_REQUEST.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    final List<LocalMedia> selectList = PictureSelector.obtainSelectorList(intent);
                    LogUtils.i("current pics:" + selectList.size());
                    if (selectList.size() > 0) {
                        // The picked media is handled on a new worker thread; everything that
                        // touches views from there goes through the handler or runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                dealPicAndVideo(selectList);
                            }
                        }).start();
                    }
                    break;
            }
        }
    }

    /**
     * Splits the picked items into one video or a set of images, shows local preview rows through
     * the handler, uploads the files and sends the returned URLs as type 3 (images) or type 4
     * (video).
     */
    private void dealPicAndVideo(List<LocalMedia> selectList) {
        int fileType = -1;
        List<File> images = new ArrayList<>();
        StringBuilder sbuilder = new StringBuilder();
        for (int i = 0; i < selectList.size(); i++) {
            //获取选择图片并发送
            String path = selectList.get(i).getAvailablePath();
            // Falls back to the real path when no usable path is reported.
            if (StringUtils.isEmpty(path)) {
                path = selectList.get(i).getRealPath();
            }
            String mimeType = selectList.get(i).getMimeType();
            long fileSize = selectList.get(i).getSize();
            long duration = selectList.get(i).getDuration();
            LogUtils.i("current pic path:" + path + " mimeType:" + mimeType + " size:" + fileSize);
            // Items are told apart by MIME type, not by which picker was opened.
            if (mimeType.startsWith("video")) {
                //视频只做单选
                if (fileSize > 52428800 || duration > 300000) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.toast("超过50M、5分钟以上视频暂不支持发送", MessageChatActivity.this);
                        }
                    });
                    // Leaves the loop; if nothing was marked before it, fileType stays -1 and
                    // nothing is previewed or uploaded.
                    break;
                }
                // The video preview is posted at once, before the upload starts.
                fileType = 0;
                Message msg = handler.obtainMessage();
                msg.what = DO_DEAL_PHOTO;
                msg.arg1 = 1;
                msg.obj = path;
                handler.sendMessage(msg);
                images.add(new File(path));
            } else {
                fileType = 1;
                // Empty paths are skipped, but the "&" check uses the loop index, so a skipped
                // last item leaves a trailing "&".
                if (!TextUtils.isEmpty(path)){
                    sbuilder.append(path);
                    // Joins paths without a leading or trailing separator; picks a, b and c give
                    // "a&b&c", which DO_DEAL_PHOTO splits back into three rows.
                    if (i < selectList.size() - 1) {
                        sbuilder.append("&");
                    }
                    images.add(new File(path));
                }
            }
        }
        // fileType holds the kind of the last handled item.
        if (fileType == 1) {
            // Removing pending ticks keeps a page-1 reload from replacing the list and erasing the
            // previews while the upload runs.
            handler.removeMessages(DO_TIMING_REFRESH_LIST);
            Message msg = handler.obtainMessage();
            msg.what = DO_DEAL_PHOTO;
            msg.arg1 = 0;
            msg.obj = sbuilder.toString().trim();
            handler.sendMessage(msg);
            //上传图片
            sendImages(images, new UploadCallback<List<String>>() {
                @Override
                public void sendSuccess(List<String> url) {

                    // Returned URLs are joined with "&" in the same way as the local paths.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < url.size(); i++) {
                        String u = url.get(i);
                        sb.append(u);
                        if (i < url.size() - 1) {
                            sb.append("&");
                        }
                    }
                    // The message send triggers a refresh, which replaces the local previews with
                    // the server rows.
                    sendData(3, sb.toString().trim());
                }

                @Override
                public void sendFailed(String caseMsg) {
                    //刷新列表
                    resetPageAndRefresh();
                }
            });
        } else if (fileType == 0) {
            // Same as for images: no tick runs while the video uploads.
            handler.removeMessages(DO_TIMING_REFRESH_LIST);
            // images holds the video file; only the first entry is uploaded.
            if (images.size() > 0) {
                sendVideo(images.get(0), new UploadCallback<String>() {
                    @Override
                    public void sendSuccess(String url) {
                        LogUtils.i("current sendvideo:" + url);
                        // The uploaded video is sent as a type 4 message with its URL as content.
                        sendData(4, url);
                    }

                    @Override
                    public void sendFailed(String caseMsg) {
                        //刷新列表
                        resetPageAndRefresh();
                    }
                });
            }
        }
    }

    /**
     * Shows a bottom dialog offering the image picker or the video picker.
     */
    private void showSelectDialog() {
        if (selectDialog == null) {
            // The dialog is created once and reused; the click listener is set again on each show.
            selectDialog = new SelectDialog(this, R.layout.dialog_photo_video_select, new int[]{R.id.photograph, R.id.album_select, R.id.cancel});
        }
        selectDialog.setOnCenterItemClickListener(new SelectDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(SelectDialog dialog, View view) {
                int id = view.getId();
                // The photograph button opens the image gallery for up to three images.
                if (id == R.id.photograph) {
                    PictureSelector.create(MessageChatActivity.this)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.Companion.getInstance())
                            .setMaxSelectNum(3)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else if (id == R.id.album_select) {
                    // The album button opens the video gallery in single-select mode.
                    PictureSelector.create(MessageChatActivity.this)
                            .openGallery(SelectMimeType.ofVideo())
                            .setImageEngine(GlideEngine.Companion.getInstance())
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                selectDialog.dismiss();
            }
        });
        selectDialog.showDialog(Gravity.BOTTOM);

    }

    /**
     * Result of an upload: the URL or URL list on success, or the error message on failure.
     */
    public interface UploadCallback<T> {

        void sendSuccess(T url);

        void sendFailed(String caseMsg);
    }
}
