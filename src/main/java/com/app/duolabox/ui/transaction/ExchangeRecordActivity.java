/*
 * Lists the user's record entries for one chosen day and shows a balance value. initData wires up
 * the list, makes today the selected date and starts the first load. Pull-to-refresh, load-more
 * and a new pick in the date picker all go through requestRecords, which sends the year, month and
 * day fields to the presenter. The presenter answers through showDlRecords, which replaces or
 * appends rows and switches between the empty view and the list. The date fields are shared state,
 * so setSelectedDate must run before a request for the presenter to get the intended day.
 */
package com.app.duolabox.ui.transaction;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.DlRecordListBean;
import com.app.duolabox.database.entity.UserInfo;
import com.app.duolabox.ui.transaction.adapter.TransactionDlRecordAdapter;
import com.app.duolabox.ui.transaction.presenter.DlRecordPresenter;
import com.app.duolabox.ui.transaction.view.DlRecordView;
import com.app.duolabox.util.DateUtils;
import com.app.duolabox.util.EmptyViewFactory;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.app.duolabox.widget.CustomTitleLayout;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.classic.common.MultipleStatusView;
import com.contrarywind.view.WheelView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExchangeRecordActivity extends BaseActivity<DlRecordPresenter> implements DlRecordView {


    @BindView(R.id.title_layout)
    CustomTitleLayout mTitleLayout;

    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.rv_integral)
    RecyclerView mRvIntegral;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.refreshLayout)
    AutoSmartRefreshLayout mRefreshLayout;


    /**
     * Created in initData and filled by showDlRecords: its rows are replaced on refresh and added
     * to on load-more.
     */
    private TransactionDlRecordAdapter recordAdapter;
    /**
     * Rebuilt on every tap of the date label, so each opening starts from the current
     * selectedTime.
     */
    private TimePickerView timePicker;
    /**
     * year, month and day are selectedTime split into the parts that requestRecords sends; month
     * is 1-based.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Epoch milliseconds of the chosen day, used to preselect the picker's wheels.
     */
    private long selectedTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recordAdapter = new TransactionDlRecordAdapter();
        mRvIntegral.setAdapter(recordAdapter);
        mRvIntegral.setLayoutManager(new LinearLayoutManager(context));
        presenter.subscribeEvents();

        // Today is the default day until the user picks another one.
        setSelectedDate(System.currentTimeMillis());
        mTvDate.setText(DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
        // A single-state color list, so the title's back control is drawn white whenever it is
        // enabled.
        mTitleLayout.setBackColor(new ColorStateList(new int[][]{{android.R.attr.state_enabled}}, new int[]{getResources().getColor(R.color.white)}));
        // The first load passes refresh true and isLoading true, while the gesture callbacks below
        // pass false for the second flag.
        requestRecords(true, true);
        mRefreshLayout.setOnAutoRefreshLoadMoreListener(new AutoSmartRefreshLayout.AutoRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestRecords(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more passes refresh false, so showDlRecords appends the next batch instead
                // of replacing the list.
                requestRecords(false, false);
            }
        });
    }

    @Override
    public DlRecordPresenter createPresenter() {
        return new DlRecordPresenter();
    }

    /**
     * Every request reads the current year, month and day fields, so a date change must go through
     * setSelectedDate first.
     */
    private void requestRecords(boolean refresh, boolean isLoading) {
        presenter.loadDlRecords(refresh, isLoading, year, month, day);
    }

    private void setSelectedDate(long timeInMillis) {
        selectedTime = timeInMillis;
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeInMillis);
        year = instance.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added: a March timestamp gives 2, which is
        // stored as 3.
        month = instance.get(Calendar.MONTH) + 1;
        day = instance.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void showDlRecords(boolean refresh, boolean hasData, List<DlRecordListBean> data) {
        if (refresh) {
            mRefreshLayout.finishRefresh();
            // A null or empty refresh result shows the full-size empty view in place of the list.
            if (data == null || data.size() == 0) {
                mMultipleStatusView.showEmpty(
                        EmptyViewFactory.createEmptyView(context)
                        , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                mMultipleStatusView.showContent();
                recordAdapter.setNewInstance(data);
            }
        } else {
            // Load-more results are added after the existing rows, and then the footer's loading
            // state is ended.
            recordAdapter.addData(data);
            mRefreshLayout.finishLoadMore();
        }
        // While hasData is false, load-more gestures stay disabled until a later response passes
        // true.
        mRefreshLayout.setEnableLoadMore(hasData);
    }

    @SingleClick
    @OnClick({R.id.tv_date})
    public void onClick(View view) {
        // Only the date label is bound to this handler.
        switch (view.getId()) {
            case R.id.tv_date:
                showDatePicker();
                break;
        }
    }

    private void showDatePicker() {
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January; endDate keeps the current moment,
        // so later days cannot be picked.
        startDate.set(2017, 0, 1);

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(selectedTime);
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                setSelectedDate(date.getTime());
                //选择时间
                mTvDate.setText(DateUtils.formatDate(date.getTime(), "yyyy-MM-dd"));
                requestRecords(true, true);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setCancelColor(getResources().getColor(R.color.colorA))
                .setSubmitColor(getResources().getColor(R.color.colorA))
                .setTitleText("选择时间")
                .setTitleColor(getResources().getColor(R.color.colorA))
                .setBgColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.white))// 标题背景颜色
                .isCyclic(false)//是否循环滚动
                .setDividerType(WheelView.DividerType.FILL)//设置分割线的样式
                .setDividerColor(getResources().getColor(R.color.divider_color))
                .setContentTextSize(16)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(selectedDate)
                .build();
        timePicker.show(true);//弹出时间选择器

    }

    @Override
    public void onEventReceived(final UserInfo userInfo) {
        // String concatenation turns the getDuolaTreasure value into text for setText.
        mTvCount.setText(userInfo.getDuolaTreasure() + "");
    }
}
