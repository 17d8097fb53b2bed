/*
 * Drives the fans screen against the test server held by ScreenTest. One test registers twenty
 * users under invite code 100001, which is the logged-in user's own code (the invite card in
 * QrCodeTest shows the same code). It then checks the two tabs, a first page of twenty rows, the
 * single extra row that load-more brings, and the one row on the second tab. The other test
 * registers a user with no inviter and walks the bind dialog through an unknown code and then a
 * known one. The list helper reaches each tab's RecyclerView through the pager's adapter.
 */
package com.app.duolabox.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.fans.MyFansActivity;
import com.app.duolabox.ui.transaction.adapter.CustomPageAdapter;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import java.util.List;

/** My fans (Me tab → 粉丝): the tabs of the fans home with their lists page by page, binding an inviter by code. */
public class FansTest extends ScreenTest {

    /**
     * getItem returns the tab's fragment, and requireView throws until that fragment has a view,
     * so callers first wait for the pager's adapter to be set.
     */
    private static RecyclerView list(ViewPager pager, int tab) {
        return ((CustomPageAdapter) pager.getAdapter()).getItem(tab).requireView().findViewById(R.id.m_rv_integral);
    }

    @Test
    public void tabsFromTheFansHomeWithTheirListsPageByPage() {
        // i runs from 10 to 29, which gives twenty distinct numbers registered under code 100001.
        // Together with the one fan the server already has, that makes 21 fans: a full first page
        // of 20 and one more row.
        for (int i = 10; i < 30; i++) {
            AppScreens.register(server, "139000001" + i, "123456", "100001");
        }
        AppScreens.logIn("13800000000", "123456");
        Activity screen = AppScreens.open(MyFansActivity.class, null).get();
        ViewPager pager = screen.findViewById(R.id.view_page);
        // The && keeps list() from being called while the pager still has no adapter.
        AppScreens.waitFor(() -> pager.getAdapter() != null && list(pager, 0).getAdapter().getItemCount() == 20);
        List<String> tabs = AppScreens.visibleTexts(screen.findViewById(R.id.indicator));
        assertEquals(List.of("全部粉丝", "有效粉丝"), tabs);
        // The cast depends on the list sitting two levels below the AutoSmartRefreshLayout in the
        // fragment's view tree.
        AutoSmartRefreshLayout refresh = (AutoSmartRefreshLayout) list(pager, 0).getParent().getParent();
        // The first call starts a load of the next page. The wait below sees the 21st row arrive
        // and the layout go back to idle, after which a second call is refused.
        assertTrue(refresh.autoLoadMore());
        AppScreens.waitFor(() -> list(pager, 0).getAdapter().getItemCount() == 21 && refresh.getState() == RefreshState.None);
        assertFalse(refresh.autoLoadMore());

        // Tapping the second tab's text moves the pager to page 1.
        AppScreens.click(AppScreens.text(screen.findViewById(R.id.indicator), "有效粉丝"));
        assertEquals(1, pager.getCurrentItem());
        // (the pager's page slides in only as it is drawn: the row is read from the list itself)
        AppScreens.waitFor(() -> list(pager, 1).getChildCount() == 1);
        View row = list(pager, 1).getChildAt(0);
        // The second tab holds exactly one row, and the check reads its name, masked phone and
        // reward.
        assertEquals(List.of("哆啦粉丝", "138****0001", "+1哆啦券"), List.of(((TextView) row.findViewById(R.id.tv_name)).getText().toString(),
                ((TextView) row.findViewById(R.id.tv_phone)).getText().toString(), ((TextView) row.findViewById(R.id.tv_points)).getText().toString()));
    }

    @Test
    public void aCodeShowsItsInviterAndConfirmingBindsIt() {
        // The user registers with no inviter, so the header action offers to bind one.
        AppScreens.register(server, "13900000200", "123456", null);
        AppScreens.logIn("13900000200", "123456");
        Activity screen = AppScreens.open(MyFansActivity.class, null).get();
        TextView action = screen.findViewById(R.id.header_right_tv);
        // The action text is 绑定邀请人 before binding and 我的邀请人 after it, as checked further down.
        AppScreens.waitForText(action, "绑定邀请人");
        AppScreens.click(action);
        Dialog input = AppScreens.shownDialog();
        EditText code = input.findViewById(R.id.edt_code);

        // A code the server doesn't know gives a toast, and the input dialog stays open so the
        // code can be corrected.
        code.setText("999999");
        AppScreens.click(input.findViewById(R.id.tv_ok));
        AppScreens.waitFor(() -> "邀请码不存在".equals(AppScreens.toast()));
        assertTrue(input.isShowing());

        code.setText("100002");
        AppScreens.click(input.findViewById(R.id.tv_ok));
        // The input dialog closes, and a second dialog then shows the inviter found for the code.
        // Binding happens only when that dialog is confirmed.
        AppScreens.waitFor(() -> !input.isShowing() && AppScreens.shownDialog() != null);
        Dialog inviter = AppScreens.shownDialog();
        List<String> shown = AppScreens.visibleTexts(inviter.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("昵称：哆啦粉丝", "邀请码：100002")));
        AppScreens.click(inviter.findViewById(R.id.tv_ok));
        AppScreens.waitForText(action, "我的邀请人");
        assertEquals("绑定成功", AppScreens.toast());
    }
}
