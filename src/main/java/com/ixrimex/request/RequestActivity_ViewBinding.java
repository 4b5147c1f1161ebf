/*
 * Binds the request screen's two text views, phone input, send button, ad container and country
 * picker to RequestActivity's fields by id, and clears them again in unbind.
 */
package com.ixrimex.request;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrimex.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public class RequestActivity_ViewBinding implements Unbinder {
  private RequestActivity target;

  public RequestActivity_ViewBinding(RequestActivity target) {
    // Uses the whole window as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RequestActivity_ViewBinding(RequestActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw IllegalStateException with the
    // quoted field name, before the activity can use a partial binding.
    target.information = Utils.findRequiredViewAsType(source, R.id.info, "field 'information'", TextView.class);
    target.requestType = Utils.findRequiredViewAsType(source, R.id.requestType, "field 'requestType'", TextView.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", EditText.class);
    target.sendRequest = Utils.findRequiredViewAsType(source, R.id.send_request, "field 'sendRequest'", Button.class);
    target.nativeAdLayoutAdmob = Utils.findRequiredViewAsType(source, R.id.native_ad_container_admob, "field 'nativeAdLayoutAdmob'", FrameLayout.class);
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'countryCodePicker'", CountryCodePicker.class);
  }

  @Override
  public void unbind() {
    RequestActivity target = this.target;
    // target is nulled before the fields, so calling unbind twice fails here rather than later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.information = null;
    target.requestType = null;
    target.mobile_no = null;
    target.sendRequest = null;
    target.nativeAdLayoutAdmob = null;
    target.countryCodePicker = null;
  }
}
