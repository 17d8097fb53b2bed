/*
 * Shows one return request passed in through the "refundInfo" intent extra: the goods summary, the
 * audit status with a date line, the refunded amount once approved, and a list of label-value
 * rows. initData reads the extra and fills every view in one pass. buildInfoList turns the same
 * bean into the rows shown by OrderInfoAdapter. Audit statuses 0, 1 and 2 choose the branches; the
 * code's own comments call 1 the refund-succeeded case and 2 the rejected case.
 */
package com.app.duolabox.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.OrderInfoBean;
import com.app.duolabox.bean.RefundInfoBean;
import com.app.duolabox.bean.SkuBean;
import com.app.duolabox.ui.order.adapter.OrderInfoAdapter;
import com.app.duolabox.util.DateUtils;
import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.util.NumberUtils;
import com.app.duolabox.util.image.ImageLoader;
import com.app.duolabox.widget.ItemDecoration.LinearItemDecoration;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * @Decription: 申请退货详情
 */
public class OrderReturnDetailActivity extends BaseActivity {

    @BindView(R.id.mTvReturnStatus)
    TextView mTvReturnStatus;
    @BindView(R.id.mTvReturnDate)
    TextView mTvReturnDate;
    @BindView(R.id.mLlReturnStatus)
    RelativeLayout mLlReturnStatus;
    @BindView(R.id.mLlReturnMoney)
    LinearLayout mLlReturnMoney;
    @BindView(R.id.mTvRefundMoney)
    TextView mTvRefundMoney;
    @BindView(R.id.mIvGoodsImage)
    ImageView mIvGoodsImage;
    @BindView(R.id.mTvGoodsName)
    TextView mTvGoodsName;
    @BindView(R.id.mTvGoodsSpecifications)
    TextView mTvGoodsSpecifications;
    @BindView(R.id.mTvGoodsNumber)
    TextView mTvGoodsNumber;
    @BindView(R.id.mRlGoods)
    RelativeLayout mRlGoods;
    @BindView(R.id.mRvOrderInfo)
    RecyclerView mRvOrderInfo;
    @BindView(R.id.mLlContent)
    LinearLayoutCompat mLlContent;

    /**
     * Set once in initData from the intent; buildInfoList and every view update read from it
     * without a null check.
     */
    private RefundInfoBean refundInfo;

