/*
 * Holds typed references to a text view, an image and a WebView from one inflated layout.
 * WebViewBindingImpl resolves the views and passes them to the constructor, which stores each one
 * in a final field.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.view.FlexibleTextView;

public abstract class WebViewBinding extends ViewDataBinding {
    public final FlexibleTextView textView;
    public final ImageView imageView;
    public final WebView webView;

    protected WebViewBinding(DataBindingComponent bindingComponent, View view, int i, FlexibleTextView textView, ImageView imageView, WebView webView) {
        super(bindingComponent, view, i);
        this.textView = textView;
        this.imageView = imageView;
        this.webView = webView;
    }
}
