/*
 * Exercises the goods search screen reached from the mall tab's search box. A keyword searched
 * with the keyboard's search action fills the results and is stored in the Room search history of
 * type 1. Once the box is cleared, the stored keywords show again as chips. The history is wiped
 * before each test, so counts and order start from nothing. The tests cover deduplication and
 * order, the cap of 20, the empty-result view and the confirm-then-delete-all flow.
 */
package com.app.duolabox.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.database.entity.SearchHistory;
import com.app.duolabox.storage.database.AppDataBase;
import com.app.duolabox.ui.goods.SearchGoodsActivity;
import com.app.duolabox.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

/** 搜索: a keyword searches and goes into the history (deduped, newest first, at most 20); a chip searches; delete-all. */
@Config(qualifiers = "w360dp-h1600dp")
public class SearchTest extends ScreenTest {

    @Before
    public void noHistory() {
        // The rows listed by type 1 are passed to delete, so only the entries these tests read are
        // removed.
        AppDataBase.getInstance().searchHistoryDao().delete(AppDataBase.getInstance().searchHistoryDao().listByType(1));
    }

    private static SearchGoodsActivity open() {
        MainActivity main = Shop.main();
        View mall = Shop.tab(main, R.id.nav_item_shopping_mall).getView();
        // Opens the search screen the way a user does, by tapping the mall's search box.
        AppScreens.click(mall.findViewById(R.id.slBox).findViewById(R.id.edit_text));
        return Shop.follow(main, SearchGoodsActivity.class);
    }

    /** Types the keyword and presses the keyboard's search key. */
    private static void search(SearchGoodsActivity screen, String keyword) {
        EditText box = screen.findViewById(R.id.sl_box).findViewById(R.id.edit_text);
        box.setText(keyword);
        // Calling onEditorAction with IME_ACTION_SEARCH stands for pressing the keyboard's search
        // key. The wait below only checks that the content shows some text; callers wait for their
        // own result.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppScreens.waitFor(() -> AppScreens.visibleTexts(screen.findViewById(R.id.fl_content)).size() > 0);
    }

    private static List<String> history() {
        // Keywords in the DAO's order, which the tests show runs oldest first.
        return AppDataBase.getInstance().searchHistoryDao().listByType(1).stream().map(SearchHistory::getKeyword).collect(Collectors.toList());
    }

    @Test
    public void aKeywordSearchesAndIsRememberedOnceAndAChipSearchesAgain() {
        SearchGoodsActivity screen = open();
        View content = screen.findViewById(R.id.fl_content);
        search(screen, "耳机");
        AppScreens.waitFor(() -> AppScreens.visibleTexts(content).contains("无线运动耳机"));
        search(screen, "T恤");
        AppScreens.waitFor(() -> AppScreens.visibleTexts(content).contains("潮流印花T恤"));
        search(screen, "耳机");
        // Searching 耳机, T恤, 耳机 leaves two rows, with the repeated 耳机 moved after T恤: the DAO list
        // runs oldest to newest.
        assertEquals(List.of("T恤", "耳机"), history());

        ((EditText) screen.findViewById(R.id.edit_text)).setText("");
        AppScreens.waitFor(() -> AppScreens.visibleTexts(content).containsAll(List.of("耳机", "T恤")));
        // The chips read newest first, the reverse of the DAO list.
        assertEquals(List.of("历史搜索", "耳机", "T恤"), AppScreens.visibleTexts(content));

        AppScreens.click(AppScreens.text(content, "T恤"));
        AppScreens.waitFor(() -> AppScreens.visibleTexts(content).contains("潮流印花T恤"));
        // Tapping a chip puts its keyword back in the box and searches it.
        assertEquals("T恤", ((EditText) screen.findViewById(R.id.edit_text)).getText().toString());
    }

    @Test
    public void nothingFoundShowsTheEmptyView() {
        SearchGoodsActivity screen = open();
        search(screen, "没有这种东西");
        AppScreens.waitFor(() -> AppScreens.visibleTexts(screen.findViewById(R.id.fl_content)).contains("暂无数据"));
    }

    @Test
    public void theHistoryKeepsTheLatestTwenty() {
        SearchGoodsActivity screen = open();
        // 22 searches against a cap of 20: 词1 and 词2 are dropped, so the DAO list runs 词3 to 词22.
        for (int i = 1; i <= 22; i++) search(screen, "词" + i);
        List<String> kept = history();
        assertEquals(20, kept.size());
        assertEquals("词3", kept.get(0));
        assertEquals("词22", kept.get(19));

        ((EditText) screen.findViewById(R.id.edit_text)).setText("");
        ViewGroup chips = screen.findViewById(R.id.tfl_history);
        AppScreens.waitFor(() -> chips.getChildCount() > 0);
        // visibleTexts yields the header and the first five chips, newest first, while chips holds
        // all of them.
        assertEquals(List.of("历史搜索", "词22", "词21", "词20", "词19", "词18"), AppScreens.visibleTexts(screen.findViewById(R.id.fl_content)));
        // Index 5 is 词17 (index 0 is 词22). Tapping an existing keyword searches it again, so the
        // count stays 20 and does not grow.
        AppScreens.click(chips.getChildAt(5));
        assertEquals(20, chips.getChildCount());
    }

    @Test
    public void deleteAllAsksThenEmptiesTheHistory() {
        SearchGoodsActivity screen = open();
        search(screen, "耳机");
        ((EditText) screen.findViewById(R.id.edit_text)).setText("");
        View content = screen.findViewById(R.id.fl_content);
        AppScreens.waitFor(() -> AppScreens.visibleTexts(content).contains("耳机"));

        // The delete icon asks first; the history is cleared only after sb_confirm.
        AppScreens.click(content.findViewById(R.id.iv_delete_history));
        Dialog ask = AppScreens.shownDialog();
        assertTrue(AppScreens.visibleTexts(ask.getWindow().getDecorView()).contains("是否删除所有记录？"));
        AppScreens.click(ask.findViewById(R.id.sb_confirm));

        // Waits until both the stored rows are gone and the empty-history text shows.
        AppScreens.waitFor(() -> history().isEmpty() && AppScreens.visibleTexts(content).contains("暂无搜索记录"));
    }
}
