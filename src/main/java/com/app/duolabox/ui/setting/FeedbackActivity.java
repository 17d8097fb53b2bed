/*
 * Collects a feedback report made of a type picked from a server-loaded list, a phone number, free
 * text and up to six gallery images, and submits it through FeedbackPresenter. The image grid is
 * backed by imagePaths, whose trailing "add" entry opens the picture selector, and each selection
 * result rebuilds that list together with selectedMedia. On confirm the fields are checked in a
 * fixed order, and the report is either submitted at once or, when images exist, sent after an
 * upload token is obtained and every image has been uploaded. Leaving the screen with any input
 * present asks for confirmation first.
 */
package com.app.duolabox.ui.setting;

import android.app.Dialog;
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
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.FeedbackConfigBean;
import com.app.duolabox.bean.QNTokenBean;
import com.app.duolabox.dialog.DoubleButtonDialog;
import com.app.duolabox.dialog.RecyclerPopup;
import com.app.duolabox.image.GlideImageEngine;
import com.app.duolabox.ui.setting.account.FeedbackView;
import com.app.duolabox.ui.setting.adapter.FeedBackImgAdapter;
import com.app.duolabox.ui.setting.adapter.FeedbackConfigAdapter;
import com.app.duolabox.ui.setting.presenter.FeedbackPresenter;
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

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackView {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.rv_image)
    RecyclerView mRvImage;
    @BindView(R.id.sb_confirm)
    SuperButton mSbConfirm;
    @BindView(R.id.tv_feedbackType)
    TextView mTvFeedbackType;

    /**
     * Id of the chosen feedback type; it stays unset until an item in the type popup is tapped,
     * and submitFeedback checks it before any other field.
     */
    private String typeId;

    /**
     * Grid contents: local compressed image paths followed by the "add" placeholder, which is
     * dropped when six images fill the list or just before uploading.
     */
    private List<String> imagePaths;
    private FeedBackImgAdapter imgAdapter;
    private FeedbackConfigAdapter typeAdapter;
    /**
     * Last result from the picture selector; it is passed back as preselection so reopening the
     * gallery keeps earlier picks, and its order matches the image entries of imagePaths.
     */
    private List<LocalMedia> selectedMedia;
    private RecyclerPopup typeDialog;
    /**
     * Keys reported by successful uploads, recreated for each upload round; the round is complete
     * when its size reaches the size of imagePaths.
     */
    private List<String> uploadedUrls;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Starts the grid over with only the placeholder; it runs before new results are added, so a
     * new selection replaces the old one instead of appending to it.
     */
    private void resetImageList() {
        imagePaths = new ArrayList<>();
        imagePaths.add("add");
        imgAdapter.setNewData(imagePaths);
    }

    /**
     * True when any field holds input; more than one grid entry means at least one image besides
     * the placeholder.
     */
    private boolean hasUnsavedInput() {
        return StringUtils
                .allStringsNotEmpty(typeId)
                || StringUtils.allStringsNotEmpty(mEtPhone.getText().toString())
                || StringUtils.allStringsNotEmpty(mEtContent.getText().toString())
                || imagePaths.size() > 1;
    }

    @Override
    public void initData(Bundle bundle) {
        imgAdapter = new FeedBackImgAdapter();
        // Four images per row with 12dp spacing.
        mRvImage.setLayoutManager(new GridLayoutManager(context, 4));
        mRvImage.addItemDecoration(new GridItemDecoration(DensityUtils.dp2px(12.0f), false));
        mRvImage.setAdapter(imgAdapter);
        resetImageList();
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the placeholder tile reacts here; the request code 188 must match the check
                // in onActivityResult, and the selector allows at most 6 images, the camera and
                // compression.
                String item = imgAdapter.getData().get(position);
                if ("add".equals(item)) {
                    PictureSelector.create(FeedbackActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .imageEngine(GlideImageEngine.getInstance())
                            .isCamera(true)
                            .maxSelectNum(6)
                            .selectionData(selectedMedia)
                            .compress(true)
                            .previewEggs(true)
                            .forResult(188);
                }
            }
        });
        imgAdapter.setOnImageRemoveListener(new FeedBackImgAdapter.OnImageRemoveListener() {
            @Override
            public void onImageRemoved(int position) {
                // Images are inserted in selection order ahead of the placeholder, so a grid
                // position also indexes the matching LocalMedia in selectedMedia.
                selectedMedia.remove(position);
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the content length over 200, so 37 characters display as "37/200".
                mTvCount.setText(String.format("%s/200", mEtContent.getText().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Loads the type options; the type label does nothing until showFeedbackConfigs has built
        // typeAdapter.
        presenter.loadFeedbackConfigs();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            resetImageList();
            if (selectedMedia != null) {
                for (LocalMedia item : selectedMedia) {
                    String compressPath = item.getCompressPath();
                    // insert before the trailing "add" placeholder; drop the placeholder once the list is full
                    imagePaths.add(imagePaths.size() - 1, compressPath);
                    // Example: with six picks, the sixth insert leaves six paths plus "add" (size
                    // 7), so index 6, the placeholder, is removed and the add tile disappears.
                    if (imagePaths.size() == 7) {
                        imagePaths.remove(6);
                    }
                }
            }
            imgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        if (hasUnsavedInput()) {
            DoubleButtonDialog.Builder builder = new DoubleButtonDialog.Builder(context);
            builder.setMessage("反馈信息还未提交，是否离开？");
            builder.setListener(new DoubleButtonDialog.Listener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    // Calls the superclass directly, skipping this override, so the unsaved-input
                    // check does not reopen the dialog.
                    FeedbackActivity.super.onBackPressed();
                }

                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            builder.build().show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    /**
     * Uploads one image; within a round it runs once per path, with loading shown at start and
     * hidden on each success or failure.
     */
    private void uploadImage(String imagePath) {
        QiniuUploader.uploadFile(imagePath, new QiniuUploader.UploadCallback() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(String key) {
                hideLoading();
                uploadedUrls.add(key);
                // Example: three images start three uploads, and the third returned key makes both
                // sizes 3, so the feedback is submitted with all three keys. A failed upload adds
                // no key, so that round never submits.
                if (uploadedUrls.size() == imagePaths.size()) {
                    presenter.submitFeedback(
                            typeId,
                            mEtPhone.getText().toString(),
                            mEtContent.getText().toString(),
                            uploadedUrls);
                }
            }

            @Override
            public void onFailure(String error) {
                showToast("图片上传失败，请重新上传");
                hideLoading();
            }
        });
    }

    /**
     * Checks run in order: type, phone present, phone format, content. Only the first failing
     * check shows a toast.
     */
    private void submitFeedback() {
        String phoneNumber = mEtPhone.getText().toString();
        String content = mEtContent.getText().toString();

        if (StringUtils.isEmptyString(typeId)) {
            showToast("请选择反馈类型");
        } else if (StringUtils.isEmptyString(phoneNumber)) {
            showToast("请输入手机号");
        } else if (!StringUtils.isValidPhone(phoneNumber)) {
            showToast("请输入正确的手机号");
        } else if (StringUtils.isEmptyString(content)) {
            showToast("请输入反馈内容");
        } else if (imagePaths.size() > (imagePaths.contains("add") ? 1 : 0)) {
            // images are uploaded first; the feedback is submitted once all uploads succeed
            // (a retry after a failed upload finds the placeholder already removed)
            imagePaths.remove("add");
            presenter.refreshToken();
        } else {
            // With no image entries the feedback is submitted directly with a null image list.
            presenter.submitFeedback(typeId, phoneNumber, content, null);
        }
    }

    @Override
    public void onTokenLoaded(QNTokenBean result) {
        // A fresh list for each round keeps keys from an earlier, partly failed round from being
        // counted; the token result itself is not read here.
        uploadedUrls = new ArrayList<>();
        for (String imagePath : imagePaths) {
            uploadImage(imagePath);
        }
    }

    @Override
    public void showFeedbackConfigs(List<FeedbackConfigBean> result) {
        // The adapter and its click handler are built only once; later calls just replace its
        // data.
        if (typeAdapter == null) {
            typeAdapter = new FeedbackConfigAdapter();
            typeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Shows the tapped type's name and records its id, then closes the popup if
                    // one is open.
                    mTvFeedbackType.setText(typeAdapter.getItem(position).getName());
                    typeId = typeAdapter.getItem(position).getId();
                    if (typeDialog != null) {
                        typeDialog.dismiss();
                    }
                }
            });
        }
        typeAdapter.setNewInstance(result);
    }

    @Override
    public void hideFeedbackLoading() {
        // Reached after a successful submit: a success toast is shown and the screen closes.
        showToast("提交成功");
        finish();
    }

    @SingleClick
    @OnClick({R.id.sb_confirm, R.id.tv_feedbackType})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_confirm:
                submitFeedback();
                break;
            case R.id.tv_feedbackType:
                // The popup opens only after the type list has loaded; it is created on first use,
                // then reused and anchored below the type label.
                if (typeAdapter != null) {
                    if (typeDialog == null) {
                        typeDialog = new RecyclerPopup(context);
                    }
                    typeDialog.setAdapter(typeAdapter);
                    typeDialog.showAt(mTvFeedbackType, 0, 0, Gravity.BOTTOM);
                }
                break;
        }
    }
}
