/*
 * Finds each bound view of DashboardActivity in the given root by id, checks its type and assigns
 * it to the matching field. unbind clears those fields, so the activity no longer holds the views.
 */
package com.ixrimex.dashboard;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrimex.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.coins = Utils.findRequiredViewAsType(source, R.id.coins, "field 'coins'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.packages_list, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binder cannot be unbound twice.
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.coins = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
