/*
 * Shows a paged bill list for one of two account types, chosen by the "type" extra (100 or 101,
 * defaulting to 100), under a header themed for that type. A tab row filters by all, spending or
 * income, and a date picker selects a day. Any of these changes, a pull-to-refresh or a load-more
 * asks the presenter for bills, passing the current year, month, day, tab type and account type.
 * The presenter answers through showBills, which replaces or appends list rows, and through
 * onEventReceived, which updates the balance in the header.
 */
package com.app.duolabox.ui.account;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.BillBean;
import com.app.duolabox.database.entity.UserInfo;
import com.app.duolabox.ui.account.presenter.BillPresenter;
import com.app.duolabox.ui.account.view.BillView;
import com.app.duolabox.util.DateUtils;
import com.app.duolabox.util.EmptyViewFactory;
import com.app.duolabox.ui.account.adapter.BillAdapter;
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

public class BillActivity extends BaseActivity<BillPresenter> implements BillView {

    @BindView(R.id.title_layout)
    CustomTitleLayout mTitleLayout;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.rl_integral_account_top)
    RelativeLayout mRlIntegralAccountTop;
    @BindView(R.id.ll_tab)
    CommonTabLayout mLlTab;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.rv_integral)
    RecyclerView mRvIntegral;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.mRefreshLayout)
    AutoSmartRefreshLayout mRefreshLayout;

    /**
     * Date parts of the selected day, passed to the presenter as filters. The month is 1-based,
     * and setSelectedTime keeps all three in step with selectedTime.
     */
    private int year, month, day;
    /**
     * Account type from the intent, 100 or 101. It selects the header theme and which balance
     * onEventReceived shows.
     */
    private int type;
    private TimePickerView timePicker;
    private long selectedTime;

    /**
     * Parallel arrays indexed by tab position: position 0 maps to a null type, position 1 to 0 and
     * position 2 to 1.
     */
    private String[] tabTitles = new String[]{"全部", "消耗", "收入"};
    private Integer[] tabTypes = new Integer[]{null, 0, 1};
    private Integer selectedType;

    private BillAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    public BillPresenter createPresenter() {
        return new BillPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra falls back to 100, so the screen then themes itself as type 100.
        type = intent.getIntExtra("type", 100);

        presenter.subscribeEvents();
        applyTypeTheme();

        // The tab layout takes CustomTabEntity items. Each item here carries only its title, with
        // 0 for both icons.
        final ArrayList<com.flyco.tablayout.listener.CustomTabEntity> list = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            final String title = tabTitles[i];
            list.add(new com.flyco.tablayout.listener.CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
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
        mLlTab.setTabData(list);

        adapter = new BillAdapter();
        mRvIntegral.setAdapter(adapter);
        mRvIntegral.setLayoutManager(new LinearLayoutManager(context));

        // The selected date starts at the current time, matching the date text set in
        // applyTypeTheme, before the first load.
        setSelectedTime(System.currentTimeMillis());
        reloadBills(true, true);

        mLlTab.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectedType = tabTypes[position];
                reloadBills(true, true);
            }

            // Reselecting the current tab is ignored, so its list is not reloaded.
            @Override
            public void onTabReselect(int position) {

            }
        });
        // Pull-to-refresh reloads the first page and load-more asks for the next one. Both pass
        // false for the auto load-more flag, while tab and date changes pass true.
        mRefreshLayout.setOnAutoRefreshLoadMoreListener(new AutoSmartRefreshLayout.AutoRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadBills(true, false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                reloadBills(false, false);
            }
        });
    }

    private void reloadBills(boolean refresh, boolean autoLoadMoreEnable) {
        presenter.loadBills(refresh, autoLoadMoreEnable, year, month, day, selectedType, type);
    }

    /**
     * Splits millis into calendar fields in the default time zone. Calendar months run from 0 to
     * 11, so adding 1 turns March (2) into 3.
     */
    private void setSelectedTime(long millis) {
        this.selectedTime = millis;
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
    }

    // 100：哆啦券，101：哆啦宝
    private void applyTypeTheme() {
        // A type other than 100 or 101 skips theming and keeps the layout's defaults. Only type
        // 101 also recolors the title and the back button.
        switch (type) {
            case 100: {
                mRlIntegralAccountTop.setBackgroundResource(R.mipmap.ic_bond_bg);
                mTitleLayout.setTitle("哆啦券");
                mIvLogo.setImageResource(R.mipmap.ic_jb_icon);
                mTvType.setText("哆啦券");
                mTvCount.setTextColor(getResources().getColor(R.color.colorBill));
                mTvType.setTextColor(getResources().getColor(R.color.colorBill));
                break;
            }
            case 101: {
                mRlIntegralAccountTop.setBackgroundResource(R.mipmap.ic_treasure_bg);
                mTitleLayout.setTitle("哆啦宝");
                mIvLogo.setImageResource(R.mipmap.ic_jb_icon1);
                mTvType.setText("哆啦宝");
                mTitleLayout.setTitleColor(getResources().getColor(R.color.colorTreasure));
                // A one-entry color state list: a view in the enabled state gets the type 101
                // color.
                mTitleLayout.setBackColor(new ColorStateList(new int[][]{{android.R.attr.state_enabled}},
                        new int[]{getResources().getColor(R.color.colorTreasure)}
                ));
                mTvCount.setTextColor(getResources().getColor(R.color.colorTreasure));
                mTvType.setTextColor(getResources().getColor(R.color.colorTreasure));
                break;
            }
        }

        // The date label starts at today, formatted as year-month-day.
        mTvDate.setText(DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
    }

    @Override
    public void showBills(boolean refresh, boolean autoLoadMoreEnable, List<BillBean> beanList) {
        // On refresh, a null or empty result shows the empty view; otherwise the rows replace the
        // adapter's data. On load-more the rows are appended. In each case the matching refresh or
        // load-more animation is finished.
        if (refresh) {
            if (beanList == null || beanList.size() == 0) {
                mMultipleStatusView.showEmpty(EmptyViewFactory.createEmptyView(context), new ViewGroup.LayoutParams(-1, -1));
                mRefreshLayout.finishRefresh();
            } else {
                mMultipleStatusView.showContent();
                adapter.setNewInstance(beanList);
                mRefreshLayout.finishRefresh();
            }
        } else {
            adapter.addData(beanList);
            mRefreshLayout.finishLoadMore();
        }
        // Load-more stays enabled only while the flag passed back for this page is true.
        mRefreshLayout.setEnableLoadMore(autoLoadMoreEnable);
    }

    /**
     * Only the date label is bound to this handler, and it opens the picker.
     */
    @SingleClick
    @OnClick(R.id.tv_date)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date: {
                showDatePicker();
                break;
            }
        }
    }

    private void showDatePicker() {
        // The pickable range runs from the fixed start date to now, because endDate is left at the
        // current time. The Calendar month argument 0 means January.
        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        startDate.set(2017, 0, 1);
        final Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(selectedTime);
        // Picking a date stores it, updates the label and reloads from the first page with the
        // current tab's type.
        TimePickerBuilder pickerViewBuilder = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            setSelectedTime(date.getTime());
            mTvDate.setText(DateUtils.formatDate(date.getTime(), "yyyy-MM-dd"));
            reloadBills(true, true);
        }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消")//年月日时分秒 的显示与否
                .setSubmitText("确定")
                .setCancelColor(getResources().getColor(R.color.colorBill))
                .setSubmitColor(getResources().getColor(R.color.colorBill))
                .setTitleText("选择时间")
                .setTitleColor(getResources().getColor(R.color.colorBill))
                .setBgColor(getResources().getColor(R.color.colorTreasure))
                .isCyclic(false)
                .setContentTextSize(16)
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(getResources().getColor(R.color.colorWhiteLine))
                .setTitleBgColor(getResources().getColor(R.color.colorTreasure))
                .setDate(selectedDate);

        pickerViewBuilder.setRangDate(startDate, endDate);//起始终止年月日设定

        // A new picker is built on each click and kept in timePicker.
        timePicker = pickerViewBuilder.build();
        timePicker.show(true); //弹出日期时间选择器
    }

    @Override
    public void onEventReceived(UserInfo userInfo) {
        if (type == 101) {
            mTvCount.setText("" + userInfo.getDuolaTreasure());
        } else if (type == 100) {
            mTvCount.setText("" + userInfo.getDuolaBond());
        }
    }
}
