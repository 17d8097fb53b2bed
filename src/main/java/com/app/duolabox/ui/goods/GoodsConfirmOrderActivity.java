/*
 * Confirms a one-item order. The goods summary comes from a ConfirmGoodsBean in the "confirmGoods"
 * extra, and the default address is requested from the presenter. Address changes also arrive as
 * RxBus events. addressId is the shared state: each showAddress path sets it, and the commit
 * button refuses to submit while it is 0. On commit, submitOrder builds a JSON body from the
 * goods, the address and the remark and sends it through the presenter. showBuyInfo then refreshes
 * user info, opens the cashier and closes this screen.
 */
package com.app.duolabox.ui.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.AddressBean;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.bean.ConfirmGoodsBean;
import com.app.duolabox.bean.DefaultAddressBean;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.event.EventMessage;
import com.app.duolabox.event.RxBus;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.goods.presenter.BuyPresenter;
import com.app.duolabox.ui.goods.view.BuyView;
import com.app.duolabox.util.ToastUtils;
import com.app.duolabox.util.image.ImageLoader;
import com.app.duolabox.widget.SuperButton;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 确认订单
 */
public class GoodsConfirmOrderActivity extends BaseActivity<BuyPresenter> implements BuyView {

    @BindView(R.id.tv_empty_address)
    TextView mTvEmptyAddress;
    @BindView(R.id.tv_address_name)
    TextView mTvAddressName;
    @BindView(R.id.tv_address_address)
    TextView mTvAddressAddress;
    @BindView(R.id.ll_address_detail)
    LinearLayout mLlAddressDetail;
    @BindView(R.id.iv_address_arrow)
    ImageView mIvAddressArrow;
    @BindView(R.id.iv_goods_image)
    ImageView mIvGoodsImage;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_specifications)
    TextView mTvGoodsSpecifications;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;
    @BindView(R.id.tv_goods_number)
    TextView mTvGoodsNumber;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.sb_commit)
    SuperButton mSbCommit;


    private ConfirmGoodsBean goodsInfo;

    /**
     * 0 means no address is chosen; onClick checks it before submitting.
     */
    private int addressId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_request_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        goodsInfo = (ConfirmGoodsBean) getIntent().getParcelableExtra("confirmGoods");
        if (goodsInfo != null) {
            mTvGoodsName.setText(goodsInfo.getName());
            mTvGoodsSpecifications.setText(goodsInfo.getSkuText());
            // For a quantity of 3 these read "x3" and "共3件".
            mTvGoodsCount.setText(String.format("x%s", goodsInfo.getNumber()));
            mTvGoodsNumber.setText(String.format("共%s件", goodsInfo.getNumber()));
            ImageLoader.loadImageWithRadius(Glide.with(context), mIvGoodsImage, goodsInfo.getCoverUrl(), 8);
            mTvGoodsPrice.setText(goodsInfo.getPriceText());
            mTvTotalPrice.setText(goodsInfo.getTotalPriceText());
        }
        // The default address arrives through showAddress; until then addressId stays 0.
        presenter.loadDefaultAddress();
    }

    /**
     * Of the EventMessage actions on the bus, only "duoLaBox.changeAddress" is handled; any other
     * action is ignored.
     */
    @Override
    protected Disposable createDisposable() {
        return RxBus.getDefault().observe(EventMessage.class)
                .subscribe(event -> {
                    switch (event.getAction()) {
                        case "duoLaBox.changeAddress":
                            // The address travels as a Serializable under "address". A null value
                            // falls into the empty-address branch of the private overload.
                            AddressBean addressBean = (AddressBean) event.getExtras().getSerializable("address");
                            showAddress(addressBean);
                            break;
                    }
                });
    }

    @Override
    public void showAddress(DefaultAddressBean addressBean) {
        // Only a hasAddress of 1 counts as having an address; any other value resets addressId and
        // shows the empty prompt.
        if (addressBean.getHasAddress() == 1) {
            showAddress(addressBean.getAddress());
        } else {
            addressId = 0;
            mTvEmptyAddress.setVisibility(View.VISIBLE);
            mLlAddressDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the presenter result and the bus event, so both paths toggle the same two views
     * and keep addressId in step with what is displayed.
     */
    private void showAddress(AddressBean addressBean) {
        if (addressBean != null) {
            addressId = addressBean.getId();
            mTvEmptyAddress.setVisibility(View.GONE);
            mLlAddressDetail.setVisibility(View.VISIBLE);
            mTvAddressName.setText(String.format("%s  %s", addressBean.getName(), addressBean.getMobile()));
            // City name and details are joined with no separator.
            mTvAddressAddress.setText(addressBean.getFullCityName() + addressBean.getDetails());
        } else {
            addressId = 0;
            mTvEmptyAddress.setVisibility(View.VISIBLE);
            mLlAddressDetail.setVisibility(View.GONE);
        }

    }

    /**
     * Each field comes straight from goodsInfo except addressId and the remark text.
     */
    private void submitOrder() {
        JsonObject paramsJson = new JsonObject();
        paramsJson.addProperty("goodsId", goodsInfo.getGoodsId());
        paramsJson.addProperty("goodsSpecId", goodsInfo.getSpecId());
        paramsJson.addProperty("quantity", goodsInfo.getNumber());
        // Pay type 4 sends a treasure total in place of totalPrice. The same type value is also
        // sent as payType further down.
        if (goodsInfo.getType() == 4) {
            paramsJson.addProperty("totalDuolaTreasure", goodsInfo.getTotalDuoLaTreasure());
        } else {
            paramsJson.addProperty("totalPrice", goodsInfo.getTotalPrice());
        }
        // Goods types 3 and 4 each add one more field, both filled from getTotalDuoLaTreasure.
        // Example: pay type 1 with goods type 3 sends totalPrice and totalDuolaCoupon. Other goods
        // types add neither field.
        if (goodsInfo.getGoodsType() == 3) {
            paramsJson.addProperty("totalDuolaCoupon", goodsInfo.getTotalDuoLaTreasure());
        } else if (goodsInfo.getGoodsType() == 4) {
            paramsJson.addProperty("totalContributeValue", goodsInfo.getTotalDuoLaTreasure());
        }
        paramsJson.addProperty("addressId", addressId);
        paramsJson.addProperty("payType", goodsInfo.getType());
        paramsJson.addProperty("memo", mEtRemarks.getText().toString());
        presenter.loadBuyInfo(paramsJson);
    }

    @Override
    public void showBuyInfo(BuyInfoBean buyInfo) {
        // User info is refreshed before leaving, and finish() keeps this screen off the back stack
        // behind the cashier.
        AppEvents.refreshUserInfo();
        ActivityNavigator.openCashier(context, buyInfo);
        finish();
    }

    @Override
    public BuyPresenter createPresenter() {
        return new BuyPresenter();
    }

    @SingleClick
    @OnClick({R.id.sb_commit, R.id.tv_address})
    public void onClick(View view) {
        // Butter Knife routes both the commit button and the address row here.
        switch (view.getId()) {
            case R.id.sb_commit:
                if (addressId == 0) {
                    ToastUtils.showCenteredToast("请先选择收货地址");
                } else {
                    submitOrder();
                }
                break;
            case R.id.tv_address:
                // Opens the address list with mode 2. A selection made there is expected back
                // through the changeAddress event.
                ActivityNavigator.openAddressList(context, 2);
                break;
        }
    }
}
