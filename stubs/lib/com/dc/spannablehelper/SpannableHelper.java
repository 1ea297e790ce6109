/*
 * Replacement for SpannableHelper (com.dc.spannablehelper, not served): colours and makes clickable the parts
 * of a TextView's text that the change items name.
 */
package com.dc.spannablehelper;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a SpannableString of the content that colours every occurrence of each named text and,
 * for clickable items, adds a span that reports that text to the listener, then sets it on the
 * TextView with LinkMovementMethod.
 */
public class SpannableHelper {
    private final TextView textView;
    private final String content;
    private final List<ChangeItem> items = new ArrayList<>();
    private TextClickListener listener;

    private SpannableHelper(TextView textView, String content) {
        this.textView = textView;
        this.content = content;
    }

    public static SpannableHelper with(TextView textView, String content) {
        return new SpannableHelper(textView, content);
    }

    public SpannableHelper addChangeItem(ChangeItem item) {
        items.add(item);
        return this;
    }

    public SpannableHelper setTextClickListener(TextClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Every occurrence of each item's text gets its colour, and a click span when it is clickable. */
    public void build() {
        SpannableString spannable = new SpannableString(content);
        for (ChangeItem item : items) {
            if (item.text == null || item.text.isEmpty()) continue;
            for (int start = content.indexOf(item.text); start >= 0; start = content.indexOf(item.text, start + 1)) {
                int end = start + item.text.length();
                spannable.setSpan(new ForegroundColorSpan(item.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (item.clickable) {
                    final ChangeItem clicked = item;
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (listener != null) listener.onTextClick(clicked.text);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(clicked.color);
                            ds.setUnderlineText(false);
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
