/*
 * ButterKnife binding for WinnersActivity. The constructor looks up each bound id under the source
 * view and assigns it to the matching activity field, failing when a view is missing or has the
 * wrong type. unbind nulls those same fields. The one-argument constructor uses the window's decor
 * view as the root, so the content view must already be set.
 */
package com.ixrimex.winners;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrimex.R;

public class WinnersActivity_ViewBinding implements Unbinder {
  private WinnersActivity target;

  public WinnersActivity_ViewBinding(WinnersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WinnersActivity_ViewBinding(WinnersActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception thrown when the id is not found or the
    // view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.winners_list, "field 'recyclerView'", RecyclerView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.reload_btn = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload_btn'", Button.class);
    target.error_text = Utils.findRequiredViewAsType(source, R.id.empty_msg, "field 'error_text'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WinnersActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer holds the activity even while
    // its fields are being reset.
    this.target = null;

    target.recyclerView = null;
    target.empty_view = null;
    target.reload_btn = null;
    target.error_text = null;
    target.mTitle = null;
    target.toolbar = null;
    target.bannerContainer = null;
  }
}
