/*
 * Hosts the main screen, where a navigation fragment swaps tab fragments into a container. On
 * start, the activity asks its presenter to refresh the token, loads messages when an access token
 * exists, and may show a new-user dialog. Messages are queued and shown in one modal dialog at a
 * time; confirming one marks it read and opens the next. An event bus subscription reacts to login
 * and user-info refresh events, and a new intent can switch the selected tab.
 */
package com.app.duolabox.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.MessageBean;
import com.app.duolabox.dialog.NewPeopleDialog;
import com.app.duolabox.dialog.SingleButtonDialog;
import com.app.duolabox.event.EventMessage;
import com.app.duolabox.event.RxBus;
import com.app.duolabox.ui.main.nav.NavFragment;
import com.app.duolabox.ui.main.nav.NavigationButton;
import com.app.duolabox.ui.main.nav.Refreshable;
import com.app.duolabox.ui.main.presenter.MainPresenter;
import com.app.duolabox.ui.main.view.MainView;
import com.app.duolabox.util.PrefUtils;
import com.luck.picture.lib.tools.SPUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.LinkedList;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView, NavFragment.TabReselectListener {



    private NavFragment navFragment;

    /**
     * Holds messages still waiting to be shown; the head is removed as each dialog opens.
     */
    private LinkedList<MessageBean> messageQueue = new LinkedList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        navFragment = (NavFragment) fragmentManager.findFragmentById(R.id.nav_fragment);

        if (navFragment != null) {
            navFragment.setup(this, fragmentManager, R.id.fl_container, this);
        }
        refreshUserInfoIfLoggedIn();
        //刷新token
        presenter.refreshToken();
        // Messages are requested only when an access token exists, while the token refresh above
        // runs every time.
        if (PrefUtils.hasAccessToken()) {
            presenter.loadMessages();
        }

        // 显示新人弹窗
        showNewPeopleDialogIfNeeded();
    }

    /**
     * 如果已登录，刷新用户信息
     * 在 initData 和 RxBus 登录/刷新事件中复用
     */
    private void refreshUserInfoIfLoggedIn() {
        // Without an access token nothing is subscribed, so a logged-out start or a logged-out
        // event does nothing here.
        if (PrefUtils.hasAccessToken()) {
            presenter.subscribeEvents();
        }
    }

    @Override
    public void showMessages(List<MessageBean> messages) {
        if (messages != null) {

            // Appends the batch, then pops and shows one message; the rest wait for the confirm
            // handler. For example, a batch of three opens one dialog and leaves two in the queue.
            messageQueue.addAll(messages);
            if (messageQueue != null && messageQueue.size() > 0) {
                // messages 逐个显示
                showMessageDialog(messageQueue.pop());
            }
        }
    }

    private void showMessageDialog(MessageBean message) {

        SingleButtonDialog.Builder builder = new SingleButtonDialog.Builder(context);
        builder.setTitle(message.getTitle());
        builder.setContent(message.getContent());
        builder.setConfirmText("确定");
        // The dialog can't be cancelled, so confirming is the only way out, which keeps the
        // read-marking and the chain to the next message from being skipped.
        builder.setCancelable(false);
        builder.setListener(new SingleButtonDialog.Listener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                // Each message is marked read when its dialog is confirmed, before the next one
                // opens; an empty queue ends the chain.
                presenter.markMessageRead(message.getId());
                // 继续显示下一个 message
                if (messageQueue != null && messageQueue.size() > 0) {
                    showMessageDialog(messageQueue.pop());
                }
            }
        });
        SingleButtonDialog dialog = builder.build();
        dialog.show();
    }


    @Override
    public void onTabReselected(NavigationButton navigationButton) {
        Fragment fragment = navigationButton.getFragment();
        // Tapping the current tab again refreshes its fragment, but only if the fragment implements Refreshable.
        if (fragment instanceof Refreshable) {
            ((Refreshable) fragment).onNavChanged();
        }
    }


    @Override
    protected Disposable createDisposable() {
        // Listens for EventMessage on the shared bus. Both handled actions run the same token
        // check and subscribe, other actions are ignored, and errors are only printed.
        return RxBus.getInstance().toObservable(EventMessage.class).subscribe(eventMessage -> {
            switch (eventMessage.getAction()) {
                case "duoLaBox.login"://登录
                    refreshUserInfoIfLoggedIn();

                    break;

                case "duoLaBox.refreshUserInfo"://刷新用户信息
                    refreshUserInfoIfLoggedIn();
                    break;
            }
        },throwable -> {
                    throwable.printStackTrace();
                });



    }

    @Override
    public MainPresenter createPresenter() {

        return new MainPresenter();
    }


    /**
     * 更新 Intent，使 getIntent() 返回最新的数据
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // -1 is the default when the intent has no position extra and keeps the current tab; any
        // other value selects that tab index.
        int position = intent.getIntExtra("position", -1);
        if (position != -1) {
            if (navFragment != null) {
                navFragment.selectTabByIndex(position);
            }
        }


    }

    /**
     * 显示新人弹窗，已显示过则跳过
     */
    private void showNewPeopleDialogIfNeeded() {
        boolean hasShown = SPUtils.getInstance().getBoolean("hasShowNewPeopleDialog");
        if (hasShown) {
            return; // 已显示过，不再显示
        }

        NewPeopleDialog dialog = new NewPeopleDialog(this);
        dialog.show();
    }
}
