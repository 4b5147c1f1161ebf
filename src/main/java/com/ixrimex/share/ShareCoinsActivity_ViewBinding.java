/*
 * Binds the coin-sharing screen's phone and amount inputs, share button, info text, ad container
 * and country picker into ShareCoinsActivity's fields by id, and unbind drops those references.
 */
package com.ixrimex.share;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrimex.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public class ShareCoinsActivity_ViewBinding implements Unbinder {
  private ShareCoinsActivity target;

  public ShareCoinsActivity_ViewBinding(ShareCoinsActivity target) {
    // The decor view holds the activity's content only after setContentView, so this constructor
    // must be called after it.
    this(target, target.getWindow().getDecorView());
  }

  public ShareCoinsActivity_ViewBinding(ShareCoinsActivity target, View source) {
    this.target = target;

    // The view with id mobile_no lands in the field mobile_edit. Every lookup here throws
    // IllegalStateException, citing the quoted field, when the id is missing or the view's class
    // differs.
    target.mobile_edit = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_edit'", EditText.class);
    target.coins_edit = Utils.findRequiredViewAsType(source, R.id.sharing_coins, "field 'coins_edit'", EditText.class);
    target.share_coins = Utils.findRequiredViewAsType(source, R.id.share_coins, "field 'share_coins'", Button.class);
    target.information = Utils.findRequiredViewAsType(source, R.id.info, "field 'information'", TextView.class);
    target.nativeAdLayoutAdmob = Utils.findRequiredViewAsType(source, R.id.native_ad_container_admob, "field 'nativeAdLayoutAdmob'", FrameLayout.class);
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'countryCodePicker'", CountryCodePicker.class);
  }

  @Override
  public void unbind() {
    ShareCoinsActivity target = this.target;
    // Throws on a second unbind because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobile_edit = null;
    target.coins_edit = null;
    target.share_coins = null;
    target.information = null;
    target.nativeAdLayoutAdmob = null;
    target.countryCodePicker = null;
  }
}
