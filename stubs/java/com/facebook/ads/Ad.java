// Stand-in for the Facebook Audience Network SDK interface of this name: any ad object.
package com.facebook.ads;

public interface Ad {
}
