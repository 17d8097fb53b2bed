package com.app.duolabox.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.LogisticsBean;
import com.app.duolabox.ui.order.adapter.LogisticsAdapter;
import com.app.duolabox.util.ClipboardUtils;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.util.image.ImageLoader;
import com.bumptech.glide.Glide;

/**
 * @Decription: 物流详情
 * Shows the courier, the express number and the tracking steps of one order. Everything arrives in
 * the extras (the caller has already queried goods/shipping/{code}); the steps come newest first,
 * and LogisticsAdapter draws the first one apart.
 */
public class LogisticsActivity extends BaseActivity {

    @BindView(R.id.iv_goods_cover)
    ImageView mIvGoodsCover;
    @BindView(R.id.tv_com_name)
    TextView mTvComName;
    @BindView(R.id.tv_logistics_status)
    TextView mTvLogisticsStatus;
    @BindView(R.id.tv_express_no)
    TextView mTvExpressNo;
    @BindView(R.id.rv_logistics)
    RecyclerView mRvLogistics;

    /**
     * 运单编号
     */
    private String expressNo;

    private LogisticsAdapter logisticsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String goodsCover = getIntent().getStringExtra("goodsCover");
        expressNo = getIntent().getStringExtra("code");
        LogisticsBean logistics = getIntent().getParcelableExtra("logistics");

        ImageLoader.loadImageWithRadius(Glide.with(context), mIvGoodsCover, goodsCover, 8);
        mTvExpressNo.setText(String.format("运单编号：%s", expressNo));

        logisticsAdapter = new LogisticsAdapter();
        mRvLogistics.setLayoutManager(new LinearLayoutManager(context));
        mRvLogistics.setAdapter(logisticsAdapter);

        if (logistics != null) {
            mTvComName.setText(String.format("承运快递：%s", logistics.getComName()));
            // The server's text for the whole shipment, e.g. 运输中 or 已签收.
            if (StringUtils.allStringsNotEmpty(logistics.getStatusDesc())) {
                mTvLogisticsStatus.setText(logistics.getStatusDesc());
            }
            logisticsAdapter.setNewInstance(logistics.getData());
        }
    }

    @OnClick({R.id.tv_copy})
    public void onClick(View view) {
        if (StringUtils.allStringsNotEmpty(expressNo)) {
            ClipboardUtils.copyToClipboard(context, expressNo);
            showToast("运单编号已复制");
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
