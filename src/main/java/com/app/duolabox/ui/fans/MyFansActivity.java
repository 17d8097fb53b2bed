/*
 * Shows the user's fans screen. On start the presenter loads home data, and showHome builds one
 * MyFansListFragment tab per list entry in a ViewPager driven by a MagicIndicator. showHome also
 * sets the title bar's right button. That button opens either an invite-code input dialog or a
 * card of the bound inviter. Submitting a code calls bindInviteCode; onInviterBound then closes
 * the input dialog and shows a confirmation dialog whose OK calls bindInviter. onBindSuccess
 * toasts and reloads the home data.
 */
package com.app.duolabox.ui.fans;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.FansHomeBean;
import com.app.duolabox.image.GlideImageEngine;
import com.app.duolabox.ui.fans.presenter.MyFansPresenter;
import com.app.duolabox.ui.fans.view.MyFansView;
import com.app.duolabox.util.CollectionUtils;
import com.app.duolabox.util.TabIndicatorHelper;
import com.app.duolabox.util.ToastUtils;
import com.app.duolabox.ui.fans.fragment.MyFansListFragment;
import com.app.duolabox.ui.transaction.adapter.CustomPageAdapter;
import com.app.duolabox.widget.CustomTitleLayout;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyFansActivity extends BaseActivity<MyFansPresenter> implements MyFansView {

    @BindView(R.id.custom_title_layout)
    CustomTitleLayout mCustomTitleLayout;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.view_page)
    ViewPager mViewPage;

    /**
     * The code-input dialog last shown, kept so onInviterBound can dismiss it. It is only assigned
     * once showCodeInputDialog has run.
     */
    private BaseNiceDialog inputDialog;
    /**
     * Inviter shown by the "my inviter" card. It is taken from the home data and replaced by the
     * inviter passed to onInviterBound.
     */
    private FansHomeBean.SpreaderBean spreader;
    private String inputCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Tabs and the title button appear only once showHome receives non-empty data from this
        // load.
        presenter.loadHome();
        mCustomTitleLayout.setRightVisible(View.VISIBLE);
    }

    @Override
    public MyFansPresenter createPresenter() {
        return new MyFansPresenter();
    }

    @Override
    public void showHome(FansHomeBean bean) {
        if (bean == null) {
            return;
        }
        // An empty tab list returns before the title button is touched, so its right text and
        // click listener stay unset.
        if (CollectionUtils.isEmpty(bean.getList())) {
            return;
        }
        spreader = bean.getSpreader();
        if (bean.getHasSpreader() == 0) {//0：未绑定
            mCustomTitleLayout.setRightText("绑定邀请人");
        } else {
            mCustomTitleLayout.setRightText("我的邀请人");
        }
        // The listener checks this bean's hasSpreader on each click. It only switches behavior
        // after a reload calls showHome again and installs a new listener.
        mCustomTitleLayout.setRightClickListener(view -> {
            if (bean.getHasSpreader() == 0) {
                showCodeInputDialog();
            } else {
                showInviterInfoDialog(spreader);
            }
        });
        List<String> mTitles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // Titles and fragments are added in the same order, so indicator tab i matches pager page
        // i.
        for (int i = 0; i < bean.getList().size(); i++) {
            mTitles.add(bean.getList().get(i).getTitle());
            fragmentList.add(MyFansListFragment.newInstance(bean.getList().get(i).getType()));
        }
        CustomPageAdapter pageAdapter = new CustomPageAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        mViewPage.setAdapter(pageAdapter);
        // Keeps every page but the current one alive off screen, for example 3 tabs gives a limit
        // of 2. With one tab the value is 0, which ViewPager raises to its minimum of 1.
        mViewPage.setOffscreenPageLimit(fragmentList.size() - 1);
        TabIndicatorHelper.setupIndicator(context, mIndicator, mViewPage, mTitles);
    }

    // 输入邀请码的弹框
    private void showCodeInputDialog() {
        NiceDialog niceDialog = NiceDialog.init();
        niceDialog.setLayoutId(R.layout.live_room_dialog_input_code);
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog niceDialog) {
                EditText edtCode = holder.getView(R.id.edt_code);
                ((TextView) holder.getView(R.id.tv_exit)).setOnClickListener(view ->
                        niceDialog.dismiss());
                ((TextView) holder.getView(R.id.tv_ok)).setOnClickListener(view -> {
                    // OK leaves the dialog open. onInviterBound closes it through inputDialog.
                    inputCode = edtCode.getText().toString();
                    presenter.bindInviteCode(inputCode);
                });
            }
        });
        niceDialog.setDimAmount(0.3f);
        niceDialog.setGravity(Gravity.CENTER);
        niceDialog.setMargin(44);
        // A tap outside does not close the dialog; only its exit button does.
        niceDialog.setOutCancel(false);
        niceDialog.show(getSupportFragmentManager());
        // Stored after show so onInviterBound can close this dialog from outside its click
        // handlers.
        inputDialog = niceDialog;
    }

    // 邀请人弹窗
    private void showInviterDialog(FansHomeBean.SpreaderBean spreaderBean) {
        NiceDialog niceDialog = NiceDialog.init();
        niceDialog.setLayoutId(R.layout.dialog_fans_inviter);
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog niceDialog) {
                ImageView ivPic = holder.getView(R.id.iv_pic);
                GlideImageEngine.getInstance().loadImage(context, spreaderBean.getAvatar(), ivPic);
                holder.setText(R.id.tv_name, "昵称：" + spreaderBean.getNickName());
                holder.setText(R.id.tv_code, "邀请码：" + spreaderBean.getInviteCode());
                ((TextView) holder.getView(R.id.tv_exit)).setOnClickListener(view ->
                        niceDialog.dismiss());
                ((TextView) holder.getView(R.id.tv_ok)).setOnClickListener(view -> {
                    // Confirming passes the shown inviter's invite code, converted to a string, to
                    // bindInviter, then closes this dialog.
                    presenter.bindInviter(String.valueOf(spreaderBean.getInviteCode()));
                    niceDialog.dismiss();
                });
            }
        });
        niceDialog.setDimAmount(0.3f);
        niceDialog.setGravity(Gravity.CENTER);
        niceDialog.setMargin(44);
        niceDialog.setOutCancel(false);
        niceDialog.show(getSupportFragmentManager());
    }

    // 右上角“我的邀请人”弹框，显示已绑定的邀请人信息
    private void showInviterInfoDialog(FansHomeBean.SpreaderBean spreaderBean) {
        // Read-only card for the bound inviter. Unlike showInviterDialog it has no confirm action,
        // only a close icon.
        NiceDialog inviterInfoDialog = NiceDialog.init();
        inviterInfoDialog.setLayoutId(R.layout.dialog_inviter_card);
        inviterInfoDialog.setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog niceDialog) {
                ImageView ivPic = holder.getView(R.id.iv_pic);
                GlideImageEngine.getInstance().loadImage(context, spreaderBean.getAvatar(), ivPic);
                holder.setText(R.id.tv_name, "昵称：" + spreaderBean.getNickName());
                holder.setText(R.id.tv_code, "邀请码：" + spreaderBean.getInviteCode());
                ((ImageView) holder.getView(R.id.iv_close)).setOnClickListener(view -> niceDialog.dismiss());
            }
        });
        inviterInfoDialog.setDimAmount(0.3f);
        inviterInfoDialog.setGravity(Gravity.CENTER);
        inviterInfoDialog.setMargin(44);
        inviterInfoDialog.setOutCancel(false);
        inviterInfoDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onBindSuccess(Object data) {
        ToastUtils.showShortToast("绑定成功");
        // Reloading home data rebuilds the tabs and the title button so they reflect the new
        // binding.
        presenter.loadHome();
    }

    @Override
    public void onInviterBound(FansHomeBean.SpreaderBean data) {
        // A null inviter leaves the input dialog open and the stored inviter unchanged.
        if (data == null) {
            return;
        }
        inputDialog.dismiss();
        // Stored before the confirmation dialog opens. The title-button listener reads this field
        // at click time, so the "my inviter" card then shows this inviter.
        spreader = data;
        showInviterDialog(data);
    }

}
