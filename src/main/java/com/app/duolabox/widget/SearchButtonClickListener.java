/*
 * Turns a click on the search button into a call to the owning SearchLayout's search listener,
 * passing the trimmed field text, or does nothing while no listener is set.
 */
package com.app.duolabox.widget;

import android.view.View;

import com.app.duolabox.aop.singleclick.SingleClick;

/**
 * 类描述：搜索按钮点击事件
 */

class SearchButtonClickListener implements View.OnClickListener {

    final SearchLayout searchLayout;

    SearchButtonClickListener(SearchLayout searchLayout) {
        this.searchLayout = searchLayout;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        performSearch();
    }

    private void performSearch() {
        // The listener field is read at click time, so a listener set after construction is still
        // used; the text is sent even when trimming leaves it empty.
        if (this.searchLayout.searchListener != null) {
            this.searchLayout.searchListener.onSearch(this.searchLayout.getContent().trim());
        }
    }
}
