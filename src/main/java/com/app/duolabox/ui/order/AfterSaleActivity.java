package com.app.duolabox.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.QNTokenBean;
import com.app.duolabox.dialog.RecyclerPopup;
import com.app.duolabox.image.GlideImageEngine;
import com.app.duolabox.ui.order.adapter.PostSaleTypeAdapter;
import com.app.duolabox.ui.order.presenter.RefundPresenter;
import com.app.duolabox.ui.order.view.PostSaleView;
import com.app.duolabox.ui.setting.adapter.FeedBackImgAdapter;
import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.util.QiniuUploader;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.widget.ItemDecoration.GridItemDecoration;
import com.app.duolabox.widget.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Decription: 申请售后
 * The user picks a refund type, then one of that type's reasons, writes a description, may attach
 * up to 6 voucher images and leaves a contact name and phone. Images are uploaded to Qiniu first;
 * the application is sent once every upload has returned its URL.
 */
public class AfterSaleActivity extends BaseActivity<RefundPresenter> implements PostSaleView {

    /**
     * Request code of the picture picker, checked in onActivityResult.
     */
    private static final int REQUEST_IMAGES = 188;

    /**
     * This limits the picker and sets when the "add" placeholder is dropped.
     */
    private static final int MAX_IMAGES = 6;

