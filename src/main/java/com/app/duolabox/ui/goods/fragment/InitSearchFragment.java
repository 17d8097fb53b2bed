/*
 * Shows search history as tappable tags, with an empty-state text and a delete-all button.
 * initData asks the presenter for tags with argument 1. showItems keeps the full history and shows
 * at most five entries, plus a marker tag of type -100 when there are more. Every tag tap hides
 * the keyboard. The marker swaps in the full list, and any other tag passes its keyword to the
 * registered OnHistorySelectListener. The delete button opens a confirm dialog handled by
 * InitSearchDialogCallback.
 */
package com.app.duolabox.ui.goods.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseFragment;
import com.app.duolabox.database.entity.SearchHistory;
import com.app.duolabox.dialog.DoubleButtonDialog;
import com.app.duolabox.ui.goods.presenter.TagPresenter;
import com.app.duolabox.ui.goods.adapter.GoodsTagAdapter;
import com.app.duolabox.ui.goods.view.InitSearchView;
import com.app.duolabox.util.KeyboardUtils;
import com.app.duolabox.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class InitSearchFragment extends BaseFragment<TagPresenter> implements InitSearchView {

    @BindView(R.id.tfl_history)
    TagFlowLayout mTflHistory;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.iv_delete_history)
    ImageView mIvDeleteHistory;
    @BindView(R.id.tv_history_title)
    TextView mTvHistoryTitle;

    private GoodsTagAdapter historyAdapter;
    /**
     * The full, untrimmed list from the last showItems; tapping the marker tag displays it.
     */
    List<SearchHistory> historyList;

    private OnHistorySelectListener selectListener;

    public interface OnHistorySelectListener {
        void onHistorySelected(String content);
    }

    private void initHistoryTags() {
        historyAdapter = new GoodsTagAdapter(context);
        mTflHistory.setAdapter(historyAdapter);
        mTflHistory.setOnTagClickListener((view, position, parent) -> {
            KeyboardUtils.hideSoftInput(getActivity());
            // position indexes the adapter's current data, which is the trimmed list until the
            // marker has been tapped.
            SearchHistory history = historyAdapter.getItem(position);
            // an entry of type -100 is the tag that expands the full history
            if (history.getType() == -100) {
                updateHistoryView(historyList);
            } else {
                // With no listener registered, a tap on a history tag only hides the keyboard.
                if (selectListener != null) {
                    selectListener.onHistorySelected(history.getKeyword());
                }
            }
            return true;
        });
    }

    private void updateHistoryView(List<SearchHistory> list) {
        // The empty path leaves mTvHistoryTitle as it was, unlike the other three views.
        if (list == null || list.size() == 0) {
            mTflHistory.setVisibility(View.GONE);
            mIvDeleteHistory.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        mTvHistoryTitle.setVisibility(View.VISIBLE);
        mTvEmpty.setVisibility(View.GONE);
        mTflHistory.setVisibility(View.VISIBLE);
        mIvDeleteHistory.setVisibility(View.VISIBLE);
        // The adapter data is set after the views are made visible, from either the trimmed list
        // or the full list.
        historyAdapter.setData(list);
    }

    @Override
    public void initData() {
        Log.d("TAG", "tag");
        presenter.loadTags(1);
    }

    @Override
    public void initWidgets() {
        initHistoryTags();
        mIvDeleteHistory.setOnClickListener(v -> {
            DoubleButtonDialog.Builder builder = new DoubleButtonDialog.Builder(context);
            builder.setMessage("是否删除所有记录？");
            // The dialog's button handling goes to InitSearchDialogCallback, which is given this
            // fragment.
            builder.setListener(new InitSearchDialogCallback(this));
            builder.build().show();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_init_search;
    }

    @Override
    public TagPresenter createPresenter() {
        return new TagPresenter();
    }


    public void setOnHistorySelectListener(OnHistorySelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void showItems(List<SearchHistory> historyList) {
        this.historyList = historyList;
        List<SearchHistory> tempList;
        // For example, 8 entries show the first 5 plus the marker, 6 tags in all; exactly 5
        // entries show all 5 and no marker.
        if (historyList.size() > 5) {
            tempList = new ArrayList<>();
            // subList is a view of historyList, so copying it into tempList keeps the marker out
            // of the stored full list.
            tempList.addAll(historyList.subList(0, 5));
            SearchHistory del = new SearchHistory();
            del.setType(-100);
            tempList.add(del);
            updateHistoryView(tempList);
        } else {
            updateHistoryView(historyList);
        }
    }

    @Override
    public void showEmpty() {
        mTflHistory.setVisibility(View.GONE);
        mIvDeleteHistory.setVisibility(View.GONE);
        mTvEmpty.setVisibility(View.VISIBLE);
    }
}
