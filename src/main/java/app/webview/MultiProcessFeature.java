/*
 * Reports multi-process WebView as supported only when the base checks pass, the MULTI_PROCESS
 * feature is present, and the provider's statics report it enabled.
 */
package app.webview;

public final class MultiProcessFeature extends BaseFeature {
    @Override
    public final boolean isSupportedByWebView() {
        if (!super.isSupportedByWebView() || !featurecheck.FeatureChecker.isFeatureSupported("MULTI_PROCESS")) {
            return false;
        }
        int current = webkitcompat.Versions.current;
        // Reading statics needs the statics feature; without it this throws rather than returning
        // false.
        if (!Features.staticsSupport.isSupportedByWebView()) {
            throw Features.unsupported();
        }
        return ProviderLoader.provider.getStatics().isMultiProcessEnabled();
    }

    public MultiProcessFeature(String name, String key, int level) {
        super(name, key, level);
    }
}
