/*
 * Runs a goods search screen that swaps two fragments in one container. A history fragment shows
 * while the query is empty, and a results list shows after a search. Queries arrive either from
 * the search box's submit or from a tapped history entry, and both go through search. On first use
 * search creates the results fragment; later it reuses that fragment with the new keyword.
 * Clearing the box brings the history fragment back.
 */
package com.app.duolabox.ui.goods;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.history.SearchHistoryRepository;
import com.app.duolabox.util.KeyboardUtils;
import com.app.duolabox.ui.goods.fragment.GoodsListFragment;
import com.app.duolabox.ui.goods.fragment.InitSearchFragment;
import com.app.duolabox.widget.SearchLayout;

public class SearchGoodsActivity extends BaseActivity {

    @BindView(R.id.sl_box)
    SearchLayout mSlBox;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    private int searchType;
    private InitSearchFragment initSearchFragment;
    private GoodsListFragment goodsListFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * The history fragment and its listener are created once; later calls hide the results and
     * show the existing history fragment again.
     */
    private void showInitSearch() {
        hideFragment(goodsListFragment);
        if (initSearchFragment == null) {
            initSearchFragment = new InitSearchFragment();
            // A picked entry fills the box, runs the same search as a typed query, then drops
            // focus and the keyboard. Unlike onSearch, it does not add the keywords to history
            // again.
            initSearchFragment.setOnHistorySelectListener(new InitSearchFragment.OnHistorySelectListener() {
                @Override
                public void onHistorySelected(String keywords) {
                    mSlBox.setContent(keywords);
                    search(keywords);
                    mSlBox.getSearchEditText().clearFocus();
                    KeyboardUtils.hideKeyboard(mSlBox.getSearchEditText());
                }
            });
            switchFragment(R.id.fl_content, initSearchFragment);
        } else {
            showFragment(initSearchFragment);
        }
    }

    private void showSearchResult(String keyword) {
        hideFragment(initSearchFragment);
        if (goodsListFragment == null) {
            // Maps the type extra to a list type: 3 gives 7, 4 gives 8, and anything else,
            // including the default -1, gives 1.
            int goodsType = 1;
            if (searchType == 3) {
                goodsType = 7;
            } else if (searchType == 4) {
                goodsType = 8;
            }
            goodsListFragment = GoodsListFragment.newInstance(goodsType, keyword);
            switchFragment(R.id.fl_content, goodsListFragment);
        } else {
            // Later searches reuse the existing fragment, so its list type stays whatever the
            // first search chose.
            goodsListFragment.searchByKeyword(keyword);
            showFragment(goodsListFragment);
        }
    }

    private void search(String keyword) {
        if (goodsListFragment == null) {
            showSearchResult(keyword);
        } else {
            // A visible results fragment only needs the new keyword. A hidden one, behind the
            // history fragment, also has to be swapped back in through showSearchResult.
            if (goodsListFragment.isVisible()) {
                goodsListFragment.searchByKeyword(keyword);
            } else {
                showSearchResult(keyword);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustViewPadding(mSlBox);
        searchType = getIntent().getIntExtra("type", -1);

        // Focus and the keyboard are requested on a 100 ms delayed post rather than directly
        // inside initData.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSlBox.getSearchEditText().requestFocus();
                KeyboardUtils.showKeyboard(mSlBox.getSearchEditText());
            }
        }, 100);
        mSlBox.setOnSearchListener(new SearchLayout.OnSearchListener() {
            @Override
            public void onSearch(String key) {
                Log.d("TAG", "key=" + key);
                // Each submitted key is saved to history before the search runs; empty or repeated
                // keys are passed on unchanged.
                new SearchHistoryRepository().addHistory(key, 1);
                search(key);
                mSlBox.getSearchEditText().clearFocus();
                KeyboardUtils.hideKeyboard(mSlBox.getSearchEditText());
            }
        });
        mSlBox.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only empty or all-whitespace text switches back to history; typing other text
                // changes nothing until a search is submitted.
                if (s == null || s.toString().trim().length() == 0) {
                    showInitSearch();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The history fragment is shown first, so the container has content before any search.
        showInitSearch();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the default back handling runs, while the search box is
        // still present.
        KeyboardUtils.hideKeyboard(mSlBox.getSearchEditText());
        super.onBackPressed();
    }
}
