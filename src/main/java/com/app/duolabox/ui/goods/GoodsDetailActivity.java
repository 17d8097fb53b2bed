/*
 * Shows the goods detail screen. It reads the goods id, buy status and hide-buy flag from the
 * launching intent, asks GoodsDetailPresenter for the detail, and builds a vlayout list once
 * showDetail receives it. The list has banner, price, action and detail-image sections, each a
 * BaseDelegateAdapter collected in delegateAdapters and handed to one DelegateAdapter on the
 * RecyclerView. Collect and buy clicks pass a CheckLoginAspect login check first. Buying loads the
 * specs, and showSpec then opens the specification dialog with the stored detail and the user info
 * delivered by onEventReceived.
 */
package com.app.duolabox.ui.goods;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.app.duolabox.R;
import com.app.duolabox.aop.login.CheckLoginAspect;
import com.app.duolabox.aop.login.LoginRequired;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.base.core.BaseDelegateAdapter;
import com.app.duolabox.bean.GoodsBannerBean;
import com.app.duolabox.bean.GoodsDetailBean;
import com.app.duolabox.bean.GoodsSpecBean;
import com.app.duolabox.database.entity.UserInfo;
import com.app.duolabox.dialog.sku.SelectSpecificationsDialog;
import com.app.duolabox.ui.goods.adapter.GoodsDetailBannerAdapter;
import com.app.duolabox.ui.goods.presenter.GoodsDetailPresenter;
import com.app.duolabox.ui.goods.view.GoodsDetailView;
import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.util.NumberUtils;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.util.image.ImageLoader;
import com.app.duolabox.widget.SuperButton;
import com.app.duolabox.widget.preview.ImageGalleryActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * package：com.app.duolabox.ui.goods
 * describe:商品详情
 */
