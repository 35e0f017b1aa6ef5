/*
 * Host behaviour, not app code (test and start class path only): the https handler of the JVM that
 * runs the apps, enabled with -Djava.protocol.handler.pkgs=stubs. The Facebook SDK calls
 * setChunkedStreamingMode(0) on every connection; Android ignores it on a GET, but the JDK then
 * refuses the GET ("cannot write to a URLConnection if doOutput=false"). This handler hands out the
 * JDK's own https connection wrapped so that chunked mode is applied only once output is enabled.
 */
package stubs.https;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

public class Handler extends URLStreamHandler {
    private final URLStreamHandler m_jdkHandler;

    public Handler() throws ReflectiveOperationException {
        // reached through reflection: javac's --release refuses --add-exports, the JVM takes it
        m_jdkHandler = (URLStreamHandler) Class.forName("sun.net.www.protocol.https.Handler").getDeclaredConstructor().newInstance();
    }

    /**
     * openConnection(URL, Proxy) is not overridden, so a proxied connection throws
     * UnsupportedOperationException, unlike with the JDK's https handler.
     */
    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        URL jdkUrl = new URL(null, url.toString(), m_jdkHandler);
        return new DeferredChunking(url, (HttpsURLConnection) jdkUrl.openConnection());
    }

    @Override
    protected int getDefaultPort() {
        return 443;
    }

    /** Delegates to the JDK's connection; setChunkedStreamingMode waits for setDoOutput(true). */
    static class DeferredChunking extends HttpsURLConnection {
        /**
         * Setters not overridden below, such as setSSLSocketFactory or setHostnameVerifier, change
         * only this wrapper and never reach the connection that does the work, unlike on a plain
         * HttpsURLConnection.
         */
        private final HttpsURLConnection m_conn;
        private int m_chunkLength = -2;

        DeferredChunking(URL url, HttpsURLConnection conn) {
            super(url);
            m_conn = conn;
        }

        @Override
        public void setChunkedStreamingMode(int chunkLength) {
            // Unlike the JDK connection, which then refuses the GET, a chunk length set while
            // output is off is only stored, with no check for an open connection, and is applied
            // if setDoOutput(true) follows.
            if (m_conn.getDoOutput()) {
                m_conn.setChunkedStreamingMode(chunkLength);
            } else {
                m_chunkLength = chunkLength;
            }
        }

        @Override
        public void setDoOutput(boolean doOutput) {
            m_conn.setDoOutput(doOutput);
            if (doOutput && m_chunkLength != -2) {
                m_conn.setChunkedStreamingMode(m_chunkLength);
            }
        }

        @Override public boolean getDoOutput() { return m_conn.getDoOutput(); }
        @Override public void setDoInput(boolean doInput) { m_conn.setDoInput(doInput); }
        @Override public void setFixedLengthStreamingMode(int length) { m_conn.setFixedLengthStreamingMode(length); }
        @Override public void setFixedLengthStreamingMode(long length) { m_conn.setFixedLengthStreamingMode(length); }
        @Override public void connect() throws IOException { m_conn.connect(); }
        @Override public void disconnect() { m_conn.disconnect(); }
        @Override public boolean usingProxy() { return m_conn.usingProxy(); }
        @Override public InputStream getInputStream() throws IOException { return m_conn.getInputStream(); }
        @Override public OutputStream getOutputStream() throws IOException { return m_conn.getOutputStream(); }
        @Override public InputStream getErrorStream() { return m_conn.getErrorStream(); }
        @Override public int getResponseCode() throws IOException { return m_conn.getResponseCode(); }
        @Override public String getResponseMessage() throws IOException { return m_conn.getResponseMessage(); }
        @Override public String getHeaderField(String name) { return m_conn.getHeaderField(name); }
        @Override public String getHeaderField(int n) { return m_conn.getHeaderField(n); }
        @Override public String getHeaderFieldKey(int n) { return m_conn.getHeaderFieldKey(n); }
        @Override public Map<String, List<String>> getHeaderFields() { return m_conn.getHeaderFields(); }
        @Override public String getContentType() { return m_conn.getContentType(); }
        @Override public String getContentEncoding() { return m_conn.getContentEncoding(); }
        @Override public int getContentLength() { return m_conn.getContentLength(); }
        @Override public void setRequestProperty(String key, String value) { m_conn.setRequestProperty(key, value); }
        @Override public void addRequestProperty(String key, String value) { m_conn.addRequestProperty(key, value); }
        @Override public String getRequestProperty(String key) { return m_conn.getRequestProperty(key); }
        @Override public Map<String, List<String>> getRequestProperties() { return m_conn.getRequestProperties(); }
        @Override public void setRequestMethod(String method) throws java.net.ProtocolException { m_conn.setRequestMethod(method); }
        @Override public String getRequestMethod() { return m_conn.getRequestMethod(); }
        @Override public void setUseCaches(boolean useCaches) { m_conn.setUseCaches(useCaches); }
        @Override public void setConnectTimeout(int timeout) { m_conn.setConnectTimeout(timeout); }
        @Override public int getConnectTimeout() { return m_conn.getConnectTimeout(); }
        @Override public void setReadTimeout(int timeout) { m_conn.setReadTimeout(timeout); }
        @Override public int getReadTimeout() { return m_conn.getReadTimeout(); }
        @Override public void setInstanceFollowRedirects(boolean follow) { m_conn.setInstanceFollowRedirects(follow); }
        @Override public String getCipherSuite() { return m_conn.getCipherSuite(); }
        @Override public Certificate[] getLocalCertificates() { return m_conn.getLocalCertificates(); }
        @Override public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException { return m_conn.getServerCertificates(); }
        @Override public Principal getPeerPrincipal() throws SSLPeerUnverifiedException { return m_conn.getPeerPrincipal(); }
    }
}
