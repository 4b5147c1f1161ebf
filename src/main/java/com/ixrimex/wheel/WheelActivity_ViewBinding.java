/*
 * Assigns WheelActivity's view fields by looking up each view id under a root view and clears them
 * all in unbind. The one-argument constructor uses the window's decor view as that root, so the
 * layout must already be set; onCreate calls setContentView first. Each lookup is required, so a
 * missing id or a view of the wrong class stops binding with an error. The quoted field names are
 * used only in that error text.
 */
package com.ixrimex.wheel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrimex.R;

import rubikstudio.library.LuckyWheelView;

public class WheelActivity_ViewBinding implements Unbinder {
  private WheelActivity target;

  public WheelActivity_ViewBinding(WheelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every field bound here is cleared again in unbind, so adding a view means changing both lists.
   */
  public WheelActivity_ViewBinding(WheelActivity target, View source) {
    this.target = target;

    target.luckyWheel = Utils.findRequiredViewAsType(source, R.id.luck_wheel, "field 'luckyWheel'", LuckyWheelView.class);
    // Bound as a plain View with no cast, matching the field's declared type.
    target.NoInternetView = Utils.findRequiredView(source, R.id.empty_view, "field 'NoInternetView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.freeSpinBtn = Utils.findRequiredViewAsType(source, R.id.spin, "field 'freeSpinBtn'", Button.class);
    target.last_free_spin_time = Utils.findRequiredViewAsType(source, R.id.last_free_spin_time, "field 'last_free_spin_time'", TextView.class);
    target.adSpinBtn = Utils.findRequiredViewAsType(source, R.id.watch_ad, "field 'adSpinBtn'", Button.class);
    target.last_ad_spin_time = Utils.findRequiredViewAsType(source, R.id.last_ad_spin_time, "field 'last_ad_spin_time'", TextView.class);
    target.button_container = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'button_container'", LinearLayout.class);
    target.ad_spins_label = Utils.findRequiredViewAsType(source, R.id.ad_spins_label, "field 'ad_spins_label'", TextView.class);
    target.free_spins_label = Utils.findRequiredViewAsType(source, R.id.free_spins_label, "field 'free_spins_label'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    // The last lookup. After this line every bound field of the activity holds a view.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WheelActivity target = this.target;
    // unbind may run only once: the first call drops the target, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so that the activity no longer holds on to the views.
    target.luckyWheel = null;
    target.NoInternetView = null;
    target.progressBar = null;
    target.freeSpinBtn = null;
    target.last_free_spin_time = null;
    target.adSpinBtn = null;
    target.last_ad_spin_time = null;
    target.button_container = null;
    target.ad_spins_label = null;
    target.free_spins_label = null;
    target.header = null;
    target.bannerContainer = null;
  }
}
