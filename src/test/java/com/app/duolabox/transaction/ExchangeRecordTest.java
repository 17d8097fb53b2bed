/*
 * Makes one 哆啦宝 exchange for the demo user, then opens 兑换记录 from the 交易 tab and checks today's row
 * and the balance. It then turns the date back a year and expects the year in the date label and
 * an empty list.
 */
package com.app.duolabox.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.ui.transaction.ExchangeRecordActivity;

import org.junit.Test;

import java.util.Calendar;
import java.util.List;

/** 兑换记录: the user's 哆啦宝 exchanges of the chosen day. */
public class ExchangeRecordTest extends ScreenTest {

    @Test
    public void listsTheExchangesOfTheChosenDay() {
        AppScreens.logIn("13800000000", "123456");
        // The exchange of item 1 (10 哆啦宝 for 12 哆啦券) happens before main loads. The count then
        // reads 510.0, 10 above the 500 the ticket screen shows without it.
        Trade.pay(false, 1, 1);
        MainActivity main = AppScreens.logInWithMain("13800000000");
        AppScreens.click(main.findViewById(R.id.nav_item_transaction));
        AppScreens.click(main.findViewById(R.id.tv_exchange_record));
        Activity records = AppScreens.follow(main);
        assertTrue(records instanceof ExchangeRecordActivity);
        Trade.waitForRows(records.findViewById(R.id.rv_integral), 1);
        TextView count = records.findViewById(R.id.tv_count);
        AppScreens.waitForText(count, "510.0");
        assertTrue(AppScreens.visibleTexts(records.findViewById(R.id.rv_integral)).containsAll(List.of("10哆啦宝", "-12哆啦券")));

        AppScreens.click(records.findViewById(R.id.tv_date));
        Trade.pickYearBefore(AppScreens.shownDialog());
        // The picker starts at the current year, so one step back must put last year at the start
        // of the date label.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        assertTrue(((TextView) records.findViewById(R.id.tv_date)).getText().toString().startsWith(year + "-"));
        AppScreens.waitFor(() -> AppScreens.visibleTexts(records.getWindow().getDecorView()).contains("暂无数据"));
        assertEquals(List.of(), AppScreens.visibleTexts(records.findViewById(R.id.rv_integral)));
    }
}
