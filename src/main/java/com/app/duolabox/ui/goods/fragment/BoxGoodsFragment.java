/*
 * Lists the user's prizes with one goods status, filtered by a row of label chips.
 * GoodsOrderPresenter reloads them each time the page resumes, a chip is tapped or the list is
 * pulled. For status "1", the bottom bar is shown: taps toggle each prize's select flag, and the
 * total is recomputed from the flagged items. Selling passes the chosen ids and total through a
 * confirm dialog to a pay-password dialog. Picking up loads the specs of the one chosen prize,
 * then opens a spec dialog. Status "2" rows open their pick-up order; other statuses set no tap
 * handler here.
 */
package com.app.duolabox.ui.goods.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseFragment;
import com.app.duolabox.bean.BoxGoodListBean;
import com.app.duolabox.bean.BoxLabelListBean;
import com.app.duolabox.bean.GoodsSpecBean;
import com.app.duolabox.dialog.PayPasswordDialog;
import com.app.duolabox.dialog.sku.SelectPickBoxSkuDialog;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.goods.adapter.BoxGoodAdapter;
import com.app.duolabox.ui.goods.adapter.BoxGoodsLabelAdapter;
import com.app.duolabox.ui.goods.presenter.GoodsOrderPresenter;
import com.app.duolabox.ui.goods.view.BoxGoodsView;
import com.app.duolabox.util.CollectionUtils;
import com.app.duolabox.util.EmptyViewFactory;
import com.app.duolabox.util.NumberUtils;
import com.app.duolabox.util.ToastUtils;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.classic.common.MultipleStatusView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's prizes of one status, filtered by label. Prizes still to be handled (status "1") can
 * be selected and sold for 哆啦宝 with the pay password, or one of them picked up.
 */
public class BoxGoodsFragment extends BaseFragment<GoodsOrderPresenter> implements BoxGoodsView {

    /**
     * Label chips: the name shown and the goodsLabel sent (null = every label).
     */
    private static final String[] LABEL_NAMES = {"全部", "普通", "热门", "新品", "售罄"};
    /**
     * Parallel to LABEL_NAMES: chip i shows LABEL_NAMES[i] and sends LABEL_INDEXES[i], so "热门"
     * sends "1".
     */
    private static final String[] LABEL_INDEXES = {null, "0", "1", "2", "3"};

    private RecyclerView mRvLabel;
    private RecyclerView mRvBoxGoods;
    private AutoSmartRefreshLayout mRefreshLayout;
    private MultipleStatusView mStatusView;
    private View mLayoutBottom;
    private ImageView mIvSelectAll;
    private TextView mTvTotal;

    private BoxGoodAdapter adapter;
    private BoxGoodsLabelAdapter labelAdapter;

    private String goodsStatus;
    /**
     * The label filter for the next load. Null, its starting value, asks for every label.
     */
    private String goodsLabel;
    /**
     * The prize whose specs are being loaded for a pick-up.
     */
    private BoxGoodListBean pickGoods;

    /**
     * The status rides in the arguments and decides both the request and the adapter's list mode.
     */
    public static BoxGoodsFragment newInstance(String goodsStatus) {
        BoxGoodsFragment fragment = new BoxGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodsStatus", goodsStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_box_goods;
    }

    @Override
    public GoodsOrderPresenter createPresenter() {
        return new GoodsOrderPresenter();
    }

