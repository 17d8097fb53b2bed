/*
 * Launch screen that gates startup on privacy consent and then on a version check. If consent is
 * already stored, or once the user accepts the agreement dialog, the presenter checks the server
 * version and calls back either navigateToMain, which opens the main screen after 500 ms and
 * finishes, or showVersionDialog. Choosing to update requests permissions twice, then asks the
 * presenter for a download address, and showResult hands it to UpdateManager. Declining the
 * agreement finishes the activity without storing consent or initializing anything.
 */
package com.app.duolabox.ui.launch;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.app.duolabox.R;
import com.app.duolabox.app.App;
import com.app.duolabox.app.AppInitializer;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.VersionBean;
import com.app.duolabox.dialog.DoubleButtonDialog;
import com.app.duolabox.dialog.UpdateDialog;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.permissions.PermissionUtils;
import com.app.duolabox.ui.launch.presenter.LaunchPresenter;
import com.app.duolabox.ui.launch.view.LaunchView;
import com.app.duolabox.update.UpdateManager;
import com.app.duolabox.util.AgreementSpans;
import com.app.duolabox.util.PrefUtils;

import java.util.List;

public class LaunchActivity extends BaseActivity<LaunchPresenter> implements LaunchView {


    /**
     * Only starts the version check; the presenter's callbacks decide between going to main and
     * showing the update dialog.
     */
    private void goToMain() {
        presenter.checkVersion();
    }


    private void finishAfterDelay() {
        // The Handler posts to the looper of the thread it is created on, here the UI thread; the
        // 500 ms delay keeps the launch screen up briefly before main opens and this activity
        // finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityNavigator.openMain(context);
                finish();
            }
        }, 500);
    }


    private void showAgreement() {
        DoubleButtonDialog.Builder builder = new DoubleButtonDialog.Builder(context);
        builder.setMessage("温馨提示");
        builder.setDescription(AgreementSpans.createAgreementText(context,
                "欢迎使用哆啦宝盒App！在您使用时，需要连接网络数据或者WLAN网络，产生的流量费用请咨询当地运营商。哆啦宝盒App非常重视您的隐私保护和个人保护。在您使用哆啦宝盒App服务前，请认真阅读哆啦宝盒《用户协议》和《隐私政策》全部条款，您同意并接受全部条款后再开始使用我们的服务。",
                "《用户协议》", "《隐私政策》"));
        // Not cancelable, so one of the two buttons always decides the outcome.
        builder.setCancelable(false);
        builder.setLinkEnabled(true);
        builder.setCancelText("不同意");
        builder.setConfirmText("同意");
        builder.setListener(new DoubleButtonDialog.Listener() {
            @Override
            public void onConfirm(Dialog dialog) {
                // Consent is stored before the common initializer runs, so later launches pass
                // isPrivacyAllowed and skip this dialog.
                PrefUtils.allowPrivacy();
                AppInitializer.initUmengCommon(App.getContext());
                goToMain();
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                // Declining closes the launch screen without storing consent, so the dialog
                // appears again on the next launch.
                finish();
            }
        });
        builder.build().show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (PrefUtils.isPrivacyAllowed()) {
            goToMain();
        } else {
            showAgreement();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    public LaunchPresenter createPresenter() {
        return new LaunchPresenter();
    }

    @Override
    public void navigateToMain() {
         finishAfterDelay();
    }
    @Override
    public void showVersionDialog(VersionBean version) {
        UpdateDialog dialog = new UpdateDialog(context, version);

        dialog.setUpdateListener(new UpdateDialog.Listener() {
            @Override
            public void onCancel() {
                // Skipping the update continues to the main screen exactly as when no newer
                // version exists.
                finishAfterDelay();
            }

            @Override
            public void update() {
               // Permissions are requested in two nested rounds; the download address is fetched
               // only when both succeed, and a denial in either round just shows a toast with no
               // further step.
               PermissionUtils.requestPermissions(getPermissionHelper(), new PermissionUtils.PermissionCallback() {
                   @Override
                   public void onDenied(List<String> groupPKs, List<String> permissions) {
                       //拒绝提示
                       Toast.makeText(context,"需要打开文件读写权限",Toast.LENGTH_LONG).show();
                   }
                   @Override
                   public void onSuccess() {
                        PermissionUtils.requestPermissions(getPermissionHelper(), new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onDenied(List<String> groupPKs, List<String> permissions) {
                                //拒绝提示
                                Toast.makeText(context,"下载文件需要允许读写权限",Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onSuccess() {
                                // Passes the version's force flag along so it comes back with the
                                // address in showResult.
                                presenter.loadConfig(version.isForceUpdate());
                            }
                        });

                   }
               });
            }
        });

        dialog.show();
    }
    @Override
    public void showResult(boolean isForceUpdate,String url) {
        // UpdateManager shows its own dialog for the download address; this activity is not
        // finished here.
        final UpdateManager manager = new UpdateManager(context);

        manager.showUpdateDialog(url);
    }
}
