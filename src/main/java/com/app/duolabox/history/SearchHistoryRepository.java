/*
 * Wraps the search-history DAO. It deletes given rows, streams one type's rows as an RxJava
 * Observable, and adds keywords while capping each type at 20 rows.
 */
package com.app.duolabox.history;

import androidx.annotation.WorkerThread;

import com.app.duolabox.database.entity.SearchHistory;
import com.app.duolabox.storage.database.AppDataBase;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class SearchHistoryRepository {

    public void deleteHistories(List<SearchHistory> histories) {
        AppDataBase.getInstance().searchHistoryDao().delete(histories);
    }

    public Observable<List<SearchHistory>> queryHistories(int type) {
        return AppDataBase.getInstance().searchHistoryDao().observeByType(type);
    }

    /**
     * Makes several blocking DAO calls, so call it off the main thread; removing the same keyword
     * first moves a repeated search to the newest place.
     */
    @WorkerThread
    public void addHistory(String keyword, int type) {
        AppDataBase.getInstance().searchHistoryDao().deleteByKey(keyword, type);//删除相同的

        SearchHistory history = new SearchHistory();
        history.setKeyword(keyword);
        history.setType(type);

        //删除最早的20条以后的历史
        List<SearchHistory> hs = AppDataBase.getInstance().searchHistoryDao().listByType(type);
        if (hs != null && hs.size() >= 20) { // 只保存20条记录
            // Drops size minus 19 rows from the front of listByType's list. With 20 stored, one
            // goes, and the insert below brings the count back to 20.
            AppDataBase.getInstance().searchHistoryDao().delete(hs.subList(0, hs.size() - 20 + 1));
        }

        AppDataBase.getInstance().searchHistoryDao().insert(history);//添加本次搜索
    }
}
