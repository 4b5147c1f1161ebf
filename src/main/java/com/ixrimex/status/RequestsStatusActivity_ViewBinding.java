/*
 * Assigns each view field of RequestsStatusActivity by looking up its id, and clears those fields
 * again on unbind. Each Utils.findRequired call throws if its id is missing or the view has the
 * wrong type, naming the field in the message. The one-argument constructor searches the activity
 * window's decor view, so it works only after setContentView.
 */
package com.ixrimex.status;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrimex.R;

public class RequestsStatusActivity_ViewBinding implements Unbinder {
  private RequestsStatusActivity target;

  public RequestsStatusActivity_ViewBinding(RequestsStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RequestsStatusActivity_ViewBinding(RequestsStatusActivity target, View source) {
    this.target = target;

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
    RequestsStatusActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
