package com.pelletix.us.AfibTogether.features.recall;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps the default TLS socket factory so that each socket it hands out is limited to TLSv1.2 when
 * the socket supports that protocol. Every createSocket overload delegates to the wrapped factory
 * and passes the result through upgradeToTls12, and cipher suite queries go straight to the
 * delegate.
 */
public class TLSSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory delegate;

    @Override
    public Socket createSocket(final Socket s, final String host, final int port, final boolean autoClose) throws IOException {
        return upgradeToTls12(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(final String host, final int port) throws IOException {
        return upgradeToTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(final String host, final int port, final InetAddress localHost, final int localPort) throws IOException {
        return upgradeToTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(final InetAddress host, final int port) throws IOException {
        return upgradeToTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(final InetAddress address, final int port, final InetAddress localAddress, final int localPort) throws IOException {
        return upgradeToTls12(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * init with three nulls takes the platform's default key managers, trust managers and random
     * source, so certificate checks follow the system defaults.
     */
    public TLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        final SSLContext context = SSLContext.getInstance("TLS");

        context.init(null, null, null);
        delegate = context.getSocketFactory();
    }

    private static Socket upgradeToTls12(final Socket s) {
        // Null and non-SSL sockets pass through untouched; only an SSLSocket has protocols to set.
        if ((s == null) || !(s instanceof SSLSocket)) return s;

        final SSLSocket ss = (SSLSocket) s;
        if (supportsTls12(ss)) {
            // Replaces the enabled list with TLSv1.2 alone, so older and newer protocols such as
            // TLSv1.3 are switched off; a socket without TLSv1.2 keeps its default protocols.
            ss.setEnabledProtocols(new String[] {"TLSv1.2"});
        }

        return s;
    }

    private static boolean supportsTls12(final SSLSocket s) {
        final String[] protocols = s.getSupportedProtocols();

        for (String protocol : protocols) {
            // Exact, case-sensitive match on the standard protocol name.
            if (protocol.equals("TLSv1.2")) return true;
        }

        return false;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
}
