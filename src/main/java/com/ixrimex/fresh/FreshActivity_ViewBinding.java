/*
 * Fills FreshActivity's two view fields with views found by id in a view tree, and clears them on
 * unbind. The one-argument constructor searches the activity's window decor view.
 */
package com.ixrimex.fresh;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrimex.R;

public class FreshActivity_ViewBinding implements Unbinder {
  private FreshActivity target;

  public FreshActivity_ViewBinding(FreshActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreshActivity_ViewBinding(FreshActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.install_btn = Utils.findRequiredViewAsType(source, R.id.reload, "field 'install_btn'", Button.class);
    target.install_msg = Utils.findRequiredViewAsType(source, R.id.empty_msg, "field 'install_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    FreshActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw the exception above instead of nulling the
    // fields again.
    this.target = null;

    target.install_btn = null;
    target.install_msg = null;
  }
}
