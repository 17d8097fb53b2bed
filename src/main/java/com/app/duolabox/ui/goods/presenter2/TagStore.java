/*
 * Thin wrapper that forwards search-history deletes and per-type history queries to one
 * SearchHistoryRepository it creates itself.
 */
package com.app.duolabox.ui.goods.presenter2;

import com.app.duolabox.database.entity.SearchHistory;
import com.app.duolabox.history.SearchHistoryRepository;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class TagStore {
    private SearchHistoryRepository model = new SearchHistoryRepository();

    /**
     * Any exception the repository throws passes straight to the caller, who must handle it.
     */
    public void  deleteHistories(List<SearchHistory> searchs) throws Exception {
           model.deleteHistories(searchs);
    }

    public Observable<List<SearchHistory>> loadHistories(int type) {
         return model.queryHistories(type);
    }
}
