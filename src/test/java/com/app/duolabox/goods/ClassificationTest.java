/*
 * Walks the category screen reached from the mall tab's 分类 entry. First-level categories sit in
 * the left list and the second levels of the selected one in the right grid. The test checks the
 * initial selection, switches first level, then opens a second-level cell and reads the goods type
 * and id it passes. Finally, the search box must open the search screen. The tall screen qualifier
 * gives more room, so more rows are laid out at once.
 */
package com.app.duolabox.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.goods.GoodsClassificationActivity;
import com.app.duolabox.ui.goods.GoodsListActivity;
import com.app.duolabox.ui.goods.SearchGoodsActivity;
import com.app.duolabox.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/** 分类: first-level categories left, the chosen one's second-level grid right, a cell opens its goods list. */
@Config(qualifiers = "w360dp-h1600dp")
public class ClassificationTest extends ScreenTest {

    @Test
    public void choosingAFirstLevelShowsItsSecondLevelsWhichOpenTheirGoods() {
        MainActivity main = Shop.main();
        View mall = Shop.page(main, R.id.nav_item_shopping_mall, "潮玩");
        AppScreens.click(AppScreens.text(mall, "分类"));
        GoodsClassificationActivity screen = Shop.follow(main, GoodsClassificationActivity.class);
        View left = screen.findViewById(R.id.rv_left), right = screen.findViewById(R.id.rv_right);

        // The right grid fills only after the first level's data arrives, so this wait comes
        // before any check.
        AppScreens.waitFor(() -> AppScreens.visibleTexts(right).contains("服饰"));
        // Exact equality, so no first level beyond these two may show.
        assertEquals(List.of("潮玩", "数码"), AppScreens.visibleTexts(left));
        assertTrue(AppScreens.row(left, "潮玩").isSelected());

        AppScreens.click(AppScreens.row(left, "数码"));
        AppScreens.waitFor(() -> AppScreens.visibleTexts(right).contains("耳机"));
        // The second levels of the new first level replace the old ones instead of being added to
        // them.
        assertEquals(List.of("耳机", "充电"), AppScreens.visibleTexts(right));
        assertTrue(AppScreens.row(left, "数码").isSelected());
        // Only one first level is selected at a time.
        assertFalse(AppScreens.row(left, "潮玩").isSelected());

        AppScreens.click(AppScreens.row(right, "耳机"));
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        // The 0 defaults make a missing extra fail the assertion.
        assertEquals(2, list.getIntExtra("goodsType", 0));
        assertEquals(21, list.getIntExtra("goodsId", 0));

        // Tapping the search box's edit text opens the search screen instead of editing in place.
        AppScreens.click(screen.findViewById(R.id.sl_box).findViewById(R.id.edit_text));
        assertEquals(SearchGoodsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
