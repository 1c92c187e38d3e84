/*
 * Stand-in for the ksoap2 library (org.ksoap2.transport.HttpTransportSE), written for this
 * project. ksoap2 is not served by any registry here; this holds only what the app uses.
 */
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Posts a SOAP 1.2 envelope to one URL with HttpURLConnection and parses the answer back into it.
 */
public class HttpTransportSE {

    private static final int CONNECT_TIMEOUT = 20 * 1000;
    private static final int READ_TIMEOUT = 60 * 1000;

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /**
     * Sends envelope.bodyOut and, on success, leaves the answer's first Body element in
     * envelope.bodyIn. Blocks until the answer is read.
     *
     * @param soapAction the SOAP action (may be quoted, e.g. "\"\"" for none)
     * @throws IOException on a connection failure, an HTTP error status or a SOAP Fault
     * @throws XmlPullParserException if a successful answer is not a SOAP envelope
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        XmlSerializer writer = new KXmlSerializer();
        writer.setOutput(bos, "UTF-8");
        writer.startDocument("UTF-8", null);
        envelope.write(writer);
        writer.endDocument();
        byte[] request = bos.toByteArray();

        String action = soapAction == null ? "" : soapAction;
        String bareAction = action.replace("\"", "");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = null;
        try {
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            String contentType = "application/soap+xml; charset=utf-8";
            if (bareAction.length() > 0) {
                contentType += "; action=\"" + bareAction + "\"";
            }
            connection.setRequestProperty("Content-Type", contentType);
            connection.setFixedLengthStreamingMode(request.length);

            OutputStream out = connection.getOutputStream();
            try {
                out.write(request);
            } finally {
                out.close();
            }

            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                envelope.bodyIn = null;
                throw new IOException("HTTP " + status + " " + connection.getResponseMessage() + " from " + url);
            }
            in = connection.getInputStream();
            envelope.parse(newParser(in));
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            connection.disconnect();
        }
    }

    private static XmlPullParser newParser(InputStream in) throws XmlPullParserException {
        XmlPullParser parser = new KXmlParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        return parser;
    }
}
