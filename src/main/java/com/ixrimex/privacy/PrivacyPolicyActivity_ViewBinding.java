/*
 * Connects the four views that PrivacyPolicyActivity declares with BindView to its fields, finding
 * each by id under a root view, and clears those fields again in unbind. findRequiredViewAsType
 * fails when a view is missing or has another type, so the layout must contain all four ids.
 * Unbinding works once; a second call throws because the target reference is already null.
 */
package com.ixrimex.privacy;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrimex.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    // Without an explicit root, the activity window's decor view is searched, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    // A second unbind fails fast instead of quietly clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.mTitle = null;
    target.toolbar = null;
    target.bannerContainer = null;
  }
}
