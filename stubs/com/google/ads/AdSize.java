// Stand-in for the AdMob SDK's ad size type (an empty class here).
package com.google.ads;

public class AdSize {
}
