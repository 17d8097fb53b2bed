/*
 * Confirms the pick-up of one prize and sends it as an order to the chosen address. The prize
 * comes in as a ConfirmGoodsBean extra. The default address is requested on start and arrives in
 * showAddress; an address picked on the address list screen arrives later as a bus event. Both
 * paths go through the private showAddress, which keeps addressId and the address views in step.
 * Commit sends the order only once an address is set, and showAddressResult closes the screen
 * after the order succeeds.
 */
package com.app.duolabox.ui.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.AddressBean;
import com.app.duolabox.bean.ConfirmGoodsBean;
import com.app.duolabox.bean.DefaultAddressBean;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.event.EventMessage;
import com.app.duolabox.event.RxBus;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.goods.presenter.AddressPresenter;
import com.app.duolabox.ui.goods.view.AddressView;
import com.app.duolabox.util.ToastUtils;
import com.app.duolabox.util.image.ImageLoader;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 提取确认：a prize picked from the user's box goods is shipped to the chosen address.
 */
public class BoxGoodsConfirmPickOrderActivity extends BaseActivity<AddressPresenter> implements AddressView {

    private TextView mTvEmptyAddress;
    private LinearLayout mLlAddressDetail;
    private TextView mTvAddressName;
    private TextView mTvAddressAddress;
    private EditText mEtRemarks;

    /**
     * The prize being picked up, read from the "confirmGoods" extra; submitPick takes its ids from
     * it.
     */
    private ConfirmGoodsBean goodsInfo;

    /**
     * Zero means no address is chosen; the pick-up is refused while it is zero.
     */
    private int addressId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_request_order;
    }

    @Override
    public AddressPresenter createPresenter() {
        return new AddressPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("确认提取");
        mTvEmptyAddress = findViewById(R.id.tv_empty_address);
        mLlAddressDetail = findViewById(R.id.ll_address_detail);
        mTvAddressName = findViewById(R.id.tv_address_name);
        mTvAddressAddress = findViewById(R.id.tv_address_address);
        mEtRemarks = findViewById(R.id.et_remarks);

        goodsInfo = getIntent().getParcelableExtra("confirmGoods");
        // Without the extra, the goods views keep their layout defaults. With a count of 2, the
        // count fields read "x2" and "共2件".
        if (goodsInfo != null) {
            ((TextView) findViewById(R.id.tv_goods_name)).setText(goodsInfo.getName());
            ((TextView) findViewById(R.id.tv_goods_specifications)).setText(goodsInfo.getSkuText());
            ((TextView) findViewById(R.id.tv_goods_count)).setText(String.format("x%s", goodsInfo.getNumber()));
            ((TextView) findViewById(R.id.tv_goods_number)).setText(String.format("共%s件", goodsInfo.getNumber()));
            ImageLoader.loadImageWithRadius(Glide.with(context), (ImageView) findViewById(R.id.iv_goods_image), goodsInfo.getCoverUrl(), 8);
            ((TextView) findViewById(R.id.tv_goods_price)).setText(goodsInfo.getPriceText());
            ((TextView) findViewById(R.id.tv_total_price)).setText(goodsInfo.getTotalPriceText());
        }
        // Opens the address list with 2 as its second argument; a choice made there comes back
        // through createDisposable.
        findViewById(R.id.tv_address).setOnClickListener(v -> ActivityNavigator.openAddressList(context, 2));
        findViewById(R.id.sb_commit).setOnClickListener(v -> {
            if (addressId == 0) {
                ToastUtils.showCenteredToast("请先选择收货地址");
            } else {
                submitPick();
            }
        });
        // The default address, if any, fills the address card, so the user can commit without
        // choosing one.
        presenter.loadDefaultAddress();
    }

    @Override
    protected Disposable createDisposable() {
        // An address picked on the address list screen comes back as a bus event.
        return RxBus.getDefault().observe(EventMessage.class)
                .subscribe(event -> {
                    // Events with any other action are ignored.
                    switch (event.getAction()) {
                        case "duoLaBox.changeAddress":
                            // The picked address travels in the extras as a Serializable under
                            // "address".
                            showAddress((AddressBean) event.getExtras().getSerializable("address"));
                            break;
                    }
                });
    }

    @Override
    public void showAddress(DefaultAddressBean addressBean) {
        // A hasAddress of 1 means an address is present; any other value shows the empty-address
        // prompt.
        if (addressBean.getHasAddress() == 1) {
            showAddress(addressBean.getAddress());
        } else {
            // The cast picks the private AddressBean overload; a bare null would match both.
            showAddress((AddressBean) null);
        }
    }

    /**
     * Sets addressId together with the visible card, so the commit check matches what is shown. A
     * null address resets addressId to zero and shows the prompt.
     */
    private void showAddress(AddressBean addressBean) {
        if (addressBean != null) {
            addressId = addressBean.getId();
            mTvEmptyAddress.setVisibility(View.GONE);
            mLlAddressDetail.setVisibility(View.VISIBLE);
            mTvAddressName.setText(String.format("%s  %s", addressBean.getName(), addressBean.getMobile()));
            mTvAddressAddress.setText(addressBean.getFullCityName() + addressBean.getDetails());
        } else {
            addressId = 0;
            mTvEmptyAddress.setVisibility(View.VISIBLE);
            mLlAddressDetail.setVisibility(View.GONE);
        }
    }

    private void submitPick() {
        JsonObject paramsJson = new JsonObject();
        paramsJson.addProperty("userBlindboxId", goodsInfo.getBoxId());
        paramsJson.addProperty("goodsId", goodsInfo.getGoodsId());
        paramsJson.addProperty("goodsSpecId", goodsInfo.getSpecId());
        paramsJson.addProperty("payType", goodsInfo.getType());
        paramsJson.addProperty("addressId", addressId);
        // The remark is sent as typed, and as an empty string when left blank.
        paramsJson.addProperty("memo", mEtRemarks.getText().toString());
        presenter.createOrder(paramsJson);
    }

    @Override
    public void showAddressResult(Object any) {
        ToastUtils.showCenteredToast("提取成功");
        // The prize becomes a pick-up order.
        AppEvents.refreshOrder();
        // The screen closes only after the order request succeeds.
        finish();
    }
}
