/*
 * Looks up the two row views of ClassificationLeftAdapter.ViewHolder by id when constructed and
 * clears them again in unbind. The holder fields are usable only between these two calls.
 */
package com.app.duolabox.ui.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.duolabox.R;

public class ClassificationLeftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassificationLeftAdapter.ViewHolder target;

  @UiThread
  public ClassificationLeftAdapter$ViewHolder_ViewBinding(ClassificationLeftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks the id or the view has another type. The
    // quoted field name labels that failure.
    target.mIvSelectedMark = Utils.findRequiredViewAsType(source, R.id.mIvSelectedMark, "field 'mIvSelectedMark'", ImageView.class);
    target.mTvClassificationName = Utils.findRequiredViewAsType(source, R.id.mTvClassificationName, "field 'mTvClassificationName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationLeftAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSelectedMark = null;
    target.mTvClassificationName = null;
  }
}
