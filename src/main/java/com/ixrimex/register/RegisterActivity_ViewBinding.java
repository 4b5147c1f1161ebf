/*
 * Assigns the registration screen's ten widgets, found by resource id, to RegisterActivity's
 * package-visible fields, and sets those fields back to null on unbind. Both constructors end in
 * the two-argument one, which does every lookup against the given view tree. unbind releases the
 * references once the screen is done with them.
 */
package com.ixrimex.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrimex.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind, which is how a repeated unbind is
   * detected.
   */
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searching from the decor view finds the layout only after setContentView has been called.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or its
    // view is not of the given class, so a layout mismatch fails at bind time.
    target.full_name_edt = Utils.findRequiredViewAsType(source, R.id.user_full_name, "field 'full_name_edt'", EditText.class);
    target.mobile_edt = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'mobile_edt'", EditText.class);
    target.password_edt = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'password_edt'", EditText.class);
    target.coupon_edt = Utils.findRequiredViewAsType(source, R.id.user_coupon, "field 'coupon_edt'", EditText.class);
    target.sign_up_btn = Utils.findRequiredViewAsType(source, R.id.sign_up, "field 'sign_up_btn'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'countryCodePicker'", CountryCodePicker.class);
    target.referralCountryCodePicker = Utils.findRequiredViewAsType(source, R.id.ccp2, "field 'referralCountryCodePicker'", CountryCodePicker.class);
    target.nativeAdLayoutAdmob = Utils.findRequiredViewAsType(source, R.id.native_ad_container_admob, "field 'nativeAdLayoutAdmob'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.full_name_edt = null;
    target.mobile_edt = null;
    target.password_edt = null;
    target.coupon_edt = null;
    target.sign_up_btn = null;
    target.progressBar = null;
    target.scrollView = null;
    target.countryCodePicker = null;
    target.referralCountryCodePicker = null;
    target.nativeAdLayoutAdmob = null;
  }
}
