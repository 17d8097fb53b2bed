/*
 * Drives the address list in both of its modes. openList logs in the seeded user and opens the
 * list with the addressType extra set to 1 to manage or 2 to pick. The list loads asynchronously
 * and its rows are rebound on each reload, so row and waitForRow poll the RecyclerView's current
 * children. The test looks rows up again by name after each change and never keeps an old row
 * view. The manage test goes through the add form's checks, the region picker, an edit, moving the
 * default and a delete. The pick test listens on the RxBus for the address handed back.
 */
package com.app.duolabox.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.bean.AddressBean;
import com.app.duolabox.event.EventMessage;
import com.app.duolabox.event.RxBus;
import com.app.duolabox.ui.address.AddressListActivity;

import io.reactivex.rxjava3.disposables.Disposable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Addresses: the list in manage mode (add, edit, one default, delete) and in pick mode for confirm order. */
public class AddressTest extends ScreenTest {

    /** The address list as ActivityNavigator.openAddressList opens it (1 manage, 2 pick). */
    private static Activity openList(int type) {
        AppScreens.logInWithMain("13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class).putExtra("addressType", type);
        return AppScreens.open(AddressListActivity.class, intent).get();
    }

    /** Waits for the row of the list (or picker) showing the text in its first text view, or in the given one. */
    private static View row(RecyclerView list, int textId, String text) {
        // A one-element array so the lambda can hand the found row out.
        View[] found = new View[1];
        AppScreens.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View r = list.getChildAt(i);
                // A textId of 0 means the row's first TextView. The region picker's rows are
                // matched this way.
                TextView label = textId == 0 ? AppScreens.find(r, TextView.class) : r.findViewById(textId);
                // contentEquals compares against the CharSequence directly, spans included,
                // without calling toString.
                if (label != null && text.contentEquals(label.getText())) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits for the address row of {@code name} to show {@code expected} in view {@code id} (rows are rebound on reload). */
    private static void waitForRow(RecyclerView rows, String name, int id, String expected) {
        AppScreens.waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                View r = rows.getChildAt(i);
                // The name and the expected value must match in the same row, so a stale or
                // different row can't satisfy the wait.
                if (name.equals(text(r, R.id.tv_name)) && expected.equals(text(r, id))) return true;
            }
            return false;
        });
    }

    @Test
    public void addEditSetDefaultAndDelete() {
        Activity list = openList(1);
        RecyclerView rows = list.findViewById(R.id.rv_address);
        // The seeded address starts as the default.
        assertEquals("默认地址", text(row(rows, R.id.tv_name, "张小宝"), R.id.tv_set_default));

        AppScreens.click(list.findViewById(R.id.sb_add_address));
        Activity add = AppScreens.follow(list);
        AppScreens.type(add.findViewById(R.id.adr_edit_receiver_et), "李四");
        AppScreens.type(add.findViewById(R.id.adr_edit_mobile_et), "1391234");
        AppScreens.click(add.findViewById(R.id.adr_edit_save));
        // The phone is checked before the region: seven digits fail first, and only a valid number
        // gets to the region message.
        Settings.waitForToast("请填写正确的手机号");
        AppScreens.type(add.findViewById(R.id.adr_edit_mobile_et), "13912345678");
        AppScreens.click(add.findViewById(R.id.adr_edit_save));
        Settings.waitForToast("请选择区域");
        AppScreens.click(add.findViewById(R.id.ll_selectcity));
        RecyclerView[] picker = new RecyclerView[1];
        // The region picker is a dialog told apart by its tab layout. The shown dialogs are polled
        // until it appears.
        AppScreens.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.tabLayout) != null) picker[0] = d.findViewById(R.id.recyclerView);
            }
            return picker[0] != null;
        });
        RecyclerView regions = picker[0];
        // Province, then city, then district. row waits for each level's list to load before it is
        // clicked.
        for (String level : new String[]{"广东省", "广州市", "天河区"}) {
            AppScreens.click(row(regions, 0, level));
        }
        AppScreens.waitForText(add.findViewById(R.id.adr_edit_region), "广东省广州市天河区");
        AppScreens.type(add.findViewById(R.id.et_detail), "天河路1号");
        AppScreens.click(add.findViewById(R.id.adr_edit_default_cb));   // a new address starts as the default: not this one
        AppScreens.click(add.findViewById(R.id.adr_edit_save));
        AppScreens.waitFor(add::isFinishing);
        View added = row(rows, R.id.tv_name, "李四");
        assertEquals("广东省广州市天河区天河路1号", text(added, R.id.tv_address));
        // Saved with the default box cleared, so the new row offers to become the default.
        assertEquals("设为默认", text(added, R.id.tv_set_default));

        AppScreens.click(added.findViewById(R.id.tv_edit));
        Activity edit = AppScreens.follow(list);
        // The edit screen opens with the row's region already filled in.
        assertEquals("广东省广州市天河区", text(edit.getWindow().getDecorView(), R.id.adr_edit_region));
        AppScreens.type(edit.findViewById(R.id.et_detail), "天河路2号");
        AppScreens.click(edit.findViewById(R.id.adr_edit_save));
        AppScreens.waitFor(edit::isFinishing);
        waitForRow(rows, "李四", R.id.tv_address, "广东省广州市天河区天河路2号");
        assertEquals("设为默认", text(row(rows, R.id.tv_name, "李四"), R.id.tv_set_default));   // kept its own flag
        // The seeded address kept its default through the edit.
        assertEquals("默认地址", text(row(rows, R.id.tv_name, "张小宝"), R.id.tv_set_default));

        // Setting the new address as default must take the flag off the seeded one, which is shown
        // by the wait that follows.
        AppScreens.click(row(rows, R.id.tv_name, "李四").findViewById(R.id.tv_set_default));
        waitForRow(rows, "张小宝", R.id.tv_set_default, "设为默认");
        assertEquals("默认地址", text(row(rows, R.id.tv_name, "李四"), R.id.tv_set_default));

        AppScreens.click(row(rows, R.id.tv_name, "李四").findViewById(R.id.tv_delete));
        // A delete needs the confirmation dialog.
        AppScreens.click(Settings.dialogWith("确定删除该收货地址？").findViewById(R.id.sb_confirm));
        // Only one row is left once the list reloads.
        AppScreens.waitFor(() -> rows.getChildCount() == 1);
        waitForRow(rows, "张小宝", R.id.tv_set_default, "默认地址");   // the one left is the default again
    }

    @Test
    public void pickModeHandsTheAddressToConfirmOrder() {
        List<AddressBean> handed = new ArrayList<>();
        // Subscribes before the list opens, so the event posted by the row click is caught. The
        // finally block disposes it even if an assert fails, so it can't outlive the test.
        Disposable bus = RxBus.getInstance().toObservable(EventMessage.class)
                .filter(e -> "duoLaBox.changeAddress".equals(e.getAction()))
                .subscribe(e -> handed.add((AddressBean) e.getExtras().getSerializable("address")));
        try {
            Activity list = openList(2);
            AppScreens.click(row(list.findViewById(R.id.rv_address), R.id.tv_name, "张小宝"));
            // In pick mode, a row click hands the address back and closes the list.
            assertTrue(list.isFinishing());
            assertEquals(1, handed.size());
            // The address handed back is the seeded one with id 1.
            assertEquals(1, handed.get(0).getId());
            assertEquals("文三路100号", handed.get(0).getDetails());
        } finally {
            bus.dispose();
        }
    }
}