    @BindView(R.id.tv_refund_type)
    TextView mTvRefundType;
    @BindView(R.id.tv_refund_reason)
    TextView mTvRefundReason;
    @BindView(R.id.et_refund_desc)
    EditText mEtRefundDesc;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.rv_image)
    RecyclerView mRvImage;
    @BindView(R.id.et_contact_name)
    EditText mEtContactName;
    @BindView(R.id.et_contact_phone)
    EditText mEtContactPhone;
    @BindView(R.id.sb_submit)
    SuperButton mSbSubmit;

    /**
     * 售后订单编号
     */
    private String orderNo;

    /**
     * Refund name → its reasons. Null until the types arrive; the pickers stay closed until then.
     */
    private Map<String, List<String>> reasonMap;

    /**
     * Both are null until picked. Choosing a new type clears the reason.
     */
    private String refundType;
    private String refundReason;

    /**
     * The popups are created on first open and reused afterwards.
     */
    private PostSaleTypeAdapter typeAdapter;
    private PostSaleTypeAdapter reasonAdapter;
    private RecyclerPopup typePopup;
    private RecyclerPopup reasonPopup;

    /**
     * Image paths followed by the "add" placeholder while fewer than MAX_IMAGES are held.
     */
    private List<String> imagePaths;
    private FeedBackImgAdapter imgAdapter;
    /**
     * Handed back to the picker so earlier picks stay selected.
     */
    private List<LocalMedia> selectedMedia;

    /**
     * The images of the current submission and the URLs uploaded so far.
     */
    private List<String> uploadImages;
    /**
     * URLs are added in the order uploads finish, not in image order.
     */
    private List<String> uploadedUrls;

    @Override
    public int getLayoutId() {
        return R.layout.activity_after_sale;
    }

    @Override
    public RefundPresenter createPresenter() {
        return new RefundPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Passed through to submitRefund as the order being appealed.
        orderNo = getIntent().getStringExtra("orderNo");

        typeAdapter = new PostSaleTypeAdapter();
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                String type = typeAdapter.getItem(position);
                // A new type has other reasons, so the reason picked before is cleared.
                if (!type.equals(refundType)) {
                    refundType = type;
                    refundReason = null;
                    mTvRefundType.setText(type);
                    mTvRefundReason.setText("");
                }
                // The popup closes even when the same type is picked again.
                typePopup.dismiss();
            }
        });
        reasonAdapter = new PostSaleTypeAdapter();
        reasonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                refundReason = reasonAdapter.getItem(position);
                mTvRefundReason.setText(refundReason);
                reasonPopup.dismiss();
            }
        });

        imgAdapter = new FeedBackImgAdapter();
        // Four images per row with 12dp spacing.
        mRvImage.setLayoutManager(new GridLayoutManager(context, 4));
        mRvImage.addItemDecoration(new GridItemDecoration(DensityUtils.dp2px(12.0f), false));
        mRvImage.setAdapter(imgAdapter);
        // The adapter starts out holding only the placeholder.
        resetImageList();
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the placeholder opens the picker.
                if ("add".equals(imgAdapter.getData().get(position))) {
                    // Opens a multi-select image picker with camera, compression and the earlier
                    // picks pre-selected. The result comes back in onActivityResult.
                    PictureSelector.create(AfterSaleActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .imageEngine(GlideImageEngine.getInstance())
                            .isCamera(true)
                            .maxSelectNum(MAX_IMAGES)
                            .selectionData(selectedMedia)
                            .compress(true)
                            .previewEggs(true)
                            .forResult(REQUEST_IMAGES);
                }
            }
        });
        imgAdapter.setOnImageRemoveListener(new FeedBackImgAdapter.OnImageRemoveListener() {
            @Override
            public void onImageRemoved(int position) {
                // Same index as in the image list, since the placeholder sits after every image.
                if (selectedMedia != null && position < selectedMedia.size()) {
                    // Keeps selectedMedia in step with the shown images, so reopening the picker
                    // does not bring a removed image back.
                    selectedMedia.remove(position);
                }
            }
        });

        mEtRefundDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the typed length against 200, e.g. "37/200".
                mTvCount.setText(String.format("%s/200", mEtRefundDesc.getText().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The types are requested last. The pickers stay closed until showPostSaleReasons stores
        // them.
        presenter.loadPostSaleReasons();
    }

    /**
     * The adapter gets a new list holding only the placeholder.
     */
    private void resetImageList() {
        imagePaths = new ArrayList<>();
        imagePaths.add("add");
        imgAdapter.setNewInstance(imagePaths);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGES) {
            // The result replaces the whole previous selection.
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            resetImageList();
            if (selectedMedia != null) {
                // Compressed paths are used, since the picker is set to compress. With 5 picks the
                // list holds 6 entries and keeps the placeholder. With 6 picks it reaches 7, so
                // the placeholder is removed.
                for (LocalMedia item : selectedMedia) {
                    // insert before the trailing "add" placeholder
                    imagePaths.add(imagePaths.size() - 1, item.getCompressPath());
                }
                // A full list has no placeholder left.
                if (imagePaths.size() > MAX_IMAGES) {
                    // Removing by value drops the single "add" entry.
                    imagePaths.remove("add");
                }
            }
            // imagePaths is the list the adapter was just given, so a refresh shows the inserted
            // paths.
            imgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPostSaleReasons(Map<String, List<String>> maps) {
        reasonMap = maps;
        // Types appear in the map's key order.
        typeAdapter.setNewInstance(new ArrayList<>(maps.keySet()));
    }

    @OnClick({R.id.ll_refund_type, R.id.ll_refund_reason, R.id.sb_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_refund_type:
                // Does nothing until the types have loaded.
                if (reasonMap != null) {
                    if (typePopup == null) {
                        typePopup = new RecyclerPopup(context);
                        typePopup.setAdapter(typeAdapter);
                    }
                    typePopup.showAt(view, 0, 0, Gravity.BOTTOM);
                }
                break;
            case R.id.ll_refund_reason:
                if (StringUtils.isEmptyString(refundType)) {
                    showToast("请先选择退款类型");
                } else {
                    // reasonMap is set here, because refundType can only be picked after the types
                    // have loaded. The reasons are copied, so the adapter never holds the map's
                    // own list.
                    List<String> reasons = reasonMap.get(refundType);
                    reasonAdapter.setNewInstance(reasons != null ? new ArrayList<>(reasons) : new ArrayList<>());
                    if (reasonPopup == null) {
                        reasonPopup = new RecyclerPopup(context);
                        reasonPopup.setAdapter(reasonAdapter);
                    }
                    reasonPopup.showAt(view, 0, 0, Gravity.BOTTOM);
                }
                break;
            case R.id.sb_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is shown. The description and the images
     * are optional.
     */
    private void submit() {
        String name = mEtContactName.getText().toString().trim();
        // Spaces are removed so that a number typed in groups still passes the check.
        String phone = mEtContactPhone.getText().toString().replaceAll(" ", "").trim();
        if (StringUtils.isEmptyString(refundType)) {
            showToast("请选择退款类型");
        } else if (StringUtils.isEmptyString(refundReason)) {
            showToast("请选择退款原因");
        } else if (StringUtils.isEmptyString(name)) {
            showToast("请填写联系人");
        } else if (!StringUtils.isValidPhone(phone)) {
            showToast("请填写正确的联系电话");
        } else {
            // A copy taken without the placeholder. It stays fixed for this attempt, so
            // onTokenLoaded and the completion count both read it.
            uploadImages = new ArrayList<>(imagePaths);
            uploadImages.remove("add");
            if (uploadImages.size() > 0) {
                // The upload token arrives in onTokenLoaded, which uploads the images.
                presenter.refreshToken();
            } else {
                // With no images the application goes straight out with null images.
                submitRefund(null);
            }
        }
    }

    private void submitRefund(List<String> images) {
        // Name and phone are read again with the same trimming that submit used.
        presenter.submitRefund(orderNo,
                refundType,
                refundReason,
                mEtRefundDesc.getText().toString(),
                images,
                mEtContactName.getText().toString().trim(),
                mEtContactPhone.getText().toString().replaceAll(" ", "").trim());
    }

    @Override
    public void onTokenLoaded(QNTokenBean token) {
        // A fresh list for each attempt, so the completion count starts at zero.
        uploadedUrls = new ArrayList<>();
        // All uploads start at once and finish in any order.
        for (String imagePath : uploadImages) {
            uploadImage(imagePath);
        }
    }

    /**
     * Each image is uploaded on its own; the application goes out when the last URL is in. A
     * failed upload sends nothing, and the user submits again.
     */
    private void uploadImage(String imagePath) {
        QiniuUploader.uploadFile(imagePath, new QiniuUploader.UploadCallback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(String url) {
                hideLoading();
                uploadedUrls.add(url);
                // With 3 images, the application is sent when the third URL arrives. After any
                // failure the count never reaches the size, so nothing is sent.
                if (uploadedUrls.size() == uploadImages.size()) {
                    submitRefund(uploadedUrls);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // The user has to tap submit again, which gets a new token and uploads every image
                // again.
                hideLoading();
                showToast("图片上传失败，请重新上传");
            }
        });
    }

    @Override
    public void onRefundSubmitted() {
        showToast("提交成功");
        finish();
    }
}
