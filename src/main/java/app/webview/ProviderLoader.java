/*
 * Loads the WebView provider once, in a static initializer, and publishes it as the provider field
 * that FeatureSet, MultiProcessFeature and others read.
 */
package app.webview;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import glue.ProviderReflection;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public abstract class ProviderLoader {
    public static final ProviderFactory provider;

    static {
        ProviderFactory providerFactory;
        // Falls back to a plain factory when no WebView provider class can be found.
        load: {
            InvocationHandler providerReflection;
            try {
                // Reflection failures other than a missing class are wrapped in RuntimeException,
                // which makes this class's initialization fail.
                providerReflection =
                        ProviderReflection.loadProvider();
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e2) {
                throw new RuntimeException(e2);
            } catch (ClassNotFoundException unused) {
                providerFactory = new FallbackProviderFactory();
                break load;
            } catch (NoSuchMethodException e3) {
                throw new RuntimeException(e3);
            }
            // Wraps the reflected handler in a proxy implementing the factory boundary interface,
            // then adapts it to ProviderFactory.
            providerFactory = new boundary.BoundaryAdapter(
                    (WebViewProviderFactoryBoundaryInterface)
                            proxy.Reflection.createProxy(WebViewProviderFactoryBoundaryInterface.class,
                                    providerReflection), 1);
        }
        // Both paths assign providerFactory exactly once, as the static final field requires.
        provider = providerFactory;
    }
}
