/*
 * Shows the user's shipping addresses and lets them add, edit, delete or set a default; the
 * presenter sends the requests and calls back showAddressList, onAddressDeleted or
 * onDefaultAddressSet. Every change ends in a refresh event that this screen also listens for, so
 * the list reloads through one path rather than being edited locally.
 */
package com.app.duolabox.ui.address;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.AddressBean;
import com.app.duolabox.dialog.DoubleButtonDialog;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.event.EventMessage;
import com.app.duolabox.event.RxBus;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.address.adapter.AddressListAdapter;
import com.app.duolabox.ui.address.presenter.AddressListPresenter;
import com.app.duolabox.ui.address.view.AddressListView;
import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.util.EmptyViewFactory;
import com.app.duolabox.widget.CustomTitleLayout;
import com.app.duolabox.widget.ItemDecoration.LinearItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.classic.common.MultipleStatusView;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * @Decription: 收货地址列表
 * Opened with "addressType": 1 manages the addresses (from Mine), 2 picks one for an order (from
 * order confirmation): a tap then hands the address back as "duoLaBox.changeAddress" and closes.
 * Adds, edits, deletions and default changes all end in "duoLaBox.refreshAddress", which reloads
 * the list.
 */
public class AddressListActivity extends BaseActivity<AddressListPresenter> implements AddressListView {

    /**
     * 选择地址
     */
    private static final int TYPE_CHOOSE = 2;

    @BindView(R.id.title_layout)
    CustomTitleLayout mTitleLayout;
    @BindView(R.id.rv_address)
    RecyclerView mRvAddress;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mMultipleStatusView;

    /**
     * 1:管理地址 2:选择地址
     */
    private int addressType;

    /**
     * Created in initData; the click listeners and showAddressList rely on it.
     */
    private AddressListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public AddressListPresenter createPresenter() {
        return new AddressListPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra defaults to 1, management mode; any value other than 2 behaves like 1.
        addressType = getIntent().getIntExtra("addressType", 1);
        mTitleLayout.setTitle(addressType == TYPE_CHOOSE ? "选择收货地址" : "收货地址");

        adapter = new AddressListAdapter();
        mRvAddress.setLayoutManager(new LinearLayoutManager(context));
        // 10 dp between rows, converted to pixels.
        mRvAddress.addItemDecoration(new LinearItemDecoration(DensityUtils.dp2px(10.0F)));
        mRvAddress.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Only the picking mode acts on a tap on the row itself.
                if (addressType == TYPE_CHOOSE) {
                    // Posted before finish; the bus keeps no past events, so only a subscriber
                    // already registered receives the address.
                    AppEvents.changeAddress(adapter.getItem(position));
                    finish();
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                AddressBean item = adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_set_default:
                        // A tap on the address that is already default sends no request.
                        if (!item.isDefaultAddress()) {
                            presenter.setDefaultAddress(item);
                        }
                        break;
                    case R.id.tv_edit:
                        ActivityNavigator.openEditAddress(context, item);
                        break;
                    case R.id.tv_delete:
                        // Deletion waits for confirmation in a dialog.
                        showDeleteDialog(item);
                        break;
                    default:
                        break;
                }
            }
        });

        // First load; later loads come from the refresh event.
        presenter.loadAddressList();
    }

    @Override
    protected Disposable createDisposable() {
        // Only duoLaBox.refreshAddress is handled; other actions fall through the switch.
        // Supplying an error handler keeps RxJava from passing an error to its global handler.
        return RxBus.getInstance()
                .toObservable(EventMessage.class)
                .subscribe(
                        eventMessage -> {
                            switch (eventMessage.getAction()) {
                                case "duoLaBox.refreshAddress":
                                    presenter.loadAddressList();
                                    break;
                            }
                        },
                        throwable -> {

                        });
    }

    private void showDeleteDialog(AddressBean address) {
        DoubleButtonDialog.Builder builder = new DoubleButtonDialog.Builder(context);
        builder.setMessage("确定删除该收货地址？");
        builder.setListener(new DoubleButtonDialog.Listener() {
            @Override
            public void onConfirm(Dialog dialog) {
                // The dialog closes right after the request is sent, not after the reply; success
                // arrives later through onAddressDeleted.
                presenter.deleteAddress(address.getId());
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
        builder.build().show();
    }

    @OnClick({R.id.sb_add_address})
    public void onClick(View view) {
        ActivityNavigator.openAddAddress(context);
    }

    @Override
    public void showAddressList(List<AddressBean> addressList) {
        // null and empty both count as no addresses: the adapter is cleared so stale rows
        // disappear, and a full-size placeholder shows.
        if (addressList == null || addressList.size() == 0) {
            adapter.setNewInstance(null);
            mMultipleStatusView.showEmpty(EmptyViewFactory.createPlaceholderView(context, "暂无收货地址", R.drawable.empty_ic),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Switches back from a placeholder left by an earlier empty load.
            mMultipleStatusView.showContent();
            adapter.setNewInstance(addressList);
        }
    }

    @Override
    public void onAddressDeleted() {
        showToast("删除成功");
        // The deleted row is not removed locally; the refresh event reloads the list here, and any
        // other subscriber to the same action reloads too.
        AppEvents.refreshAddress();
    }

    @Override
    public void onDefaultAddressSet() {
        // Same reload path as deletion, so the default flags on all rows come from the server's
        // fresh list.
        AppEvents.refreshAddress();
    }
}
