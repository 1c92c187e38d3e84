/*
 * Stand-in for the ksoap2 library (org.ksoap2.SoapEnvelope), written for this project. ksoap2 is
 * not served by any registry here; this holds only what the app uses.
 */
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * A SOAP 1.2 envelope: writes the outgoing Envelope/Body and reads an answer's Envelope. What goes
 * inside the Body is left to subclasses (writeBody, readBodyElement). A Fault in the answer's Body
 * throws an IOException.
 */
public class SoapEnvelope {

    /** SOAP 1.2 */
    public static final int VER12 = 120;

    protected static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";
    protected static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** The parsed first child of the answer's Body (null until an answer has been parsed). */
    public Object bodyIn;

    /** What is written into the request's Body. */
    public Object bodyOut;

    /** The stand-in speaks SOAP 1.2 only: version is VER12. */
    public SoapEnvelope(int version) {
    }

    /**
     * Writes the whole envelope (Envelope, Body and the Body's content).
     */
    public void write(XmlSerializer writer) throws IOException {
        String env = ENV12;
        writer.setPrefix("i", XSI);
        writer.setPrefix("soap", env);
        writer.startTag(env, "Envelope");
        writer.startTag(env, "Body");
        writeBody(writer);
        writer.endTag(env, "Body");
        writer.endTag(env, "Envelope");
    }

    /**
     * Writes the Body's content; this base envelope writes none.
     */
    protected void writeBody(XmlSerializer writer) throws IOException {
    }

    /**
     * Reads an answer from a namespace-aware parser positioned before the Envelope. The Body's
     * first child goes to bodyIn; a Header is skipped.
     *
     * @throws IOException if the Body holds a SOAP Fault
     */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, "Envelope");
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if ("Body".equals(parser.getName())) {
                parseBody(parser);
            } else {
                skipElement(parser);
            }
        }
        parser.require(XmlPullParser.END_TAG, null, "Envelope");
    }

    private void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean first = true;
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String ns = parser.getNamespace();
            if ("Fault".equals(parser.getName()) && ENV12.equals(ns)) {
                throw new IOException("SOAP Fault: " + readAllText(parser));
            }
            Object element = readBodyElement(parser);
            if (first) {
                bodyIn = element;
                first = false;
            }
        }
        parser.require(XmlPullParser.END_TAG, null, "Body");
    }

    /**
     * Reads one child of the Body, from its start tag to its end tag. This base envelope skips it.
     */
    protected Object readBodyElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        skipElement(parser);
        return null;
    }

    /**
     * Moves the parser from a start tag to its end tag.
     */
    protected static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        readAllText(parser);
    }

    /**
     * Moves the parser from a start tag to its end tag and returns the non-blank texts inside,
     * joined with "; " (e.g. a Fault's code and reason).
     */
    private static String readAllText(XmlPullParser parser) throws IOException, XmlPullParserException {
        StringBuffer text = new StringBuffer();
        int depth = parser.getDepth();
        while (true) {
            int type = parser.next();
            if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
            if (type == XmlPullParser.END_TAG && parser.getDepth() == depth) {
                return text.toString();
            }
            if (type == XmlPullParser.TEXT && parser.getText().trim().length() > 0) {
                if (text.length() > 0) {
                    text.append("; ");
                }
                text.append(parser.getText().trim());
            }
        }
    }
}
