package com.fenrero.android.network.clientchannel.internal;

import android.net.SSLCertificateSocketFactory;
import android.util.Log;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

public final class SocketConnector implements SocketProvider
{

    private static final String TAG = "SocketFactory";
    public final String host;
    public final int port;
    public final boolean compressed;
    public final boolean secure;
    public final SocketFactory socketFactory;

    public InetAddress inetAddress;
    public int resolvedPort;
    public SocketAddress remoteAddress;

    public SocketConnector(String aUrl) {
	int index = aUrl.indexOf("://");
	Preconditions.checkArgument(index > 0, String.format("Malformed URL %s. Expecting protocol://hostname:port", aUrl));

	String protocol = aUrl.substring(0, index);
	index += 3;
	String rest = aUrl.substring(index);
	int portIndex = rest.indexOf(58);
	Preconditions.checkArgument(portIndex > 0, String.format("Malformed URL %s (port is missing). Expecting protocol://hostname:port", aUrl));
	this.host = rest.substring(0, portIndex);
	// The text after the separator at character code 58 must parse as an int, or
	// NumberFormatException is thrown.
	port = Integer.parseInt(rest.substring(portIndex + 1));
	this.compressed = protocol.startsWith("z");
	secure = protocol.startsWith("ssl") || aUrl.startsWith("zssl");

	inetAddress = null;
	resolvedPort = 0;
	if (secure) {
	    // The TLS factory uses a 30-second handshake timeout.
	    socketFactory = SSLCertificateSocketFactory.getDefault(30 * 1000);
	} else {
	    socketFactory = SocketFactory.getDefault();
	}
    }

    @Override
    public final Socket openSocket() throws IOException {
	Socket socket = null;
	// The first call resolves by host name; later calls reuse the address saved by the previous
	// connect.
	if (inetAddress == null) {
	    socket = socketFactory.createSocket(host, port);
	} else {
	    (new Object[2])[0] = inetAddress.getHostName();
	    (new Object[2])[1] = resolvedPort;
	    try {
		socket = socketFactory.createSocket(inetAddress, resolvedPort);
		if (secure) {
		    final SSLSocket sslSocket = (SSLSocket) socket;
		    // On a name mismatch the socket is closed and SSLPeerUnverifiedException, an
		    // IOException, goes to the fallback below.
		    if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(inetAddress.getHostName(), sslSocket.getSession())) {
			sslSocket.close();
			throw new SSLPeerUnverifiedException("Hostname verification failed");
		    }
		}
	    } catch (IOException e) {
		// TLS retries with an unconnected socket to the saved remoteAddress, then by host name;
		// plain sockets rethrow.
		if (secure) {
		    Log.w(TAG, "Unable to connect with InetAddress. Will use unconnected sockets", e);
		    try {
			socket = socketFactory.createSocket();
			socket.connect(remoteAddress);
			final SSLSocket sslSocket = (SSLSocket) socket;
			if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(inetAddress.getHostName(), sslSocket.getSession())) {
			    sslSocket.close();
			    throw new SSLPeerUnverifiedException("Hostname verification failed");
			}
		    } catch (IOException e1) {
			if (socket != null) {
			    try {
				socket.close();
			    } catch (IOException ignored) {
			    }
			}
			socket = socketFactory.createSocket(host, port);
		    }
		} else
		    throw e;
	    }
	}
	if (socket != null && !socket.isConnected()) {
	    throw new IOException("Unable to connect socket");
	} else {
	    // Saves the peer address so the next openSocket skips name resolution.
	    remoteAddress = socket.getRemoteSocketAddress();
	    final InetSocketAddress address = (InetSocketAddress) socket.getRemoteSocketAddress();
	    inetAddress = address.getAddress();
	    resolvedPort = address.getPort();
	}

	return socket;
    }

    @Override
    public final boolean isCompressed() {
	return compressed;
    }
}
