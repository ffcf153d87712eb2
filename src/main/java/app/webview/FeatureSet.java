/*
 * Holds, as a set, the feature names the loaded WebView provider reports when this class is
 * initialized.
 */
package app.webview;

import java.util.Arrays;
import java.util.HashSet;

public abstract class FeatureSet {
    public static final HashSet supportedFeatures =
            new HashSet(Arrays.asList(ProviderLoader.provider.getFeatureNames()));
}
