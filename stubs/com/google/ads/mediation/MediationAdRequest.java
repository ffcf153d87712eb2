// Stand-in for the AdMob mediation SDK's ad size type (an empty class here).
package com.google.android.gms.games.appcontent;

public class g {
}
