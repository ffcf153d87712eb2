/*
 * Exposes a WebResourceError's code through whichever side supports it: the framework error or the
 * WebView support boundary. The missing side is converted lazily through CompatConverter and
 * cached in the two fields, so at least one field must be set.
 */
package app.webview;

import android.webkit.WebResourceError;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class WebResourceErrorAdapter extends webkitcompat.ResourceErrorBase {
    public WebResourceError error;
    public WebResourceErrorBoundaryInterface errorBoundary;

    @Override
    public final int getErrorCode() {
        BaseFeature feature = Features.webResourceErrorCode;
        // When the framework lacks the feature but WebView has it, a boundary proxy is built on
        // first use from the framework error. If neither side supports the feature, this throws.
        if (!feature.isSupportedByFramework()) {
            if (feature.isSupportedByWebView()) {
                if (errorBoundary == null) {
                    ValueBox converterBox = CompatConverter.instance;
                    WebResourceError current = this.error;
                    errorBoundary = (WebResourceErrorBoundaryInterface) proxy.Reflection.createProxy(WebResourceErrorBoundaryInterface.class,
                            ((WebkitToCompatConverterBoundaryInterface) converterBox.value).convertWebResourceError(current));
                }
                return errorBoundary.getErrorCode();
            }
            throw Features.unsupported();
        }
        // On the framework path, when only the boundary was given, the framework error is
        // recovered from the proxy's invocation handler.
        if (error == null) {
            ValueBox converterBox2 = CompatConverter.instance;
            InvocationHandler webResourceErrorInvocationHandler = Proxy.getInvocationHandler(errorBoundary);
            error = (WebResourceError) ((WebkitToCompatConverterBoundaryInterface) converterBox2.value)
                    .convertWebResourceError(webResourceErrorInvocationHandler);
        }
        return FrameworkErrors.errorCode(error);
    }
}
