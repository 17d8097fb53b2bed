/*
 * Lets the user create a delivery address or edit one passed in, then submits it through
 * AddressEditPresenter. initData picks the mode from the "type" extra and, when editing, prefills
 * the form, the region ids and the picker's starting path. The region comes from CityPickerDialog:
 * tapping the region row asks the presenter for cities, showCities opens or refreshes the dialog,
 * loadSubCities fetches deeper levels, and onCitiesSelected writes back the chosen ids and text.
 * The receiver can also be filled from a phone contact once the contacts permission is granted.
 * After a completed add or update the activity posts an address refresh event and closes.
 */
package com.app.duolabox.ui.address;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.AddressBean;
import com.app.duolabox.bean.CityBean;
import com.app.duolabox.dialog.CityPickerDialog;
import com.app.duolabox.dialog.DialogHelper;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.permissions.PermissionUtils;
import com.app.duolabox.ui.address.presenter.AddressEditPresenter;
import com.app.duolabox.ui.address.view.AddressEditView;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.widget.CustomTitleLayout;
import com.app.duolabox.widget.SuperButton;

import java.util.ArrayList;
import java.util.List;

public class AddAddressActivity extends BaseActivity<AddressEditPresenter> implements AddressEditView, CityPickerDialog.CityPickCallback
{


    @BindView(R.id.title)
    CustomTitleLayout mTitle;
    @BindView(R.id.adr_edit_receiver_et)
    EditText mAdrEditReceiverEt;
    @BindView(R.id.clean_image)
    ImageView mCleanImage;
    @BindView(R.id.img_phone)
    ImageView mImgPhone;
    @BindView(R.id.adr_edit_mobile_et)
    EditText mAdrEditMobileEt;
    @BindView(R.id.adr_edit_region)
    TextView mAdrEditRegion;
    @BindView(R.id.ll_selectcity)
    LinearLayout mLlSelectcity;
    @BindView(R.id.et_detail)
    EditText mEtDetail;
    @BindView(R.id.adr_edit_default_cb)
    ImageView mAdrEditDefaultCb;
    @BindView(R.id.adr_edit_save)
    SuperButton mAdrEditSave;
    @BindView(R.id.adr_add_ll)
    LinearLayout mAdraddLl;


    private String title;
    //地址类型 0:新增地址 1:修改地址
    private int addressType = 0;
    /**
     * The four region ids stay 0 until initData or onCitiesSelected sets them. They are sent to
     * the presenter as they stand.
     */
    private int provinceId;
    private int cityId;
    private int countyId;
    private int townId;
    private String receiverName;
    private String mobile;
    private int addressId;

    /**
     * The address being edited. It is read only in edit mode and must arrive in the intent then,
     * because initData calls getId on it.
     */
    private AddressBean address;
    /**
     * Non-null only while a picker is in use. onCitiesSelected drops it, so the next region tap
     * builds a fresh dialog with the current selection.
     */
    private CityPickerDialog cityDialog;
    /**
     * The region path chosen so far, handed to a new picker so it opens on that path.
     */
    private List<CityBean> selectedCities = new ArrayList<>();
    /**
     * 1 means the address is saved as default, 0 means not. A new address starts at 1.
     */
    private int isDefault = 1;





