/*
 * Turns a question's HTML text into a Spanned in which each styled run becomes a link that reports
 * the question to a listener.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelletix.us.AfibTogether.features.questionnaire.QuestionClickListener;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.util.MiscUtilities;

class QuestionnaireHelper {
    public static Spanned getLinkedQuestionText(Question question, QuestionClickListener QuestionClickListener) {
        String questionText = question.getQuestionText();
        // Only bare <a> and </a> tags become underline tags, so link text is parsed into a style
        // span the loop can find; anchors with attributes stay as they are.
        questionText = questionText.replace("<a>", "<u>")
                .replace("</a>", "</u>");
        Spanned text = MiscUtilities.fromHtml(questionText);
        final SpannableString spannableString = new SpannableString(text);
        final int length = text.length();
        // Every character-style span, not just former anchors, gets a ClickableSpan over the same
        // range; with a null listener the clicks do nothing.
        for (Object span : text.getSpans(0, length, CharacterStyle.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            final Question finalQuestion = question;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (QuestionClickListener != null) QuestionClickListener.onClickLink(finalQuestion);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