public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements GoodsDetailView {
    // Join points of the hand-woven @LoginRequired advice (CheckLoginAspect)
    private static final JoinPoint.StaticPart collectStaticPart = new Factory("GoodsDetailActivity.java", GoodsDetailActivity.class).makeSJP("method-execution",
            "2", "onCollectClick", "com.app.duolabox.ui.goods.GoodsDetailActivity", "android.view.View", "view", "", "void", 148);
    /**
     * Paired with onBuyClick in the same way collectStaticPart is paired with onCollectClick;
     * checkLogin receives it together with the clicked view.
     */
    private static final JoinPoint.StaticPart buyStaticPart = new Factory("GoodsDetailActivity.java", GoodsDetailActivity.class).makeSJP("method-execution",
            "2", "onBuyClick", "com.app.duolabox.ui.goods.GoodsDetailActivity", "android.view.View", "view", "", "void", 156);

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.rv_good_detail)
    RecyclerView mRvGoodDetail;
    @BindView(R.id.iv_collection)
    ImageView mIvCollection;
    @BindView(R.id.tv_my_duola_count)
    TextView mTvMyDuoLaCount;
    @BindView(R.id.sb_buy)
    SuperButton mSbBuy;
    @BindView(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    /**
     * Stays null until showDetail receives a non-null bean; showSpec checks for null before
     * opening the dialog.
     */
    private GoodsDetailBean goodsDetail;

    private DelegateAdapter delegateAdapter;

    /**
     * Filled by the add*Adapter methods in screen order: banner, price, action, detail images.
     */
    private List<DelegateAdapter.Adapter> delegateAdapters;


    /**
     * Stays 0 when the intent has no goodsId extra, and in that case loadGoodsDetail sends no
     * request.
     */
    private int goodsId;
    /**
     * Copied onto the loaded bean as its buy status in showDetail.
     */
    private int status;

    /**
     * One code per section, passed as the last constructor argument of that section's adapter; the
     * four values are distinct.
     */
    int typeBanner = 1;
    int typePrice = 2;
    int typeAction = 3;
    int typeDetailImage = 4;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private UserInfo userInfo;
    /**
     * Hides the bottom bar here, the buy button in the action row, and the treasure line in the
     * price row.
     */
    boolean needHideBuy;

    @Override
    public void initData(Bundle savedInstanceState) {
        goodsId = getIntent().getIntExtra("goodsId", 0);
        status = getIntent().getIntExtra("status", 0);
        // The bottom bar's visibility is set once here and is not changed later in the shown code.
        needHideBuy = getIntent().getBooleanExtra("isNeedHideBuy", false);
        if (needHideBuy) {
            mLayoutBottom.setVisibility(View.GONE);
        } else {
            mLayoutBottom.setVisibility(View.VISIBLE);
        }

        adjustViewPadding(mRlTop);
        // The list must exist before loadGoodsDetail runs, because its result is added to
        // delegateAdapters.
        initRecyclerView();

        loadGoodsDetail();
    }

    private void loadGoodsDetail() {

        // With the default id 0 nothing is requested, so showDetail is never called and the list
        // stays empty.
        if (goodsId != 0) {
            presenter.loadGoodsDetail(goodsId);
        }
    }


    /**
     * 点击事件
     */
    @SingleClick
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_collection, R.id.sb_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                onBack(view);
                break;
            case R.id.iv_share://分享
                break;
            case R.id.iv_collection://收藏/取消收藏
                // onCollectClick and onBuyClick each run their own login check before acting.
                onCollectClick(view);
                break;
            case R.id.sb_buy://立即购买
                onBuyClick(view);
                break;
        }
    }

    @LoginRequired
    private void onCollectClick(View view) {
        // When the user is not logged in, checkLogin returns false and no collect request is sent.
        if (!CheckLoginAspect.aspectOf().checkLogin(Factory.makeJP(collectStaticPart, this, this, view))) return;
        // The selected state shows that the item is currently collected, so 2 is sent to cancel
        // and 1 to collect. showCount uses the same codes.
        presenter.updateGoodsOperate(goodsId, mIvCollection.isSelected() ? 2 : 1);
    }

    @LoginRequired
    private void onBuyClick(View view) {
        // When checkLogin returns false, doBuy is skipped and no spec request is made.
        if (!CheckLoginAspect.aspectOf().checkLogin(Factory.makeJP(buyStaticPart, this, this, view))) return;
        doBuy();
    }

    /**
     * This is package-private so ActionClickListener can reach it from the action row. Buying
     * first loads the specs, and the dialog opens in showSpec.
     */
    final void doBuy() {
        // The specs come back asynchronously through showSpec, which opens the dialog only if
        // goodsDetail has been loaded.
        presenter.loadGoodsSpec(goodsId);
    }



    private void addBannerAdapter(List<GoodsBannerBean> bannerList) {

        // The count is 1, because a single row holds the whole BannerViewPager over every cover
        // image.
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(context, new LinearLayoutHelper(), R.layout.item_banner, 1, typeBanner) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                BannerViewPager<GoodsBannerBean> view = holder.getView(R.id.banner);
                TextView tvImageCount = holder.getView(R.id.tvImageCount);
                // The counter starts at the first page, so three cover images show "1/3".
                tvImageCount.setText(String.format("%d/%d", 1, bannerList.size()));


                view.setAdapter(new GoodsDetailBannerAdapter());
                view.setLifecycleRegistry(getLifecycle());
                view.setInterval(5000);
                view.setScrollDuration(1500);
                view.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(View view, int position) {
                        // The URL array is rebuilt from bannerList on each click, and position
                        // picks the image the gallery opens on.
                        List<String> imageUrls = new ArrayList<>();
                        for (GoodsBannerBean bean : bannerList) {
                            imageUrls.add(bean.getImageUrl());
                        }
                        ImageGalleryActivity.start(GoodsDetailActivity.this.context, imageUrls.toArray(new String[imageUrls.size()]), position, false);
                    }
                });
                // 8 is the value of View.GONE, so the banner's own indicator is hidden and
                // tvImageCount serves as the page counter.
                view.setIndicatorVisibility(8);
                view.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);

                        // position is zero-based, so the third of five pages shows "3/5".
                        tvImageCount.setText(String.format("%d/%d", position + 1, bannerList.size()));

                    }


                });
                // create is called after every setter, so the adapter, timings and callbacks are
                // already in place when the data is supplied.
                view.create(bannerList);
            }
        };
        delegateAdapters.add(bannerAdapter);
    }


    private void addDetailImageAdapter(List<GoodsBannerBean> imageList) {

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The helper's item count and the adapter count are both imageList.size(), so there is one
        // row per image.
        linearLayoutHelper.setItemCount(imageList.size());
        linearLayoutHelper.setDividerHeight(0);
        linearLayoutHelper.setMarginBottom(0);
        BaseDelegateAdapter detailImageAdapter = new BaseDelegateAdapter(context, linearLayoutHelper, R.layout.item_goods_detail_image, imageList.size(), typeDetailImage) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView ivItem = holder.getView(R.id.iv);
                // position indexes imageList directly; it stays in range because the count passed
                // above equals the list size.
                GoodsBannerBean item = imageList.get(position);
                loadDetailImage(ivItem, item.getImageUrl(), item.getWidth(), item.getHeight());
            }
        };
        delegateAdapters.add(detailImageAdapter);
    }


    private void addPriceAdapter(GoodsDetailBean detailBean) {
        BaseDelegateAdapter priceAdapter = new BaseDelegateAdapter(context, new LinearLayoutHelper(), R.layout.item_goods_detail_price, 1, typePrice) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView tvPriceTitle = holder.getView(R.id.tvPriceTitle);
                TextView tvPrice = holder.getView(R.id.tvPrice);
                TextView tvActPrice = holder.getView(R.id.tvActPrice);
                // Normal goods show the price, plus a treasure line unless buying is hidden.
                // Non-normal goods of type 5 show the price only. Other non-normal goods show
                // getDisplayText in place of a price, at text size 20.
                if (detailBean.isNormal()) {
                    if (needHideBuy) {
                        tvPriceTitle.setText("价格");
                        tvPrice.setText(String.format("¥%s", NumberUtils.formatNumber(detailBean.getPrice())));
                        tvActPrice.setVisibility(View.GONE);
                    } else {
                        tvPriceTitle.setText("价格");
                        tvPrice.setText(String.format("¥%s", NumberUtils.formatNumber(detailBean.getPrice())));
                        tvActPrice.setVisibility(View.VISIBLE);
                        tvActPrice.setText(String.format("哆啦宝：%s", NumberUtils.formatNumber(detailBean.getDuolaTreasure())));
                    }
                } else {
                    if (detailBean.getGoodsType() == 5) {
                        tvPriceTitle.setText("价格");
                        tvPrice.setText(String.format("¥%s", NumberUtils.formatNumber(detailBean.getPrice())));
                        tvActPrice.setVisibility(View.GONE);
                    } else {
                        tvPriceTitle.setText("价格");
                        tvPrice.setText(detailBean.getDisplayText());
                        tvPrice.setTextSize(20);
                        tvActPrice.setVisibility(View.GONE);
                    }
                }
                holder.setText(R.id.tvGoodsName, detailBean.getName());
            }
        };
        delegateAdapters.add(priceAdapter);
    }

    private void addActionAdapter() {
        // this is passed so the row can read needHideBuy and call doBuy.
        ActionDelegateAdapter actionAdapter = new ActionDelegateAdapter(this, context, new LinearLayoutHelper(), R.layout.item_goods_detail_action, 1, typeAction);
        delegateAdapters.add(actionAdapter);
    }


    private void loadDetailImage(ImageView ivItem, String url, int width, int height) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // The height is set before the image loads, from the bean's width and height via
        // DensityUtils.calculateHeight, so the row's size does not depend on the download.
        layoutParams.height = DensityUtils.calculateHeight(width, height);
        ivItem.setLayoutParams(layoutParams);
        ImageLoader.loadThumbnail(Glide.with(context), ivItem, url);
    }


    private void initRecyclerView() {

        // The list is refilled in showDetail and then handed to the DelegateAdapter in one
        // call.
        delegateAdapters = new LinkedList<>();

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(context);
        mRvGoodDetail.setLayoutManager(virtualLayoutManager);
        recycledViewPool = new RecyclerView.RecycledViewPool();
        mRvGoodDetail.setRecycledViewPool(recycledViewPool);
        // This pool keeps up to 10 recycled views of view type 0.
        recycledViewPool.setMaxRecycledViews(0, 10);

        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mRvGoodDetail.setAdapter(delegateAdapter);
    }


    @Override
    public void onEventReceived(UserInfo userInfo) {
        // This assumes goodsDetail is already set. That holds because showDetail stores it
        // before it calls subscribeEvents.
        if (userInfo != null) {
            this.userInfo = userInfo;
            // Goods type 3 shows the coupon balance, type 4 shows the contribute value, and every
            // other type shows the treasure balance. The userInfo stored above is later passed to
            // the spec dialog.
            if (goodsDetail.getGoodsType() == 3) {
                mTvMyDuoLaCount.setText(Html.fromHtml(String.format("我的优品券:<big><b>%s</b></big>", StringUtils.formatMoney(userInfo.getDuolaCoupon()))));
            } else if (goodsDetail.getGoodsType() == 4) {
                mTvMyDuoLaCount.setText(Html.fromHtml(String.format("我的贡献值:<big><b>%s</b></big>", StringUtils.formatMoney(userInfo.getContributeValue()))));
            } else {
                mTvMyDuoLaCount.setText(Html.fromHtml(String.format("我的哆啦宝:<big><b>%s</b></big>", StringUtils.formatMoney(userInfo.getDuolaTreasure()))));
            }
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }


    @Override
    public GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter();
    }


    @Override
    public void showDetail(GoodsDetailBean goodsDetail) {
        // A null detail adds no sections, so the page stays empty.
        if (goodsDetail != null) {
            goodsDetail.setBuyStatus(status);
            this.goodsDetail = goodsDetail;
            presenter.subscribeEvents();
            // The selected state mirrors isFavoriteAble, and onCollectClick reads it to pick which
            // operation code to send.
            mIvCollection.setSelected(goodsDetail.isFavoriteAble());
            addBannerAdapter(goodsDetail.getCoverImageList());
            addPriceAdapter(goodsDetail);
            addActionAdapter();
            addDetailImageAdapter(goodsDetail.getDetailImageList());
            // All four sections are handed over in one call, and their screen order matches the
            // order of the add calls above.
            delegateAdapter.addAdapters(delegateAdapters);
        }
    }

    @Override
    public void showSpec(GoodsSpecBean goodsSpec) {

        if (goodsDetail != null) {
            // userInfo is null here if onEventReceived has not yet delivered a non-null user.
            SelectSpecificationsDialog dialog = new SelectSpecificationsDialog(context, goodsDetail, goodsSpec, userInfo);
            dialog.setCallback(new SelectSpecificationsDialog.DialogCallback() {

            });
            dialog.show();
        }
    }

    @Override
    public void showCount(int operate) {
        // Operation 1 marks the item as collected; any other code, such as 2, clears the selected
        // state.
        mIvCollection.setSelected(operate == 1);
    }
}
