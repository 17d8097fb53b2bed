/*
 * Exercises the Room database under Robolectric through the app's own entry points. The
 * search-history repository keeps a capped, de-duplicated list for each type. The cached user
 * flows from the DAO to a presenter's subscribed view until the session is cleared.
 */
package com.app.duolabox.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.app.duolabox.AppScreens;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.QNTokenBean;
import com.app.duolabox.database.entity.SearchHistory;
import com.app.duolabox.database.entity.UserInfo;
import com.app.duolabox.history.SearchHistoryRepository;
import com.app.duolabox.storage.database.AppDataBase;
import com.app.duolabox.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The Room database as the app uses it: search history and the cached user.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    @Test
    public void searchHistoryKeepsTwentyNewestWithoutDuplicates() {
        SearchHistoryRepository repository = new SearchHistoryRepository();
        // This adds 25 distinct keywords, k0 to k24, all of type 1. With a cap of 20, the five
        // oldest, k0 to k4, must be dropped.
        for (int i = 0; i < 25; i++) {
            repository.addHistory("k" + i, 1);
        }
        // Adding k10 again must move it to the front rather than add a second row. The same
        // keyword under type 2 is kept in its own list, hence the single row checked below.
        repository.addHistory("k10", 1);
        repository.addHistory("k10", 2);

        List<String> keys = new ArrayList<>();
        for (SearchHistory history : repository.queryHistories(1).blockingFirst()) {
            keys.add(history.getKeyword());
        }
        assertEquals(20, keys.size());
        assertEquals("k10", keys.get(0));
        assertEquals("k24", keys.get(1));
        // k5 is last because k0 to k4 fell out. Moving k10 to the front leaves the other 19 newest
        // first: k24 to k11, then k9 to k5.
        assertEquals("k5", keys.get(19));
        assertEquals(keys.indexOf("k10"), keys.lastIndexOf("k10"));
        assertEquals(1, repository.queryHistories(2).blockingFirst().size());

        repository.deleteHistories(repository.queryHistories(1).blockingFirst());
        assertEquals(0, repository.queryHistories(1).blockingFirst().size());
    }

    @Test
    public void cachedUserReachesSubscribedViewsAndLeavesWithTheSession() {
        List<UserInfo> received = new ArrayList<>();
        BasePresenter<BaseView> presenter = new BasePresenter<>();
        presenter.attachView(new BaseView() {
            public void showLoading() { }
            public void hideLoading() { }
            public void showToast(String msg) { }
            public void onRequestError(int code, String msg) { }
            public void onEventReceived(UserInfo userInfo) { received.add(userInfo); }
            public void onTokenLoaded(QNTokenBean token) { }
        });
        presenter.subscribeEvents();

        UserInfo user = new UserInfo();
        user.setNickName("多啦");
        user.setDuolaTreasure(12.5);
        AppDataBase.getInstance().userInfoDao().insert(user);
        // The inserted row reaches onEventReceived through the presenter's subscription, so the
        // test waits for it instead of asserting right after the insert.
        AppScreens.waitFor(() -> !received.isEmpty(), java.time.Duration.ofMillis(10));
        assertEquals("多啦", received.get(0).getNickName());
        assertEquals(12.5, received.get(0).getDuolaTreasure(), 0);

        PrefUtils.setAccessToken("Bearer t");
        PrefUtils.clearSession();
        assertFalse(PrefUtils.hasAccessToken());
        // A fresh subscription with test() emits nothing only if clearSession also removed the
        // cached user row.
        AppDataBase.getInstance().userInfoDao().observeUserInfo().test().assertNoValues();
        presenter.detachView();
    }
}
