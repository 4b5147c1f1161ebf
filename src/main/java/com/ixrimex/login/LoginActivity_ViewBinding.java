/*
 * Fills LoginActivity's input, button, progress, register link, AdMob native-ad container and
 * country-picker fields by finding each id under a root view and checking its type, and unbind
 * sets them back to null. The one-argument constructor searches the window's decor view, so the
 * activity's layout must already be set. A missing id or a view of the wrong type makes the
 * constructor throw. Any use of these fields after unbind finds null.
 */
package com.ixrimex.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrimex.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mobile_edt = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'mobile_edt'", EditText.class);
    target.password_edt = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'password_edt'", EditText.class);
    target.sign_in_btn = Utils.findRequiredViewAsType(source, R.id.sign_in, "field 'sign_in_btn'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.get_register_tv = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'get_register_tv'", TextView.class);
    target.nativeAdLayoutAdmob = Utils.findRequiredViewAsType(source, R.id.native_ad_container_admob, "field 'nativeAdLayoutAdmob'", FrameLayout.class);
    // The view at ccp must be the library's CountryCodePicker widget, or the type check throws.
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'countryCodePicker'", CountryCodePicker.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mobile_edt = null;
    target.password_edt = null;
    target.sign_in_btn = null;
    target.progressBar = null;
    target.get_register_tv = null;
    target.nativeAdLayoutAdmob = null;
    target.countryCodePicker = null;
  }
}
