/*
 * Looks up the goods detail screen's views inside a root view and stores them in
 * GoodsDetailActivity's fields. It also sends clicks on the back, share, collection and buy views
 * to the activity's onClick through debouncing listeners. The constructor does every lookup and
 * listener setup at once. unbind reverses it by nulling the activity's fields and detaching the
 * four listeners. unbind can succeed only once, because it clears the stored target.
 */
package com.app.duolabox.ui.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.SuperButton;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    private GoodsDetailActivity target;
    /**
     * The four clickable views are kept here, apart from the target's fields, so unbind can still
     * reach them to detach listeners after it has nulled the target's fields.
     */
    private View ivBackView;
    private View ivShareView;
    private View ivCollectionView;
    private View sbBuyView;

    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: findRequiredView returns a plain View. The cast is done
        // separately so the same reference can get a listener and be kept for unbind.
        View view;
        // Each required lookup throws if source lacks the id or the view is of another class, and
        // the quoted text names the field in that error.
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
        target.mRvGoodDetail = Utils.findRequiredViewAsType(source, R.id.rv_good_detail, "field 'mRvGoodDetail'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener forwards a click to doClick only when no earlier click is
        // still pending, so repeated taps do not all reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same target.onClick, so the activity has to tell
                // back, share, collection and buy apart by the id of v.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_collection, "field 'mIvCollection' and method 'onClick'");
        target.mIvCollection = Utils.castView(view, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
        ivCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvMyDuoLaCount = Utils.findRequiredViewAsType(source, R.id.tv_my_duola_count, "field 'mTvMyDuoLaCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sb_buy, "field 'mSbBuy' and method 'onClick'");
        target.mSbBuy = Utils.castView(view, R.id.sb_buy, "field 'mSbBuy'", SuperButton.class);
        sbBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops its reference to the activity first; the fields below are cleared
        // through the local copy.
        this.target = null;

        target.mRlTop = null;
        target.mRvGoodDetail = null;
        target.mIvBack = null;
        target.mIvShare = null;
        target.mIvCollection = null;
        target.mTvMyDuoLaCount = null;
        target.mSbBuy = null;
        target.mLayoutBottom = null;

        // Removing the listeners matters because each anonymous listener captures target;
        // otherwise the views would keep the activity reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivCollectionView.setOnClickListener(null);
        ivCollectionView = null;
        sbBuyView.setOnClickListener(null);
        sbBuyView = null;
    }
}
