/*
 * Looks up the image and name views of ClassificationRightAdapter.ViewHolder by id when
 * constructed and clears them in unbind. The holder's fields are valid only between those two
 * calls.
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

public class ClassificationRightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassificationRightAdapter.ViewHolder target;

  @UiThread
  public ClassificationRightAdapter$ViewHolder_ViewBinding(ClassificationRightAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the layout or the view has the wrong type. The
    // quoted text names the field in that failure.
    target.mIvClassificationImage = Utils.findRequiredViewAsType(source, R.id.mIvClassificationImage, "field 'mIvClassificationImage'", ImageView.class);
    target.mIvClassificationName = Utils.findRequiredViewAsType(source, R.id.mIvClassificationName, "field 'mIvClassificationName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationRightAdapter.ViewHolder target = this.target;
    // unbind nulls target, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClassificationImage = null;
    target.mIvClassificationName = null;
  }
}
