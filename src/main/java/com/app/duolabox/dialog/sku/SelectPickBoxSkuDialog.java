/*
 * Lets the user pick one value for each product attribute in a bottom-aligned dialog, then opens
 * the order-confirmation screen for the matching spec. setupContent binds the views, creates the
 * shared SkuSelector and calls initSkuData. initSkuData turns the GoodsSpecBean into a
 * ProductModel: one attribute row with a SkuAdapter for each attribute, plus a stock map keyed by
 * semicolon-joined values. Every adapter gets a SkuSelectionHandler on the same SkuSelector, so a
 * selection change refreshes the shown price. The two buy buttons call submitOrder, which checks
 * that the selection is complete and in stock before navigating.
 */
package com.app.duolabox.dialog.sku;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.bean.AttributeBean;
import com.app.duolabox.bean.ConfirmGoodsBean;
import com.app.duolabox.bean.GoodsSpecBean;
import com.app.duolabox.bean.GoodsSpecListBean;
import com.app.duolabox.bean.SkuBean;
import com.app.duolabox.bean.sku.BaseSkuModel;
import com.app.duolabox.bean.sku.ProductModel;
import com.app.duolabox.dialog.BaseDialog;
import com.app.duolabox.dialog.sku.adapter.SkuAdapter;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.util.ToastUtils;
import com.app.duolabox.util.image.ImageLoader;
import com.app.duolabox.widget.SuperButton;
import com.app.duolabox.widget.layoutmanager.FlowLayoutManager;
import com.bumptech.glide.Glide;

/**
 * 选择SKU
 */

