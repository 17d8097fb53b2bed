/*
 * Turns one agreement sentence into styled text with two tappable phrases, the service-agreement
 * phrase and the privacy phrase. Each phrase opens its own web page through ActivityNavigator, and
 * both share the same purple, underline-free look.
 */
package com.app.duolabox.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.duolabox.url.AppUrls;
import com.app.duolabox.navigation.ActivityNavigator;

public class AgreementSpans {


    /**
     * Each phrase must occur in fullText, because its range comes from indexOf. Only its first
     * occurrence becomes clickable, and a missing phrase gives a start of -1, which setSpan
     * rejects. SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at a phrase's end join that span. Taps
     * reach onClick only when the showing TextView uses a link movement method.
     */
    public static SpannableStringBuilder createAgreementText(final Context context, String fullText, final String agreementText, final String privacyText) {
        SpannableStringBuilder ss = new SpannableStringBuilder(fullText);
        // 用户协议点击
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ActivityNavigator.openWeb(context, AppUrls.serviceUrl(), "用户协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Calling super first applies the default link styling, which the next two lines
                // then override in colour and underline.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#7530B8"));
                ds.setUnderlineText(false);
            }
        }, fullText.indexOf(agreementText), fullText.indexOf(agreementText) + agreementText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 隐私政策点击
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ActivityNavigator.openWeb(context, AppUrls.privacyUrl(), "隐私政策");

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#7530B8"));
                ds.setUnderlineText(false);
            }
        }, fullText.indexOf(privacyText), fullText.indexOf(privacyText) + privacyText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return ss;
    }
}