    @Override
    public void initWidgets() {
        // Without arguments, goodsStatus stays null, which hides the bottom bar and sets no tap
        // handler.
        if (getArguments() != null) goodsStatus = getArguments().getString("goodsStatus");
        // Views are looked up from the fragment's root view, so this needs that view to exist
        // already.
        View root = getView();
        mRvLabel = root.findViewById(R.id.rv_label);
        mRvBoxGoods = root.findViewById(R.id.rv_box_goods);
        mRefreshLayout = root.findViewById(R.id.refresh_layout);
        mStatusView = root.findViewById(R.id.status_view);
        mLayoutBottom = root.findViewById(R.id.layout_bottom);
        mIvSelectAll = root.findViewById(R.id.iv_select_all);
        mTvTotal = root.findViewById(R.id.tv_total);

        List<BoxLabelListBean> labels = new ArrayList<>();
        for (int i = 0; i < LABEL_NAMES.length; i++) {
            // The first chip, "全部", starts selected to match the null goodsLabel.
            labels.add(new BoxLabelListBean(LABEL_NAMES[i], LABEL_INDEXES[i], i == 0));
        }
        labelAdapter = new BoxGoodsLabelAdapter(R.layout.item_box_goods_label);
        labelAdapter.setNewInstance(labels);
        labelAdapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // Exactly one chip stays selected: the tapped one.
            for (int i = 0; i < labelAdapter.getData().size(); i++) {
                labelAdapter.getData().get(i).setSelect(i == position);
            }
            labelAdapter.notifyDataSetChanged();
            // Takes the tapped chip's index and reloads with it; for example, "新品" at position 3
            // gives "2".
            goodsLabel = labelAdapter.getItem(position).getLabelIndex();
            loadData();
        });
        mRvLabel.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRvLabel.setAdapter(labelAdapter);

        adapter = new BoxGoodAdapter(goodsStatus);
        mRvBoxGoods.setLayoutManager(new LinearLayoutManager(context));
        mRvBoxGoods.setAdapter(adapter);

        // loadBoxGoods takes no page, so load-more is off and its callback does nothing.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnAutoRefreshLoadMoreListener(new AutoSmartRefreshLayout.AutoRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        // Only prizes still to be handled can be selected, sold or picked up.
        if ("1".equals(goodsStatus)) {
            mLayoutBottom.setVisibility(View.VISIBLE);
            // Row taps select prizes only in this status; the bottom buttons act on whatever is
            // selected.
            adapter.setOnItemClickListener((baseAdapter, view, position) -> {
                BoxGoodListBean item = adapter.getItem(position);
                // Toggles the tapped prize and redraws only its row, then recomputes the total.
                item.setSelect(!item.isSelect());
                adapter.notifyItemChanged(position);
                updateTotal();
            });
            root.findViewById(R.id.ll_select_all).setOnClickListener(v -> {
                // If every prize is selected, the tap clears them all; otherwise it selects all.
                // On an empty list it selects nothing, since there are no rows.
                boolean selectAll = !isAllSelected();
                for (BoxGoodListBean item : adapter.getData()) {
                    item.setSelect(selectAll);
                }
                adapter.notifyDataSetChanged();
                updateTotal();
            });
            root.findViewById(R.id.sb_exchange).setOnClickListener(v -> onExchangeClick());
            root.findViewById(R.id.sb_pick).setOnClickListener(v -> onPickClick());
        } else {
            mLayoutBottom.setVisibility(View.GONE);
            // A picked-up prize opens the detail of its pick-up order (the blind-box detail, from 2).
            if ("2".equals(goodsStatus)) {
                // The order is opened by the prize's userBlindboxId.
                adapter.setOnItemClickListener((baseAdapter, view, position) -> ActivityNavigator.openOrderDetailWithSource(context,
                        String.valueOf(adapter.getItem(position).getUserBlindboxId())));
            }
        }
    }

    @Override
    public void initData() {
        // The list is loaded in onResume, so it is fresh after a pick-up or on coming back to
        // this page.
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the page resumes.
        loadData();
    }

    private void loadData() {
        presenter.loadBoxGoods(goodsStatus, goodsLabel);
    }


    /**
     * Collects the flagged prizes from the adapter's current rows; the selection is stored on the
     * beans themselves.
     */
    private List<BoxGoodListBean> getSelectedGoods() {
        List<BoxGoodListBean> selected = new ArrayList<>();
        for (BoxGoodListBean item : adapter.getData()) {
            if (item.isSelect()) {
                selected.add(item);
            }
        }
        return selected;
    }

    private boolean isAllSelected() {
        // An empty list never counts as all selected, so the select-all icon stays off.
        return adapter.getData().size() > 0 && getSelectedGoods().size() == adapter.getData().size();
    }

    /**
     * Sum of the sell prices of the selected prizes, added as decimals so 0.1 + 0.2 stays 0.3.
     */
    private double getTotalSellPrice() {
        BigDecimal total = BigDecimal.ZERO;
        for (BoxGoodListBean item : getSelectedGoods()) {
            total = total.add(BigDecimal.valueOf(item.getSellPrice()));
        }
        // BigDecimal.valueOf uses each double's decimal string form, so the sum is exact in those
        // digits before it becomes a double again.
        return total.doubleValue();
    }

    private void updateTotal() {
        mIvSelectAll.setImageResource(isAllSelected() ? R.mipmap.img_cart_select : R.mipmap.img_cart_unsel);
        // Runs after every selection change and every reload, so the icon and total follow the
        // current rows.
        mTvTotal.setText(String.format("合计：%s哆啦宝", NumberUtils.formatNumber(getTotalSellPrice())));
    }

    private void onExchangeClick() {
        List<BoxGoodListBean> selected = getSelectedGoods();
        // With nothing selected, only a toast is shown and no dialog opens.
        if (selected.isEmpty()) {
            ToastUtils.showCenteredToast("请选择要兑换的物品");
            return;
        }
        // The amount and ids are fixed now; the dialogs use these values even if the selection
        // changes while they are open.
        double amount = getTotalSellPrice();
        List<Long> ids = new ArrayList<>();
        for (BoxGoodListBean item : selected) {
            // Each prize is sold by its userBlindboxId.
            ids.add(item.getUserBlindboxId());
        }
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_box_goods_sell)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setText(R.id.tv_content, String.format("确定将选中的%d件物品兑换为%s哆啦宝吗？",
                                ids.size(), NumberUtils.formatNumber(amount)));
                        holder.getView(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
                        // Confirming opens the pay-password dialog, whose password listener is
                        // handed the amount, the ids and both dialogs.
                        holder.getView(R.id.tv_confirm).setOnClickListener(v -> {
                            PayPasswordDialog payDialog = new PayPasswordDialog(context);
                            payDialog.getPayPassView().setOnPasswordListener(
                                    new BoxGoodsPayPassCallback(BoxGoodsFragment.this, amount, ids, dialog, payDialog));
                        });
                    }
                })
                .setMargin(40)
                .show(getChildFragmentManager());
    }

    private void onPickClick() {
        List<BoxGoodListBean> selected = getSelectedGoods();
        // Pick-up takes exactly one prize; none or several give the same toast.
        if (selected.size() != 1) {
            ToastUtils.showCenteredToast("请选择一件物品提取");
            return;
        }
        // Stored so showSpec can build the spec dialog from this prize when the specs arrive.
        pickGoods = selected.get(0);
        // The specs come back through showSpec.
        presenter.loadGoodsSpec(pickGoods.getGoodsId());
    }

    @Override
    public void showBoxGoods(List<BoxGoodListBean> boxGoodList) {
        // The refresh spinner stops whether or not anything came back.
        mRefreshLayout.finishRefresh();
        if (CollectionUtils.isEmpty(boxGoodList)) {
            // An empty answer clears the rows too, so no stale prize stays selected or counted in
            // the total.
            adapter.setList(new ArrayList<>());
            mStatusView.showEmpty(EmptyViewFactory.createEmptyView(context), new ViewGroup.LayoutParams(-1, -1));
        } else {
            mStatusView.showContent();
            adapter.setList(boxGoodList);
        }
        updateTotal();
    }

    @Override
    public void showSpec(GoodsSpecBean spec) {
        // Specs that arrive with no prize stored are dropped.
        if (pickGoods != null) {
            new SelectPickBoxSkuDialog(context, pickGoods.getCoverUrl(), pickGoods.getPrice(), pickGoods.getName(),
                    pickGoods.getGoodsLabel(), pickGoods.getUserBlindboxId(), spec).show();
        }
    }

    @Override
    public void showResult(Object any) {
        ToastUtils.showCenteredToast("兑换成功");
        // The balance changed, so the user info is reloaded.
        AppEvents.refreshUserInfo();
        // The list is reloaded after the sale.
        loadData();
    }
}