public class SelectPickBoxSkuDialog extends BaseDialog {
    @BindView(R.id.iv_goods_img)
    ImageView mIvGoodsImg;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.img_view_close)
    ImageView mImgViewClose;
    @BindView(R.id.lv_commodity_property)
    LinearLayout mLvCommodityProperty;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.sb_money_buy)
    SuperButton mSbMoneyBuy;
    @BindView(R.id.sb_other_buy)
    SuperButton mSbOtherBuy;
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    /**
     * Selection state shared by all attribute adapters and their handlers. It is created in
     * setupContent before initSkuData, which depends on it.
     */
    private SkuSelector skuHelper;
    /**
     * Order quantity. Nothing in this class changes it, so every order carries 1.
     */
    private int quantity = 1;
    /**
     * Built afresh by each initSkuData call from goodsSpec.
     */
    private ProductModel produceModel;
    private GoodsSpecBean goodsSpec;

    private String coverUrl;
    private double price;
    private String name;
    private int goodsLabel;
    private long boxId;

    /**
     * Stores the product data for setupContent, and asks BaseDialog for full width (ratio 1.0) and
     * bottom gravity.
     */
    public SelectPickBoxSkuDialog(Context context, String coverUrl, double price, String name, int goodsLabel, long boxId, GoodsSpecBean goodsSpec) {
        super(context);
        this.goodsSpec = goodsSpec;
        this.coverUrl = coverUrl;
        this.price = price;
        this.name = name;
        this.goodsLabel = goodsLabel;
        this.boxId = boxId;
        setWidthRatio(1.0f);
        setGravity(Gravity.BOTTOM);
    }

    //添加属性
    private void addAttributeView(ProductModel.AttributesEntity value) {
        // Each attribute gets its own inflated row, with its values in a flow layout, appended
        // below the previous rows.
        View view = LayoutInflater.from(context).inflate(R.layout.view_attributes, null);
        ((TextView) view.findViewById(R.id.tv_attribute_name)).setText(value.getName());
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new FlowLayoutManager());
        SkuAdapter adapter = new SkuAdapter(value.getAttributeMembers());
        recyclerView.setAdapter(adapter);
        // Registering the adapter here keeps skuHelper's adapter list in the same order as the
        // attribute rows. Both the listener setup and the stock check later iterate that list.
        skuHelper.getAdapters().add(adapter);
        mLvCommodityProperty.addView(view);
    }

    private void initSkuData() {
        // Starts from empty selections and an empty adapter list, so adapters from an earlier call
        // are not iterated again below.
        skuHelper.getSelectedAttributes().clear();
        skuHelper.getAdapters().clear();
        produceModel = new ProductModel();
        if (goodsSpec != null) {
            if (goodsSpec.getAttributes() != null) {
                for (AttributeBean attributeBean : goodsSpec.getAttributes()) {
                    ProductModel.AttributesEntity entity = new ProductModel.AttributesEntity();
                    entity.setName(attributeBean.getName());
                    entity.setId(attributeBean.getId());
                    // Each comma-separated part becomes one selectable member carrying the
                    // attribute's id and name, e.g. "S,M,L" gives three members.
                    String[] attributeValue = attributeBean.getAttributeCollect().split(",");
                    for (String s : attributeValue) {
                        entity.getAttributeMembers().add(new ProductModel.AttributesEntity.AttributeMembersEntity(attributeBean.getId(), attributeBean.getName(), s));
                    }
                    produceModel.getAttributes().add(entity);
                }
            }

            if (goodsSpec.getGoodsSpecs() != null) {
                BaseSkuModel baseSkuModel;
                //规格对应库存价格list
                for (GoodsSpecListBean goodsSpecList : goodsSpec.getGoodsSpecs()) {
                    //sku  属性的 value 集合
                    if (goodsSpecList.getSkuList() != null) {
                        //按 skuId 排序
                        for (int i = 0; i < goodsSpecList.getSkuList().size() - 1; i++) {
                            // Bubble sort in place, so the spec's own list is reordered, e.g.
                            // skuIds 3,1,2 end up as 1,2,3.
                            for (int j = 0; j < goodsSpecList.getSkuList().size() - 1 - i; j++) {
                                if (goodsSpecList.getSkuList().get(j).getSkuId() > goodsSpecList.getSkuList().get(j + 1).getSkuId()) {
                                    SkuBean skuBean = goodsSpecList.getSkuList().get(j);
                                    goodsSpecList.getSkuList().set(j, goodsSpecList.getSkuList().get(j + 1));
                                    goodsSpecList.getSkuList().set((j + 1), skuBean);
                                }
                            }
                        }
                        // Joins the sorted values with ";" and no trailing separator, e.g. "Red"
                        // and "L" give "Red;L". That string is this spec's key in productStocks,
                        // and an empty skuList gives "".
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < goodsSpecList.getSkuList().size(); i++) {
                            if (i < goodsSpecList.getSkuList().size() - 1) {
                                sb.append(goodsSpecList.getSkuList().get(i).getSkuValue()).append(";");
                            } else {
                                sb.append(goodsSpecList.getSkuList().get(i).getSkuValue());
                            }
                        }
                        // The price, stock and ids of this spec travel together in one
                        // BaseSkuModel, which submitOrder later reads from the selection.
                        baseSkuModel = new BaseSkuModel(
                                goodsSpecList.getPrice(),
                                goodsSpecList.getDuolaTreasure(),
                                goodsSpecList.getYoupinBond(),
                                goodsSpecList.getContributeValue(),
                                goodsSpecList.getStoreCount(),
                                goodsSpecList.getGoodsId(),
                                goodsSpecList.getGoodsSpecId()
                        );
                        produceModel.getProductStocks().put(sb.toString(), baseSkuModel);
                    }
                }
                Log.d("TAG", "produceModel.productStocks=" + produceModel.getProductStocks().toString());
            }
        }
        // Rows are added only after all attributes are collected. With a null goodsSpec the model
        // stays empty and no rows appear.
        for (ProductModel.AttributesEntity value : produceModel.getAttributes()) {
            addAttributeView(value);
        }
        // SkuCombination derives the sku map handed to skuHelper from productStocks. The stock
        // check below queries that map with single values.
        skuHelper.setSkuMap(SkuCombination.generateSkuMap(produceModel.getProductStocks()));
        for (String key : skuHelper.getSkuMap().keySet()) {
            Log.d("TAG", "key = " + key + " value = " + skuHelper.getSkuMap().get(key));
        }

        for (SkuAdapter adapter : skuHelper.getAdapters()) {
            // Every adapter gets its own handler, but all of them share skuHelper, so a pick in
            // one row is seen by the others.
            adapter.setListener(new SkuSelectionHandler(skuHelper, adapter, new SkuSelectionHandler.OnSelectionChangedListener() {
                @Override
                public void onSelectionChanged() {
                    BaseSkuModel selectedSku = skuHelper.getSelectedSku();
                    // A partial selection can yield no sku. In that case the last shown price
                    // stays.
                    if (selectedSku != null) {
                        showPrice(selectedSku.getPrice());
                    }
                }
            }));
        }


        // 无库存的属性值置为不可选
        for (int i = 0; i < skuHelper.getAdapters().size(); i++) {
            for (ProductModel.AttributesEntity.AttributeMembersEntity value : skuHelper.getAdapters().get(i).getItems()) {
                // A value gets status 2 when the sku map has no entry for that value alone, or
                // when that entry's stock is 0 or below. Other values keep whatever status they
                // had.
                if (skuHelper.getSkuMap().get("" + value.getValue()) == null) {
                    value.setStatus(2);
                } else {
                    BaseSkuModel model = skuHelper.getSkuMap().get("" + value.getValue());
                    if (model.getStock() <= 0) {
                        value.setStatus(2);
                    }
                }
            }
        }
    }

    private void submitOrder(int type) {
        // Every attribute must have a chosen value before ordering.
        if (!skuHelper.isComplete()) {
            ToastUtils.showShortToast("请先选择规格");
            return;
        }
        BaseSkuModel selectedSku = skuHelper.getSelectedSku();
        // Stock is checked again at order time. A null sku or a stock of 0 or less ends in the
        // sold-out toast instead of navigating.
        if (selectedSku != null && selectedSku.getStock() > 0) {
            ConfirmGoodsBean bean = new ConfirmGoodsBean();
            // The bean combines this dialog's display data (cover, name, label, box id) with the
            // selected spec's ids and price.
            bean.setSkuText(skuHelper.getSkuDescription());
            bean.setNumber(quantity);
            bean.setCoverUrl(coverUrl);
            bean.setName(name);
            bean.setGoodsLabel(goodsLabel);
            bean.setBoxId(boxId);
            bean.setGoodsId(selectedSku.getGoodsId());
            bean.setSpecId(selectedSku.getGoodsSpecsId());
            bean.setType(type);
            bean.setPrice(selectedSku.getPrice());
            Log.d("TAG", "duolaTreasure=" + selectedSku.getDuoLaTreasure());
            bean.setDuoLaTreasure(selectedSku.getDuoLaTreasure());
            // The dialog closes only on this success path, after navigation is requested.
            ActivityNavigator.openBoxGoodsConfirmPickOrder(context, bean);
            dismiss();
        } else {
            ToastUtils.showCenteredToast("此商品已被抢购完，下次早点来哦～");
        }
    }

    @OnClick({R.id.sb_money_buy, R.id.sb_other_buy, R.id.img_view_close
    })
    public void onClick(View view) {
        // Both buy buttons go through the same path and differ only in the type code passed to the
        // order bean.
        switch (view.getId()) {
            case R.id.img_view_close:
                dismiss();
                break;
            case R.id.sb_money_buy:
                submitOrder(1);
                break;
            case R.id.sb_other_buy:
                submitOrder(4);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_pick_box_sku;
    }

    @Override
    protected void setupContent() {
        // Views must be bound before showPrice and the image loader touch them, and skuHelper must
        // exist before initSkuData registers adapters.
        ButterKnife.bind(this);
        skuHelper = new SkuSelector();
        // Shows the constructor price until a selection supplies a spec price.
        showPrice(price);
        ImageLoader.loadImage(Glide.with(context), mIvGoodsImg, coverUrl);
        initSkuData();
    }

    private void showPrice(double price) {
        // %s prints the double with Java's toString, e.g. 12.5 gives "¥12.5" and 10 gives "¥10.0",
        // rendered big and bold.
        mTvGoodsPrice.setText(Html.fromHtml(String.format("价值：<big><b>¥%s</b></big>", price)));
    }
}
