/*
 * Shows a full-width sheet anchored to the bottom of the screen, where the user picks one member
 * from each attribute group of a product, sets a quantity and goes on to order confirmation.
 * During setup it shows product-level figures first. It then turns the spec data into a
 * ProductModel of attribute groups plus a stock table keyed by joined SKU values, and inflates one
 * flow-laid-out SkuAdapter row per group. Every adapter gets a SkuSelectionHandler, and all of
 * them share one SkuSelector, so a tap in any group re-marks all groups and then calls
 * refreshPrice here. The buy buttons read the selector's chosen SKU, check stock and the wallet
 * balance for the goods type, and open the order confirmation screen.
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

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.bean.AttributeBean;
import com.app.duolabox.bean.ConfirmGoodsBean;
import com.app.duolabox.bean.GoodsDetailBean;
import com.app.duolabox.bean.GoodsSpecBean;
import com.app.duolabox.bean.GoodsSpecListBean;
import com.app.duolabox.bean.SkuBean;
import com.app.duolabox.bean.sku.BaseSkuModel;
import com.app.duolabox.bean.sku.ProductModel;
import com.app.duolabox.dialog.BaseDialog;
import com.app.duolabox.dialog.sku.adapter.SkuAdapter;
import com.app.duolabox.database.entity.UserInfo;
import com.app.duolabox.util.image.ImageLoader;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.util.NumberUtils;
import com.app.duolabox.util.ToastUtils;
import com.app.duolabox.widget.SuperButton;
import com.app.duolabox.widget.layoutmanager.FlowLayoutManager;
import com.bumptech.glide.Glide;

public class SelectSpecificationsDialog extends BaseDialog {

    @BindView(R.id.iv_goods_img)
    ImageView mIvGoodsImg;
    @BindView(R.id.tv_goods_duoLa)
    TextView mTvGoodsDuoLa;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_goods_repertory)
    TextView mTvGoodsRepertory;
    @BindView(R.id.img_view_close)
    ImageView mImgViewClose;
    @BindView(R.id.lv_commodity_property)
    LinearLayout mLvCommodityProperty;
    @BindView(R.id.iv_decrease)
    ImageView mIvDecrease;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.iv_increase)
    ImageView mIvIncrease;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.sb_money_buy)
    SuperButton mSbMoneyBuy;
    @BindView(R.id.sb_other_buy)
    SuperButton mSbOtherBuy;
    @BindView(R.id.layout_bottom)
    LinearLayoutCompat mLayoutBottom;


    /**
     * Shared with every SkuSelectionHandler. It holds the adapters in group order, the currently
     * selected members and the SKU map used for lookups, so this dialog and the handlers always
     * see the same selection.
     */
    private SkuSelector skuManager;
    private ProductModel productModel;
    private GoodsDetailBean goodsDetail;
    private GoodsSpecBean goodsSpec;
    private UserInfo userWallet;
    /**
     * Purchase count. It starts at 1, and the decrease button never takes it below 1.
     */
    private int quantity = 1;

    /**
     * The wallet is read only in purchase, to compare balances before an order is opened.
     */
    public SelectSpecificationsDialog(Context context, GoodsDetailBean goodsDetail, GoodsSpecBean goodsSpec, UserInfo userWallet) {
        super(context);
        this.goodsDetail = goodsDetail;
        this.goodsSpec = goodsSpec;
        this.userWallet = userWallet;
        // Full width and bottom gravity make the dialog behave as a bottom sheet.
        setWidthRatio(1.0f);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_specifications;
    }

    @Override
    protected void setupContent() {
        // Binding must come first, because every later step writes to the @BindView fields.
        ButterKnife.bind(this);

        // 初始化管理器
        skuManager = new SkuSelector();

        // Shows product-level figures first. buildProductModel ends with refreshPrice, which
        // replaces them with the preselected SKU's figures. If no SKU matches, that call leaves
        // the price text unchanged and sets the remaining count to 0.
        showInitialPrice();
        ImageLoader.loadImage(Glide.with(context), mIvGoodsImg, goodsDetail.getCoverUrl());
        buildProductModel();

        updateBuyButtons();
    }


    /**
     * Inflates one group row with its title and a flow-wrapped list of members. The row's adapter
     * is registered in skuManager in the same order as the groups, because SkuSelectionHandler
     * walks that list to build keys.
     */
    private void addAttributeView(ProductModel.AttributesEntity entity) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_produce_attribute, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        RecyclerView rvAttributes = view.findViewById(R.id.rv_attributes);
        tvName.setText(entity.getName());
        rvAttributes.setLayoutManager(new FlowLayoutManager());

        SkuAdapter adapter = new SkuAdapter(entity.getAttributeMembers());
        // 设置默认选中第一个SKU值
        if (entity != null && entity.getAttributeMembers() != null && entity.getAttributeMembers().size() >= 1) {
            entity.getAttributeMembers().get(0).setStatus(1);

            skuManager.getSelectedAttributes().add(entity.getAttributeMembers().get(0));
            adapter.setSelected(entity.getAttributeMembers().get(0));
        }

        rvAttributes.setAdapter(adapter);
        skuManager.getAdapters().add(adapter);
        mLvCommodityProperty.addView(view);
    }

    private void updateBuyButtons() {
        // Goods types 3 and 4 keep only one button, restyled as a red "buy now" button, and that
        // button still goes through onClick's sb_other_buy branch.
        if (goodsDetail.getGoodsType() == 3 || goodsDetail.getGoodsType() == 4) {//优品券、贡献值商品只能立即购买
            mSbMoneyBuy.setVisibility(View.GONE);
            mSbOtherBuy.setColor(getContext().getResources().getDrawable(R.color.selector_red), null, null, null);
            mSbOtherBuy.setTextColor(getContext().getResources().getColor(R.color.c_ffffff), getContext().getResources().getColor(R.color.c_ffffff), getContext().getResources().getColor(R.color.c_ffffff), getContext().getResources().getColor(R.color.c_ffffff));
            mSbOtherBuy.setText("立即购买");
        }

        if (goodsDetail.getGoodsType() == 5) {//类型5的商品不显示另一种购买方式
            mSbOtherBuy.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the selector's lists before rebuilding, so calling this again does not stack
     * duplicate adapters or stale selections.
     */
    private void buildProductModel() {
        skuManager.getSelectedAttributes().clear();
        skuManager.getAdapters().clear();
        productModel = new ProductModel();

        if (goodsSpec != null) {
            if (goodsSpec.getAttributes() != null) {
                //配置属性组（如：颜色、尺寸）及属性成员（如：红色、蓝色、大、小 ）
                for (AttributeBean bean : goodsSpec.getAttributes()) {
                    ProductModel.AttributesEntity attributesEntity = new ProductModel.AttributesEntity();

                    attributesEntity.setName(bean.getName());
                    attributesEntity.setId(bean.getId());

                    // Members come from the comma-separated collection. For example, "Red,Blue"
                    // gives two members, each tagged with this group's id and name.
                    String[] split = bean.getAttributeCollect().split(",");
                    for (String s : split) {
                        ProductModel.AttributesEntity.AttributeMembersEntity attributeMembersEntity = new ProductModel.AttributesEntity.AttributeMembersEntity(bean.getId(), bean.getName(), s);
                        attributesEntity.getAttributeMembers().add(attributeMembersEntity);
                    }

                    productModel.getAttributes().add(attributesEntity);
                }
            }

            if (goodsSpec.getGoodsSpecs() != null) {
                //配置物品库存
                for (GoodsSpecListBean bean : goodsSpec.getGoodsSpecs()) {

                    if (bean.getSkuList() != null) {
                        //重新排序规格值，确保key唯一
                        for (int i = 0; i < bean.getSkuList().size() - 1; i++) {
                            for (int j = 0; j < bean.getSkuList().size() - 1 - i; j++) {
                                if (bean.getSkuList().get(j).getSkuId() > bean.getSkuList().get(j + 1).getSkuId()) {
                                    SkuBean temp = bean.getSkuList().get(j);
                                    bean.getSkuList().set(j, bean.getSkuList().get(j + 1));
                                    bean.getSkuList().set(j + 1, temp);
                                }
                            }
                        }

                        // Joins the sorted values with ";" and no trailing separator, so the
                        // example above becomes the key "L;Red".
                        StringBuilder key = new StringBuilder();
                        for (int i = 0; i < bean.getSkuList().size(); i++) {
                            if (i < bean.getSkuList().size() - 1) {
                                key.append(bean.getSkuList().get(i).getSkuValue()).append(";");
                            } else {
                                key.append(bean.getSkuList().get(i).getSkuValue());
                            }
                        }

                        // Each spec entry's cash price, the three alternative amounts, stock and
                        // ids are stored under that key.
                        productModel.getProductStocks().put(key.toString(), new BaseSkuModel(bean.getPrice(), bean.getDuolaTreasure(), bean.getYoupinBond(), bean.getContributeValue(), bean.getStoreCount(), bean.getGoodsId(), bean.getGoodsSpecId()));
                    }

                }
                Log.d("TAG", "produceModel.productStocks=" + productModel.getProductStocks().toString());
            }
        }

        // Inflating the rows also fills skuManager's adapter list and the default selections, and
        // the next steps depend on both.
        for (ProductModel.AttributesEntity entity : productModel.getAttributes()) {
            addAttributeView(entity);
        }

        // 初始化SKU映射
        skuManager.setSkuMap(SkuCombination.generateSkuMap(productModel.getProductStocks()));

        // The SKU map is set just before this point, so it exists before any handler can run. Each
        // adapter gets its own handler, and all of them share skuManager and call back to
        // refreshPrice after a tap.
        for (SkuAdapter adapter : skuManager.getAdapters()) {
            //（点击）尝试选中规格
            SkuSelectionHandler skuSelectionHandler = new SkuSelectionHandler(skuManager, adapter, this::refreshPrice);
            adapter.setListener(skuSelectionHandler);
        }

        // Shows the figures for the default selection made in addAttributeView.
        refreshPrice();
    }

    /**
     * One handler serves all five bound click targets and branches on the view id.
     */
    @OnClick({R.id.sb_money_buy, R.id.sb_other_buy, R.id.img_view_close, R.id.iv_decrease, R.id.iv_increase})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sb_money_buy) {
            // Type 5 goods allow one purchase per user, and only one item: a buy status of 1 or a
            // quantity above 1 stops the order with a toast.
            if (goodsDetail.getGoodsType() == 5) {
                if (goodsDetail.getBuyStatus() == 1) {
                    ToastUtils.showShortToast("每个人只能购买一次哦");
                    return;
                }
                if (quantity > 1) {
                    ToastUtils.showShortToast("每个人只能购买一个哦");
                    return;
                }
            }

            purchase(1);
        } else if (id == R.id.sb_other_buy) {
            // Normal goods pay through mode 4 from this button. Other goods use mode 1, the same
            // as the money button.
            if (goodsDetail.isNormal()) {
                purchase(4);//哆啦宝购买
            } else {
                purchase(1);
            }
        } else if (id == R.id.img_view_close) {
            dismiss();
        } else if (id == R.id.iv_decrease) {
            // Keeps the minimum quantity at 1.
            if (quantity != 1) {
                quantity--;
                mTvAmount.setText(quantity + "");
            }
        } else if (id == R.id.iv_increase) {
            // For type 5 goods the increase button does nothing, so the quantity stays at 1 from
            // this side.
            if (goodsDetail.getGoodsType() == 5) return;

            mIvIncrease.setEnabled(true);
            quantity++;
            mTvAmount.setText(quantity + "");
        }
    }

    /**
     * Opens order confirmation only after three checks pass in order: every group has a selection,
     * the matched SKU exists with stock above 0, and the balance for the payment type is enough.
     * Each failure shows its own toast and returns. modePay is passed on as the order type.
     */
    private void purchase(int modePay) {
        if (skuManager.isComplete()) {
            BaseSkuModel selectedSku = skuManager.getSelectedSku();
            if (selectedSku != null && selectedSku.getStock() > 0) {
                ConfirmGoodsBean confirmGoodsBean = new ConfirmGoodsBean();
                confirmGoodsBean.setSkuText(skuManager.getSkuDescription());
                confirmGoodsBean.setNumber(quantity);
                confirmGoodsBean.setCoverUrl(goodsDetail.getCoverUrl());
                confirmGoodsBean.setName(goodsDetail.getName());
                confirmGoodsBean.setGoodsId(selectedSku.getGoodsId());
                confirmGoodsBean.setSpecId(selectedSku.getGoodsSpecsId());
                confirmGoodsBean.setType(modePay);
                confirmGoodsBean.setGoodsType(goodsDetail.getGoodsType());
                confirmGoodsBean.setPrice(selectedSku.getPrice());

                Log.d("TAG", "duolaTreasure=" + selectedSku.getDuoLaTreasure());

                // The bean's DuoLaTreasure field carries whichever secondary amount matches the
                // goods type: the coupon amount for type 3, contribution value for type 4, and the
                // DuoLa amount otherwise.
                if (goodsDetail.getGoodsType() == 3) {//优品券
                    confirmGoodsBean.setDuoLaTreasure(selectedSku.getYoupinBond());
                } else if (goodsDetail.getGoodsType() == 4) {//贡献值
                    confirmGoodsBean.setDuoLaTreasure(selectedSku.getContributeValue());
                } else {//哆啦宝
                    confirmGoodsBean.setDuoLaTreasure(selectedSku.getDuoLaTreasure());
                }

                // For non-normal goods, type 3 is checked against the coupon balance and type 4
                // against contribution value, and other types get no balance check. For normal
                // goods only mode 4 is checked, against the DuoLa balance.
                if (!goodsDetail.isNormal()) {
                    if (goodsDetail.getGoodsType() == 3) {
                        if (userWallet.getDuolaCoupon() < confirmGoodsBean.getTotalDuoLaTreasure()) {//优品券
                            ToastUtils.showCenteredToast("您的优品券不足！");
                            return;
                        }
                    } else if (goodsDetail.getGoodsType() == 4) {
                        if (userWallet.getContributeValue() < confirmGoodsBean.getTotalDuoLaTreasure()) {//贡献值
                            ToastUtils.showCenteredToast("您的贡献值不足！");
                            return;
                        }
                    }
                } else {
                    if (modePay == 4) {
                        if (userWallet.getDuolaTreasure() < confirmGoodsBean.getTotalDuoLaTreasure()) {
                            ToastUtils.showCenteredToast("您的哆啦宝不足！");
                            return;
                        }
                    }
                }

                ActivityNavigator.openGoodsConfirmOrder(context, confirmGoodsBean);

            } else {
                ToastUtils.showCenteredToast("此商品已被抢购完，下次早点来哦～");
            }
        } else {
            ToastUtils.showCenteredToast("请先选择规格");
        }
    }

    /**
     * Called after setup and after every tap through SkuSelectionHandler. It picks the secondary
     * amount by goods type in the same way purchase does.
     */
    private void refreshPrice() {
        // 根据选中状态刷新价格
        BaseSkuModel selectedSku = skuManager.getSelectedSku();
        if (selectedSku != null) {
            if (goodsDetail.getGoodsType() == 3) {
                showPrice(selectedSku.getPrice(), selectedSku.getYoupinBond(), selectedSku.getStock());
            } else if (goodsDetail.getGoodsType() == 4) {
                showPrice(selectedSku.getPrice(), selectedSku.getContributeValue(), selectedSku.getStock());
            } else {
                showPrice(selectedSku.getPrice(), selectedSku.getDuoLaTreasure(), selectedSku.getStock());
            }
        } else {
            // -1 acts as the no-SKU marker. showPrice leaves both price lines unchanged for it and
            // shows a remaining count of 0.
            showPrice(-1, -1, 0);
        }
    }

    /**
     * Uses the product-level figures, before any SKU is known.
     */
    private void showInitialPrice(){
        if (goodsDetail.getGoodsType() == 3) {
            showPrice(goodsDetail.getPrice(), goodsDetail.getYoupinBond(), goodsDetail.getStoreCount());
        } else if (goodsDetail.getGoodsType() == 4) {
            showPrice(goodsDetail.getPrice(), goodsDetail.getContributeValue(), goodsDetail.getStoreCount());
        } else {
            showPrice(goodsDetail.getPrice(), goodsDetail.getDuolaTreasure(), goodsDetail.getStoreCount());
        }
    }

    /**
     * Normal goods show cash and the DuoLa amount on two lines. Other goods hide the second line
     * and show one combined price, for example ¥price+amount with the coupon or contribution label
     * for types 3 and 4, or just ¥price when the amount is 0 or less.
     */
    private void showPrice(double price, double duoLaTreasure, int storeCount) {
        Log.d("TAG", "price=" + price + ",duoLaTreasure" + duoLaTreasure + ",storeCount" + storeCount);

        if (goodsDetail.isNormal()) {
            if (price != -1 && duoLaTreasure != -1) {
                mTvGoodsDuoLa.setText(Html.fromHtml(String.format("现金：¥%s", NumberUtils.formatNumber(price))));
                mTvGoodsPrice.setText(Html.fromHtml(String.format("哆啦宝：%s", NumberUtils.formatNumber(duoLaTreasure))));
            }
        } else {
            mTvGoodsPrice.setVisibility(View.GONE);

            if (price != -1 && duoLaTreasure != -1) {
                String duoladuola = "";
                if (duoLaTreasure > 0) {
                    if (goodsDetail.getGoodsType() == 3) {
                        duoladuola = String.format("¥%s+%s优品券", NumberUtils.formatNumber(price), NumberUtils.formatNumber(duoLaTreasure));
                    } else if (goodsDetail.getGoodsType() == 4) {
                        duoladuola = String.format("¥%s+%s贡献值", NumberUtils.formatNumber(price), NumberUtils.formatNumber(duoLaTreasure));
                    }
                } else {
                    duoladuola = String.format("¥%s", NumberUtils.formatNumber(price));
                }

                mTvGoodsDuoLa.setText(Html.fromHtml(String.format("价格%s", duoladuola)));
            }
        }

        // The stock line is always rewritten, even when the -1 marker skipped the price text.
        mTvGoodsRepertory.setText(String.format("剩余%s件", storeCount));
    }

    public void setCallback(DialogCallback callback) {
    }

    public interface DialogCallback {
    }
}
