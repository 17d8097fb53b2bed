/*
 * Binds the search screen's search box and content frame into SearchGoodsActivity's fields, and
 * nulls them in unbind. No listeners are set here; the activity attaches the search and text
 * listeners itself in initData.
 */
package com.app.duolabox.ui.goods;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;
import com.app.duolabox.widget.SearchLayout;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
    private SearchGoodsActivity target;

    @UiThread
    public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw, so a layout mismatch
        // fails at bind time rather than at first use.
        target.mSlBox = Utils.findRequiredViewAsType(source, R.id.sl_box, "field 'mSlBox'", SearchLayout.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchGoodsActivity target = this.target;
        // Only the first unbind succeeds; it nulls target, so a repeat call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSlBox = null;
        target.mFlContent = null;
    }
}
