// Stand-in for the ad SDK's string helper.
package com.applovin.impl.mediation.ads;

public class e_2 {
    public static String l(StringBuilder builder, String text, char end) {
        return builder.append(text).append(end).toString();
    }
}
