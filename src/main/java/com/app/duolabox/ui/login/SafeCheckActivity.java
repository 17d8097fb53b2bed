/*
 * Shows the masked phone number, collects a verification code, and asks the base login activity to
 * send and verify it for the scene given in the intent. The next button is enabled only while the
 * code field holds text. Tapping it goes through onClick, which builds an AspectJ join point,
 * loads the cached @SingleClick annotation and passes both to onClickAroundAdvice. That advice
 * filters repeated taps before onClickBody calls verifyCode. submitCode then opens the screen that
 * matches sceneType and closes this one.
 */
package com.app.duolabox.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.aop.singleclick.ClickUtils;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.aop.singleclick.SingleClickAspect;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.widget.SuperButton;
import com.app.duolabox.widget.edittext.CodeEditText;
import com.app.duolabox.widget.edittext.listener.CodeInputView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

/**
 * 安全验证
 */
public class SafeCheckActivity extends BaseLoginActivity implements CodeInputView {
    // Join point data and cached annotation for the @SingleClick advice around onClick
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Filled by the first onClick through reflection and reused after that; it stays null until
     * then.
     */
    private static Annotation onClickAnnotation;

    static {
        // Runs when the class loads, so onClickStaticPart is set before the first onClick builds a
        // join point from it.
        initJoinPoints();
    }

    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.cet_code)
    CodeEditText mCetCode;
    @BindView(R.id.sb_next)
    SuperButton mSbNext;

    private String mobile;
    private int sceneType;

    private static void initJoinPoints() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("SafeCheckActivity.java", SafeCheckActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.app.duolabox.ui.login.SafeCheckActivity", "android.view.View", "view", "",
                "void"), 97);
    }

    // Original body of onClick
    private static final void onClickBody(SafeCheckActivity activity, View view, JoinPoint joinPoint) {
        activity.verifyCode(activity.mobile, activity.sceneType, activity.mCetCode.getCode());
    }

    // Runs the body unless the view is clicked again within the configured interval
    private static final void onClickAroundAdvice(SafeCheckActivity activity, View view, JoinPoint joinPoint, SingleClickAspect aspect,
            ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // Scans every argument and keeps the last View it finds; onClick passes exactly one, v.
        int index = 0;
        View clickedView = null;
        for (int i = 0; i < proceedingJoinPoint.getArgs().length; i++) {
            Object arg = proceedingJoinPoint.getArgs()[i];
            if (arg instanceof View) {
                clickedView = (View) arg;
            }
        }
        // With no View argument the click is dropped and verifyCode never runs.
        if (clickedView == null) {
            return;
        }
        // IDs listed in ignoreView skip the interval check, so a listed view runs the body on
        // every tap.
        if (singleClick.ignoreView().length > 0) {
            int[] ignoredIds = singleClick.ignoreView();
            int length = ignoredIds.length;
            for (; index < length; index++) {
                int ignoredId = ignoredIds[index];
                if (clickedView.getId() == ignoredId) {
                    onClickBody(activity, view, proceedingJoinPoint);
                    return;
                }
            }
        }
        // Otherwise the body runs only when ClickUtils.passesClickInterval returns true for this
        // view and the annotation's clickIntervals value.
        if (ClickUtils.passesClickInterval(clickedView, singleClick.clickIntervals())) {
            onClickBody(activity, view, proceedingJoinPoint);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_safe;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts disabled; refreshNextButton enables it once the code field has text.
        mSbNext.disable();

        mobile = getIntent().getStringExtra("mobile");
        // Scene type defaults to 2 when the caller omits it, which routes to the login password
        // reset screen in submitCode.
        sceneType = getIntent().getIntExtra("sceneType", 2);

        mTvMobile.setText(StringUtils.maskPhone(mobile));

        mCetCode.setOnInputTextListener(this);
        mCetCode.setListener(new CodeEditText.OnSendClickListener() {
            @Override
            public void onSendClick() {
                // Resending reuses the mobile and sceneType read from the intent above, so a
                // resend targets the same number and scene as verification.
                sendVerifyCode(mobile, sceneType);
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter of its own; verifyCode and sendVerifyCode come from the base login activity.
        return null;
    }

    @Override
    public CodeEditText getCetCode() {
        return mCetCode;
    }

    @Override
    public void refreshNextButton() {
        // For example, an empty code leaves the button disabled, and any typed code enables it.
        if (StringUtils.allStringsNotEmpty(mCetCode.getCode())) {
            mSbNext.enable();
        } else {
            mSbNext.disable();
        }
    }

    @Override
    public void submitCode() {
        // The base handling runs first. Scene 2 then opens password reset and scene 3 opens
        // pay-password change, each given the mobile and the entered code. Any other scene opens
        // nothing, but the screen still finishes.
        super.submitCode();
        switch (sceneType) {
            case 2:
                ActivityNavigator.openResetPassword(context, mobile, mCetCode.getCode());
                break;
            case 3:
                ActivityNavigator.openModifyPayPassword(context, mobile, mCetCode.getCode());
                break;
        }
        finish();
    }

    @OnClick({R.id.sb_next})
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = SafeCheckActivity.onClickAnnotation;
            // The first call reads @SingleClick from onClick by reflection and caches it in the
            // static field; later calls skip the lookup.
            if (annotation == null) {
                annotation = SafeCheckActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                SafeCheckActivity.onClickAnnotation = annotation;
            }
            onClickAroundAdvice(this, v, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows whatever the advice threw, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type parameter is unchecked, so a checked Throwable escapes
        // without a throws clause. The return type only lets callers write throw.
        throw (T) thrown;
    }

}