    /**
     * The checks run in order and the first failure shows a toast and stops, so only one message
     * appears per tap.
     */
    private void submit()
    {
        // validate
        receiverName = mAdrEditReceiverEt.getText().toString();
        // Spaces are stripped before validation and sending, so "138 1234 5678" becomes
        // "13812345678".
        mobile = mAdrEditMobileEt.getText().toString().replaceAll(" ", "").trim();

        if (TextUtils.isEmpty(receiverName))
        {
            showToast("请填写收货人");
            return;
        }

        if (!StringUtils.isValidPhone(mAdrEditMobileEt.getText().toString().replaceAll(" ", "").trim()))
        {
            showToast("请填写正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(mAdrEditRegion.getText().toString()))
        {
            showToast("请选择区域");
            return;
        }
        if (TextUtils.isEmpty(mEtDetail.getText()))
        {
            showToast("请填写详细地址");
            return;
        }


        if (provinceId < 0 || cityId < 0 || countyId < 0 || townId < 0)
        {
            showToast("请填写地区");
        } else
        {
            // Only types 0 and 1 send a request. The result comes back through onAddressAdded or
            // onAddressUpdated.
            switch (addressType)
            {
                case 0:
                    // 添加地址
                    presenter.addAddress(
                            receiverName,
                            mobile,
                            provinceId,
                            cityId,
                            countyId,
                            townId,
                            mEtDetail.getText().toString(),
                            isDefault);
                    break;
                case 1:
                    // 修改地址
                    presenter.updateAddress(
                            addressId,
                            receiverName,
                            mobile,
                            provinceId,
                            cityId,
                            countyId,
                            townId,
                            mEtDetail.getText().toString(),
                            isDefault);
                    break;
            }
        }
    }

    /**
     * Returns {name, number} for a picked contact, or null if the query gives no cursor. The
     * number comes from a second query on the phone table filtered by the contact's _ID, and only
     * the first number is used.
     */
    private String[] readContact(Uri uri)
    {
        String[] contacts = new String[2];
        Cursor cursor;
        // 得到 Content 解析者
        ContentResolver resolver = getContentResolver();
        cursor = resolver.query(uri, null, null, null, null);

        //获取数据，指向第0行
        if (cursor == null)
        {
            return null;
        }
        cursor.moveToFirst();
        // 获取联系人姓名
        contacts[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        // 获取 id
        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

        // 获取电话号码
        Cursor phoneCursor = resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                Phone.CONTACT_ID + "=" + id,
                null,
                null);
        if (phoneCursor != null)
        {
            // A contact without a phone number gives an empty cursor; the number then stays null.
            if (phoneCursor.moveToFirst())
            {
                //获取联系人电话、
                contacts[1] = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.NUMBER));
            }
            phoneCursor.close();
        }

        cursor.close();
        return contacts;


    }