    private OrderInfoAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_return_detail;
    }

    @Override
    public void initData(Bundle bundle) {
        // The extra must be present, because no null check follows and every later line reads from
        // this bean.
        refundInfo=getIntent().getParcelableExtra("refundInfo");
        mTvGoodsName.setText(refundInfo.getGoodsName());
        ImageLoader.loadImage(Glide.with(context),mIvGoodsImage,refundInfo.getGoodsCoverUrl());

        // For example, a getQuality() of 3 gives "申请件数：x3".
        mTvGoodsNumber.setText(String.format("申请件数：x"+refundInfo.getQuality()));
        if(refundInfo.getSkuCollectDTOList()!=null&&refundInfo.getSkuCollectDTOList().size()>0){
            // Each spec is appended as "name:value " followed by a space, so two specs give "A:a
            // B:b "; the size check above guarantees at least one entry, so the substring end
            // below is never negative and only the last space is dropped.
            String temp="";
            for (SkuBean skuBean:refundInfo.getSkuCollectDTOList()){
                temp=temp+skuBean.getSkuName()+":"+skuBean.getSkuValue()+" ";
            }
            // drop the trailing separator
            mTvGoodsSpecifications.setText(temp.substring(0,temp.length()-1));
        }

        // The adapter and the list setup are created only once, so a repeated initData reuses them
        // and only replaces the rows.
        if(adapter==null){
            adapter=new OrderInfoAdapter();
            mRvOrderInfo.setLayoutManager(new LinearLayoutManager(context));
            mRvOrderInfo.addItemDecoration(new LinearItemDecoration(DensityUtils.dp2px(8.0F)));
            mRvOrderInfo.setAdapter(adapter);
        }
        adapter.setNewInstance(buildInfoList());

        mTvReturnStatus.setText(refundInfo.getAuditStatusText());

        // While the status is 0, the date line shows a day count between now and the creation
        // time, parsed with the pattern "yyyy-MM-dd HH:mm:ss"; for any other status it shows the
        // audit time string as given.
        if (refundInfo.getAuditStatus()==0){
            mTvReturnDate.setText(String.format("%d天",
                    DateUtils.daysBetween(System.currentTimeMillis(),
                            DateUtils.parseDate(refundInfo.getCreateTime(),
                                    "yyyy-MM-dd HH:mm:ss"))));
        }else {
            mTvReturnDate.setText(refundInfo.getAuditTime());
        }
        // The money block is made visible only for status 1, and for other statuses it keeps
        // whatever visibility the layout gives it. A positive price wins: it is shown with
        // vouchers if any, else with contribution value if any, else alone; with no price, only
        // the 哆啦宝 amount is shown, so a price of 0 with 50 哆啦宝 gives "<50 formatted>哆啦宝".
        if (refundInfo.getAuditStatus()==1){
            mLlReturnMoney.setVisibility(View.VISIBLE);
            if (refundInfo.getPrice()>0){
                if (refundInfo.getYoupinBond()>0){
                    mTvRefundMoney.setText(String.format("¥%s+%s优品券",
                            NumberUtils.formatNumber(refundInfo.getPrice()),NumberUtils.formatNumber(refundInfo.getYoupinBond())));
                }else if (refundInfo.getContributeValue()>0){
                    mTvRefundMoney.setText(String.format("¥%s+%s贡献值",
                            NumberUtils.formatNumber(refundInfo.getPrice()),NumberUtils.formatNumber(refundInfo.getContributeValue())));
                }else {
                    mTvRefundMoney.setText(String.format("¥%s",
                            NumberUtils.formatNumber(refundInfo.getPrice())));
                }
            }else {
                mTvRefundMoney.setText(String.format("%s哆啦宝",
                        NumberUtils.formatNumber(refundInfo.getDuolaTreasure())));
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    /**
     * Builds the rows for mRvOrderInfo from refundInfo. A request that has not succeeded lists
     * type, reason, count and apply time, adds audit time and rejection reason only for status 2,
     * and ends with the order number. A succeeded request lists the audit message as the reason,
     * the refund amount by the same priority initData uses, then count, apply time, audit time as
     * refund time, and order number.
     */
    private List<OrderInfoBean> buildInfoList() {
        List<OrderInfoBean> list = new ArrayList<>();
        if(refundInfo.getAuditStatus()!=1){//不是退款成功的状态
            list.add(new OrderInfoBean("申请退货类型", refundInfo.getRefundType()));
            list.add(new OrderInfoBean("申请退货原因", refundInfo.getRefundReason()));
            // Concatenating with an empty string turns the numeric count into text for the row.
            list.add(new OrderInfoBean("申请件数",""+ refundInfo.getQuality()));
            list.add(new OrderInfoBean("申请时间", refundInfo.getCreateTime()));
            if(refundInfo.getAuditStatus()==2){//如果拒绝
                list.add(new OrderInfoBean("审核时间", refundInfo.getAuditTime()));
                list.add(new OrderInfoBean("拒绝原因", refundInfo.getAuditMessage()));
            }
            list.add(new OrderInfoBean("退款编号", refundInfo.getOrderNo()));
        }else {//退款成功
            list.add(new OrderInfoBean("退款原因", refundInfo.getAuditMessage()));//退货原因和拒绝原因一样
            if (refundInfo.getPrice()>0){
                if (refundInfo.getYoupinBond()>0){//优品券
                    list.add(new OrderInfoBean("退款金额", String.format("¥%s+%s优品券",
                            NumberUtils.formatNumber(refundInfo.getPrice()),NumberUtils.formatNumber(refundInfo.getYoupinBond()))));
                }else if(refundInfo.getContributeValue()>0){//贡献值
                    list.add(new OrderInfoBean("退款金额", String.format("¥%s+%s贡献值",
                            NumberUtils.formatNumber(refundInfo.getPrice()),NumberUtils.formatNumber(refundInfo.getContributeValue()))));
                }else {
                    list.add(new OrderInfoBean("退款金额", String.format("¥%s",
                            NumberUtils.formatNumber(refundInfo.getPrice()))));
                }
            }else {
                list.add(new OrderInfoBean("退款金额", String.format("%s哆啦宝",
                        NumberUtils.formatNumber(refundInfo.getDuolaTreasure()))));
            }
            list.add(new OrderInfoBean("申请件数",""+ refundInfo.getQuality()));
            list.add(new OrderInfoBean("申请时间", refundInfo.getCreateTime()));
            list.add(new OrderInfoBean("退款时间", refundInfo.getAuditTime()));
            list.add(new OrderInfoBean("退款编号", refundInfo.getOrderNo()));
        }


        return list;
    }


}
