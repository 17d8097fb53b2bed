/*
 * Shows a paged record list filtered by ticket tier and by a single day. The tab strip sets
 * ticketType, the date label opens a picker that sets year, month and day, and pull gestures ask
 * for a fresh list or the next page. Each path ends in loadRecords, which hands the current
 * filters to TicketRecordPresenter. Results come back through showRecords, which replaces the list
 * on a refresh, appends otherwise, and toggles load-more from the server's next-page flag.
 * initData sets the date to today and makes the first request before any listener is attached.
 */
package com.app.duolabox.ui.transaction;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.TransactionTicketRecordListBean;
import com.app.duolabox.ui.transaction.adapter.TransactionTicketRecordAdapter;
import com.app.duolabox.ui.transaction.presenter.TicketRecordPresenter;
import com.app.duolabox.ui.transaction.view.TicketRecordView;
import com.app.duolabox.util.DateUtils;
import com.app.duolabox.util.EmptyViewFactory;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.app.duolabox.widget.CustomTitleLayout;
import com.classic.common.MultipleStatusView;
import com.contrarywind.view.WheelView;
import com.flyco.tablayout.CommonTabLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DlBondRecordActivity extends BaseActivity<TicketRecordPresenter> implements TicketRecordView {
    @BindView(R.id.bar_title)
    CustomTitleLayout mTitleLayout;
    @BindView(R.id.rl_integral_account_top)
    RelativeLayout mRlIntegralAccountTop;
    @BindView(R.id.ll_tab)
    CommonTabLayout mLlTab;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.m_rv_integral)
    RecyclerView mRvIntegral;
    @BindView(R.id.m_multiple_status_view)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.m_refresh_layout)
    AutoSmartRefreshLayout mRefreshLayout;
    /**
     * Order matters: index i here must match case i in onTabSelect, which maps it to a ticketType.
     */
    private String[] tabTitles = {"全部", "初级券", "中级券", "高级券"};
    private TransactionTicketRecordAdapter transactionAdapter;
    private int year;
    private int month;
    /**
     * Day filter sent with each request; month is 1-based, 1 to 12, after the conversion in
     * setSelectedDate.
     */
    private int day;
    private TimePickerView datePicker;
    /**
     * An empty string means the all-records tab; tabs 1 to 3 send "1" to "3".
     */
    private String ticketType = "";
    /**
     * Millis of the chosen day, used to open the picker on the current selection.
     */
    private long selectedTime;

    /**
     * Every request uses the current tab and day, so after changing either, calling this with
     * isRefresh true reloads from page one.
     */
    private void loadRecords(boolean isRefresh, boolean isShowDialog) {
        presenter.loadTicketRecords(isRefresh, isShowDialog, year, month, day, ticketType);
    }

    private void setSelectedDate(long time) {
        selectedTime = time;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based: March gives 2, which is sent as 3.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void showRecords(boolean isRefresh, boolean isHasNextPage,
                            List<TransactionTicketRecordListBean> ticketRecordListBeanList) {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
            // A null or empty first page shows a full-size empty view in place of the list.
            if (ticketRecordListBeanList == null || ticketRecordListBeanList.size() == 0) {
                mMultipleStatusView.showEmpty(EmptyViewFactory.createEmptyView(context), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                mMultipleStatusView.showContent();
                // A refresh replaces the rows, while the load-more branch below appends to them.
                transactionAdapter.setNewInstance(ticketRecordListBeanList);
            }
        } else {
            transactionAdapter.addData(ticketRecordListBeanList);
            mRefreshLayout.finishLoadMore();
        }
        // Pull-up stays available only while the server says another page exists.
        mRefreshLayout.setEnableLoadMore(isHasNextPage);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The label and the filter both start at today; the label uses the same yyyy-MM-dd format
        // the picker callback writes later.
        mTvDate.setText(DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> mTabEntities = new ArrayList<>();
        for (String tabTitle : tabTitles) {
            // Text-only tabs: both icon ids are 0.
            mTabEntities.add(new com.flyco.tablayout.listener.CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return tabTitle;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        mLlTab.setTabData(mTabEntities);
        transactionAdapter = new TransactionTicketRecordAdapter();
        mRvIntegral.setAdapter(transactionAdapter);
        mRvIntegral.setLayoutManager(new LinearLayoutManager(context));
        // The filter is set before the first load; otherwise year, month and day would be sent as
        // 0.
        setSelectedDate(System.currentTimeMillis());
        loadRecords(true, true);
        mLlTab.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                switch (i) {
                    case 0:
                        ticketType = "";
                        break;
                    case 1:
                        ticketType = "1";
                        break;
                    case 2:
                        ticketType = "2";
                        break;
                    case 3:
                        ticketType = "3";
                        break;
                    default:
                        break;
                }
                // Any tab change restarts at page one with the dialog flag and keeps the selected
                // day.
                loadRecords(true, true);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        mRefreshLayout.setOnAutoRefreshLoadMoreListener(new AutoSmartRefreshLayout.AutoRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down reloads page one with the current filters and without the dialog flag.
                loadRecords(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pull-up asks for the next page under the same filters.
                loadRecords(false, false);
            }
        });
    }

    @Override
    public TicketRecordPresenter createPresenter() {
        return new TicketRecordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dl_bond_record_activity;
    }

    @SingleClick
    @OnClick({ R.id.tv_date })
    public void onClick(View view) {
        // The date label is the only view routed to this handler.
        if (view.getId() == R.id.tv_date) {
            showDatePicker();
        }
    }

    private void showDatePicker() {
        Calendar minCalendar = Calendar.getInstance();
        Calendar maxCalendar = Calendar.getInstance();
        // Calendar months are zero-based here, so 0 is January. The upper bound is the moment the
        // picker opens, so future days cannot be chosen.
        minCalendar.set(2017, 0, 1);
        Calendar curCalendar = Calendar.getInstance();
        // The picker opens on the day currently filtered, not on today.
        curCalendar.setTimeInMillis(selectedTime);
        TimePickerBuilder pvTimeBuilder = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // On confirm, update the filter and the label, then reload from page one.
            setSelectedDate(date.getTime());
            mTvDate.setText(DateUtils.formatDate(date.getTime(), "yyyy-MM-dd"));
            loadRecords(true, true);
        });
        // The flags stand for year, month, day, hour, minute and second, so only the three date
        // wheels are shown.
        pvTimeBuilder.setType(new boolean[]{ true, true, true, false, false, false });
        pvTimeBuilder.setCancelText("取消");
        pvTimeBuilder.setSubmitText("确定");
        pvTimeBuilder.setCancelColor(getResources().getColor(R.color.pickerview_custom_color));
        pvTimeBuilder.setSubmitColor(getResources().getColor(R.color.pickerview_custom_color));
        pvTimeBuilder.setTitleText("选择时间");
        pvTimeBuilder.setTitleColor(getResources().getColor(R.color.pickerview_custom_color));
        pvTimeBuilder.setBgColor(getResources().getColor(R.color.white));
        pvTimeBuilder.isCyclic(false);
        pvTimeBuilder.setContentTextSize(16);
        pvTimeBuilder.setDividerType(WheelView.DividerType.FILL);
        pvTimeBuilder.setDividerColor(getResources().getColor(R.color.line_color_eee));
        pvTimeBuilder.setTitleBgColor(getResources().getColor(R.color.white));
        pvTimeBuilder.setDate(curCalendar);
        pvTimeBuilder.setRangDate(minCalendar, maxCalendar);
        TimePickerView pvTime = pvTimeBuilder.build();
        datePicker = pvTime;
        pvTime.show(true);
    }
}