    /**
     * When the permission is granted, the contact picker opens with request code 0, which
     * onActivityResult handles. When it is denied, both dialog buttons close this screen; one
     * opens the system app settings first.
     */
    private void requestContactPermission()
    {
        PermissionUtils.requestContacts(getPermissionHelper(), new PermissionUtils.PermissionCallback()
        {
            @Override
            public void onSuccess()
            {
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
            }

            @Override
            public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever)
            {
                DialogHelper.createConfirmDialog(AddAddressActivity.this,
                        "温馨提示",
                        "没有权限, 您需要去设置中开启读取通讯录权限.",
                        "去设置",
                        "取消",
                        false,
                        (dialog, which) ->
                        {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                            startActivity(intent);
                            finish();
                        },
                        (dialog, which) -> finish()).show();
            }
        });
    }

    @Override
    public void onAddressUpdated()
    {
        // Other screens are told the address list changed before this one closes.
        AppEvents.refreshAddress();
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        // 获取地址类型
        addressType = getIntent().getIntExtra("type", 0);
        if (addressType == 0)
        {
            title = "添加新地址";
        } else
        {
            title = "修改地址";
            address = (AddressBean) getIntent().getSerializableExtra("address");
            // 填充原地址字段
            addressId = address.getId();
            mAdrEditReceiverEt.setText(address.getName());
            mAdrEditMobileEt.setText(address.getMobile());
            mEtDetail.setText(address.getDetails());
            mAdrEditRegion.setText(
                    address.getProvinceName() + address.getCityName() + address.getCountyName() + address.getTownName());
            provinceId = address.getProvinceId();
            cityId = address.getCityId();
            countyId = address.getCountyId();
            townId = address.getTownId();
            // The checkbox starts from the edited address's own flag, so saving keeps it as it was.
            isDefault = address.isDefaultAddress() ? 1 : 0;
            mAdrEditDefaultCb.setImageResource(isDefault == 1 ? R.drawable.btn_base_select : R.drawable.btn_base_unselect);
            // Only levels with an id above 0 are added, so a path without a town gives a
            // three-entry starting path for the picker.
            if (provinceId > 0)
            {
                CityBean province = new CityBean();
                province.setId(provinceId);
                province.setName(address.getProvinceName());
                selectedCities.add(province);
            }
            if (cityId > 0)
            {
                CityBean city = new CityBean();
                city.setId(cityId);
                city.setName(address.getCityName());
                selectedCities.add(city);
            }
            if (countyId > 0)
            {
                CityBean county = new CityBean();
                county.setId(countyId);
                county.setName(address.getCountyName());
                selectedCities.add(county);
            }
            if (townId > 0)
            {
                CityBean town = new CityBean();
                town.setId(townId);
                town.setName(address.getTownName());
                selectedCities.add(town);
            }
        }
        mTitle.setTitle(title);

        mAdrEditReceiverEt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The clear icon tracks the field: it shows while the receiver has text and hides
                // when it is empty.
                if (mAdrEditReceiverEt.length() != 0)
                {
                    mCleanImage.setVisibility(View.VISIBLE);
                } else
                {
                    mCleanImage.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public AddressEditPresenter createPresenter()
    {
        return new AddressEditPresenter();
    }

    @Override
    public void onAddressAdded()
    {
        // Handled the same way as an update: broadcast the refresh, then close.
        AppEvents.refreshAddress();
        finish();
    }

    /**
     * Asks the presenter for the children of superId. The reply arrives through showCities, which
     * refreshes the open dialog.
     */
    @Override
    public void loadSubCities(int superId)
    {
        presenter.loadCities(superId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        //请求码
        switch (requestCode)
        {
            case 0:
            {
                // data is null when the picker returns without a choice. resultCode is not
                // checked.
                if (data == null)
                {
                    return;
                }
                String[] contacts = this.readContact(data.getData());
                if (contacts == null)
                {
                    return;
                }
                receiverName = contacts[0];
                mAdrEditReceiverEt.setText(receiverName);
                // A contact without a phone number fills only the name.
                if (contacts[1] == null)
                {
                    break;
                }
                // Normalisation example: "+86 138-1234-5678" loses "+86", then the spaces, then
                // the dashes, giving "13812345678".
                if (contacts[1].startsWith("+86"))
                {
                    contacts[1] = contacts[1].replace("+86", "");
                }
                Log.d("TAG", "strMobile=" + mobile);
                contacts[1] = contacts[1].replaceAll(" ", "").trim();
                Log.d("TAG", "strMobile=" + mobile);
                mobile = contacts[1].replaceAll("-", "").trim();
                mAdrEditMobileEt.setText(mobile.trim());
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public int getLayoutId()
    {
        return R.layout.activity_add_address;
    }


    @OnClick({
            R.id.clean_image, R.id.img_phone, R.id.ll_selectcity, R.id.adr_edit_default_cb, R.id.adr_edit_save
    })
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.clean_image:
                mAdrEditReceiverEt.setText("");
                break;
            case R.id.img_phone:
                requestContactPermission();
                break;
            case R.id.ll_selectcity:
                // Every region tap starts again from the list loaded for superId 1, whatever was
                // chosen before.
                presenter.loadCities(1);
                break;
            case R.id.adr_edit_default_cb:
                if (this.isDefault == 0)
                {
                    this.isDefault = 1;
                    this.mAdrEditDefaultCb.setImageResource(R.drawable.btn_base_select);
                } else
                {
                    this.isDefault = 0;
                    this.mAdrEditDefaultCb.setImageResource(R.drawable.btn_base_unselect);
                }

                break;
            case R.id.adr_edit_save:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Ids are reset and reassigned by position among the kept entries. The first named entry
     * becomes the province, the second the city, then the county and the town. Entries with a null
     * name or the 暂不选择 option are skipped. Picking Guangdong, Shenzhen, 暂不选择 gives two ids, leaves
     * county and town at 0, and shows "GuangdongShenzhen".
     */
    @Override
    public void onCitiesSelected(List<CityBean> cities)
    {
        cityDialog.dismiss();
        cityDialog = null;

        StringBuilder addressText = new StringBuilder();
        provinceId = 0;
        cityId = 0;
        countyId = 0;
        townId = 0;

        selectedCities = new ArrayList<>();
        for (CityBean city : cities)
        {
            if (city.getName() != null && !city.getName().equals("暂不选择"))
            {
                addressText.append(city.getName());
                selectedCities.add(city);
                if (provinceId == 0)
                {
                    provinceId = city.getId();
                } else if (cityId == 0)
                {
                    cityId = city.getId();
                } else if (countyId == 0)
                {
                    countyId = city.getId();
                } else if (townId == 0)
                {
                    townId = city.getId();
                }
            }
        }
        mAdrEditRegion.setText(addressText.toString());
    }


    @Override
    public void showCities(List<CityBean> cities)
    {
        // The first call builds and shows the dialog with the current selectedCities. Later calls
        // only swap in the new level's list and reshow the dialog if it was hidden.
        if (cityDialog == null)
        {
            cityDialog = new CityPickerDialog(this, cities, selectedCities);
            cityDialog.setCallback(this);
            cityDialog.show();
        } else
        {
            cityDialog.setCities(cities);
            if (cityDialog != null && !cityDialog.isShowing())
            {
                cityDialog.show();
            }
        }
    }
}
