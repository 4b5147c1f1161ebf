/*
 * Connects the views that ProfileActivity declares with BindView to its fields, finding each by id
 * under a root view, and clears them again in unbind. Every lookup is required: a missing id or a
 * view of the wrong type makes binding fail, so profile_activity must contain every one of these
 * ids. unbind nulls each field so the activity no longer points at the views, and it can run only
 * once.
 */
package com.ixrimex.profile;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrimex.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // With no explicit root, the activity window's decor view is searched, which covers the whole
    // layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    // The target is kept so that unbind can later clear the same activity's fields.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Uses the untyped lookup because the field is declared as a plain View, so no cast check is
    // needed.
    target.empty_container = Utils.findRequiredView(source, R.id.empty, "field 'empty_container'");
    target.empty_msg = Utils.findRequiredViewAsType(source, R.id.empty_msg, "field 'empty_msg'", TextView.class);
    target.reload_btn = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload_btn'", Button.class);
    // ui_container, progressBar, empty_container and reload_btn are the four views that getHistory
    // switches between while loading, on success and on failure.
    target.ui_container = Utils.findRequiredViewAsType(source, R.id.ui_container, "field 'ui_container'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.profile_name = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profile_name'", TextView.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", TextView.class);
    target.total_coins = Utils.findRequiredViewAsType(source, R.id.total_coins, "field 'total_coins'", TextView.class);
    target.current_coins = Utils.findRequiredViewAsType(source, R.id.current_coins, "field 'current_coins'", TextView.class);
    target.total_spins = Utils.findRequiredViewAsType(source, R.id.total_spin_attempts, "field 'total_spins'", TextView.class);
    target.friends_invited = Utils.findRequiredViewAsType(source, R.id.total_friends_invited, "field 'friends_invited'", TextView.class);
    target.view_friends = Utils.findRequiredViewAsType(source, R.id.view_friends, "field 'view_friends'", TextView.class);
    target.coins_won_by_invites = Utils.findRequiredViewAsType(source, R.id.coins_won_by_invites, "field 'coins_won_by_invites'", TextView.class);
    target.free_wheel_spin_last_time = Utils.findRequiredViewAsType(source, R.id.free_wheel_spin_last_time, "field 'free_wheel_spin_last_time'", TextView.class);
    target.ad_wheel_spin_last_time = Utils.findRequiredViewAsType(source, R.id.ad_wheel_spin_last_time, "field 'ad_wheel_spin_last_time'", TextView.class);
    target.request_card = Utils.findRequiredViewAsType(source, R.id.request_card, "field 'request_card'", TextView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any callback still pending in the activity, such as a network
    // reply, would find null fields, so unbind should follow the end of such work.
    target.toolbar = null;
    target.title = null;
    target.empty_container = null;
    target.empty_msg = null;
    target.reload_btn = null;
    target.ui_container = null;
    target.progressBar = null;
    target.profile_name = null;
    target.mobile_no = null;
    target.total_coins = null;
    target.current_coins = null;
    target.total_spins = null;
    target.friends_invited = null;
    target.view_friends = null;
    target.coins_won_by_invites = null;
    target.free_wheel_spin_last_time = null;
    target.ad_wheel_spin_last_time = null;
    target.request_card = null;
    target.bannerContainer = null;
  }
}
