/*
 * Binds BoxesActivity's package-private view fields: the constructor looks up each id in the
 * source view and assigns the field, failing if a required view is missing or has the wrong type.
 * unbind reverses this by nulling every field and dropping the target, so binding and unbinding
 * happen once per instance, in that order.
 */
package com.ixrimex.boxes;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrimex.R;

public class BoxesActivity_ViewBinding implements Unbinder {
  private BoxesActivity target;

  @UiThread
  public BoxesActivity_ViewBinding(BoxesActivity target) {
    // Searches the window's decor view, so the layout must already be set with setContentView
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxesActivity_ViewBinding(BoxesActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.invitations_list, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.headerMsg = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerMsg'", TextView.class);
    // EmptyLayout is declared as a plain View, so no type cast is checked for it.
    target.EmptyLayout = Utils.findRequiredView(source, R.id.empty_view, "field 'EmptyLayout'");
    target.loader = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'loader'", ProgressBar.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", Button.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxesActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.title = null;
    target.headerMsg = null;
    target.EmptyLayout = null;
    target.loader = null;
    target.reload = null;
    target.bannerContainer = null;
  }
}
