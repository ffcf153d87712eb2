// Stand-in for the AdMob mediation SDK's ad request type (an empty class here).
package com.google.ads.mediation;

public class MediationAdRequest {
}
