/*
 * Hosts one ticket-entry fragment inside the frame container and runs without a presenter.
 * initData first checks the container for a fragment restored by the fragment manager and keeps it
 * if found. Only when none is found does it create a new one and add it, which avoids stacking a
 * second copy over the first after recreation.
 */
package com.app.duolabox.ui.transaction;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.ui.transaction.fragment.TransactionEnterTicketFragment;

/**
 * 交易电票
 */
public class TransactionActivity extends BaseActivity {

    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    /**
     * Holds whichever instance ends up in the container, restored or newly added.
     */
    private TransactionEnterTicketFragment ticketFragment;


    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Hosts a single ticket fragment. A restored instance is reused; otherwise a new one is added.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment restored = fragmentManager.findFragmentById(R.id.frame_layout);
        if (restored instanceof TransactionEnterTicketFragment) {
            ticketFragment = (TransactionEnterTicketFragment) restored;
            return;
        }
        ticketFragment = new TransactionEnterTicketFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frame_layout, ticketFragment);
        transaction.show(ticketFragment);
        // Unlike commit, this does not throw when the activity's state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen needs no presenter, so none is created.
        return null;
    }
}
