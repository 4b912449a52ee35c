package com.welvelix.common.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.util.regex.Matcher;

/**
 * Makes the progress dialog's message a link: a tap opens the first web address in the message.
 * The text keeps its look, without the usual link underline and colour.
 */
public final class MessageLinkSpan extends ClickableSpan {
    public final ProgressDialogFragment fragment;
    public final CharSequence text;

    public MessageLinkSpan(ProgressDialogFragment fragment, CharSequence text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onClick(@NonNull View widget) {
        FragmentActivity activity = fragment.getActivity();
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        if (activity == null || !matcher.find()) {
            return;
        }
        String url = matcher.group();
        if (!url.contains("://")) {
            url = "https://" + url;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No browser: the tap does nothing.
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        paint.setUnderlineText(false);
    }
}
