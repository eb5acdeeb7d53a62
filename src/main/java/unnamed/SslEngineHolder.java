/*
 * Pairs a gc2 delegate with an SSLEngine. Both are set once in the constructor and exposed through
 * getters.
 */
package unnamed;

import javax.net.ssl.SSLEngine;

public class SslEngineHolder {
    public final gc2 delegate;
    public final SSLEngine sslEngine;

    public SslEngineHolder(gc2 delegate, SSLEngine sslEngine) {
        this.delegate = delegate;
        this.sslEngine = sslEngine;
    }

    public gc2 getDelegate() {
        return delegate;
    }

    public SSLEngine getSslEngine() {
        return sslEngine;
    }
}
