// Stand-in for the Facebook Audience Network SDK class of this name: the error type its listeners take (these stand-ins never fail).
package com.facebook.ads;

public class AdError {
}
