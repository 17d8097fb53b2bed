/*
 * Callback that delivers one first-level category's detail from a presenter to the screen.
 */
package com.app.duolabox.ui.goods.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.CategoryFirstDetail;

public interface CategoryDetailView extends BaseView {
    void showCategoryDetail(CategoryFirstDetail detail);
}
