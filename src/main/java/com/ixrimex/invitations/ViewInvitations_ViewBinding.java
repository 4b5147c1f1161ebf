/*
 * Fills ViewInvitations' view fields by finding each id under a root view and checking its type,
 * and unbind later sets those fields back to null. The one-argument constructor uses the window's
 * decor view as the root, so it only works after the activity has set its content view.
 * ButterKnife's required lookups throw when an id is missing from the layout or its view has
 * another type.
 */
package com.ixrimex.invitations;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrimex.R;

public class ViewInvitations_ViewBinding implements Unbinder {
  private ViewInvitations target;

  public ViewInvitations_ViewBinding(ViewInvitations target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewInvitations_ViewBinding(ViewInvitations target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.invitations_list, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // This id is only needed as a plain View, so there is no type check here.
    target.EmptyLayout = Utils.findRequiredView(source, R.id.empty_view, "field 'EmptyLayout'");
    target.loader = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'loader'", ProgressBar.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", Button.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewInvitations target = this.target;
    // The target is cleared on the first unbind, so a second call fails at this line instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.title = null;
    target.EmptyLayout = null;
    target.loader = null;
    target.reload = null;
    target.bannerContainer = null;
  }
}
