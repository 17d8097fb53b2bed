/*
 * Callback through which a presenter delivers the list of first-level categories to the screen.
 */
package com.app.duolabox.ui.goods.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.CategoryFirstBean;

import java.util.List;

public interface CategoryListView extends BaseView {
        void showCategories(List<CategoryFirstBean> categories);
}
