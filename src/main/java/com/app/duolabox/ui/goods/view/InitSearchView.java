/*
 * Callbacks for the search start screen: stored search histories are either shown as items or
 * replaced by an empty state.
 */
package com.app.duolabox.ui.goods.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.database.entity.SearchHistory;

import java.util.List;

public interface InitSearchView extends BaseView {
    void showItems(List<SearchHistory> historyList);
    void showEmpty();
}
