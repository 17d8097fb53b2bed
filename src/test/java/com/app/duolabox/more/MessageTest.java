/*
 * Publishes twenty notices on the test server, logs in and checks the message list. The first load
 * shows twenty rows, load-more brings the total to 23, and the last two rows are notices the
 * server already held. Tapping row 21 opens its detail screen. popsUp asks the popup-notice API
 * directly, apart from the screen. It is checked before and after the detail opens, to show that
 * notice 2 leaves the popup set once viewed.
 */
package com.app.duolabox.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.bean.MessageBean;
import com.app.duolabox.ui.message.MessageActivity;
import com.app.duolabox.ui.message.MessageDetailActivity;
import com.app.duolabox.ui.message.adapter.MessageAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import java.util.List;

/** The message centre (Me tab → 消息): the notices page by page, a tap opens one and marks it read. */
public class MessageTest extends ScreenTest {

    private static boolean popsUp(String id) {
        // blockingFirst runs the call on the test thread and returns its first emission.
        List<MessageBean> popup = AppScreens.api().getPopupNotices().blockingFirst().getData();
        return popup.stream().anyMatch(m -> m.getId().equals(id));
    }

    @Test
    public void noticesPageByPageNewestFirstAndATapOpensTheNoticeAndMarksItRead() {
        // Twenty new notices, plus the server's three earlier ones, come to 23 in all.
        for (int i = 1; i <= 20; i++) {
            server.publishNotice("活动通知" + i, "第" + i + "期活动开始了");
        }
        AppScreens.logIn("13800000000", "123456");
        assertTrue(popsUp("2"));
        Activity screen = AppScreens.open(MessageActivity.class, null).get();
        RecyclerView list = screen.findViewById(R.id.rvMessages);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        AppScreens.waitFor(() -> adapter.getItemCount() == 20);
        assertTrue(refresh.autoLoadMore());
        // The second page adds the last three notices. Once the layout is idle, a further
        // load-more is refused.
        AppScreens.waitFor(() -> adapter.getItemCount() == 23 && refresh.getState() == RefreshState.None);
        assertFalse(refresh.autoLoadMore());
        assertEquals("系统维护通知", adapter.getItem(21).getTitle());
        assertEquals("欢迎来到哆啦宝盒", adapter.getItem(22).getTitle());

        // A holder exists only for rows that have been laid out, so the list is scrolled to row 21
        // and the test waits for its holder.
        list.scrollToPosition(21);
        AppScreens.waitFor(() -> list.findViewHolderForAdapterPosition(21) != null);
        AppScreens.click(list.findViewHolderForAdapterPosition(21).itemView);
        Activity detail = AppScreens.follow(screen);
        assertTrue(detail instanceof MessageDetailActivity);
        List<String> shown = AppScreens.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("系统维护通知", "本周日凌晨2:00-4:00系统维护，期间暂停开盒。")));
        // Marking the notice read happens while the detail is open, so the popup set is polled
        // until notice 2 is gone.
        AppScreens.waitFor(() -> !popsUp("2"));
    }
}
