/*
 * Two ways to open a connection through a Proxy: plain or secure.
 */
package com.solrerio.blesdk.obfuscated;

import java.io.IOException;
import java.net.Proxy;

public interface ProxyConnector {
    gdh openConnection(Proxy proxy, gdj response) throws IOException;

    gdh openSecureConnection(Proxy proxy, gdj response) throws IOException;
}
