/*
 * Connects HistoryActivity's nine bound view fields to views found by id in a source tree, and
 * sets them back to null on unbind. The one-argument constructor searches the activity's window
 * decor view, so views are found only once the content view has been set.
 */
package com.ixrimex.history;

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

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message. A wrong layout therefore fails at binding rather than at first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // EmptyLayout is declared as a plain View, so it is fetched without a type check.
    target.EmptyLayout = Utils.findRequiredView(source, R.id.empty_view, "field 'EmptyLayout'");
    target.EmptyMsg = Utils.findRequiredViewAsType(source, R.id.empty_msg, "field 'EmptyMsg'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'loader'", ProgressBar.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", Button.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw the exception above rather than
    // run again.
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.title = null;
    target.EmptyLayout = null;
    target.EmptyMsg = null;
    target.loader = null;
    target.reload = null;
    target.header = null;
    target.bannerContainer = null;
  }
}
