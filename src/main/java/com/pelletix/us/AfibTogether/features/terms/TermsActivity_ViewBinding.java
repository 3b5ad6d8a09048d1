/*
 * Binds the views of the terms screen into fields of TermsActivity, wires their click handlers,
 * and later clears those bindings. The constructor looks up each required view by id under a
 * source view, casts it, stores it on the activity, and attaches debouncing click listeners to the
 * terms, privacy and agree views. It also reads the action bar elevation from resources. unbind
 * nulls every field it set and detaches the three listeners. The binding must be constructed
 * before unbind is called, and unbind can run only once because it throws once the target is
 * cleared.
 */
package com.pelletix.us.AfibTogether.features.terms;

import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class TermsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null is what marks the bindings as cleared.
     */
    private TermsActivity target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners after the
     * activity's fields are nulled.
     */
    private View termsView;
    private View privacyView;
    private View agreeView;

    @UiThread
    public TermsActivity_ViewBinding(TermsActivity target) {
        // With no source given, views are searched under the activity window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TermsActivity_ViewBinding(final TermsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.terms_toolbar, "field 'toolbar'", Toolbar.class);
        // Terms and privacy both call onClickWebViewButton with the tapped view, so the activity
        // must tell them apart by that view.
        view = Utils.findRequiredView(source, R.id.terms_web_view_terms, "field 'terms' and method 'onClickWebViewButton'");
        target.terms = Utils.castView(view, R.id.terms_web_view_terms, "field 'terms'", TextView.class);
        termsView = view;
        // The debouncing listener drops taps that arrive while an earlier tap is still being
        // handled, so quick double taps fire once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWebViewButton(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.terms_web_view_privacy, "field 'privacy' and method 'onClickWebViewButton'");
        target.privacy = Utils.castView(view, R.id.terms_web_view_privacy, "field 'privacy'", TextView.class);
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWebViewButton(v);
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.terms_web_view, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.terms_agree, "field 'agree' and method 'onClickAgree'");
        target.agree = Utils.castView(view, R.id.terms_agree, "field 'agree'", Button.class);
        agreeView = view;
        // Unlike the two link views, the agree handler gets no view argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAgree();
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.privacy_top_text = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'privacy_top_text'", TextView.class);

        // Resources come from the source view's context, so dimensions resolve for that view's
        // configuration.
        Resources res = source.getContext().getResources();
        target.actionBarElevation = res.getDimension(R.dimen.action_bar_elevation);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the remaining fields can
        // still be cleared through it.
        TermsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the field first makes a second unbind call hit the exception rather than
            // clear an unbound activity.
            this.target = null;
            target.toolbar = null;
            target.terms = null;
            target.privacy = null;
            target.webView = null;
            target.agree = null;
            target.scrollView = null;
            target.privacy_top_text = null;
            termsView.setOnClickListener(null);
            this.termsView = null;
            privacyView.setOnClickListener(null);
            this.privacyView = null;
            agreeView.setOnClickListener(null);
            this.agreeView = null;
        }
    }
}
