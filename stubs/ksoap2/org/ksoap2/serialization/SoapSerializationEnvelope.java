/*
 * Stand-in for the ksoap2 library (org.ksoap2.serialization.SoapSerializationEnvelope), written
 * for this project. ksoap2 is not served by any registry here; this holds only what the app uses.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Envelope whose Body carries SoapObjects. Out: the SoapObject given to setOutputSoapObject is
 * one element, each property a child element in the method's namespace with text content (null:
 * an empty element with i:nil="true"). In: the Body's first child becomes bodyIn as a SoapObject;
 * below it an element with child elements becomes a SoapObject, any other element a String (null
 * when nil).
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    /**
     * Set for .NET services, as every request of the app does. The stand-in always writes the
     * parameters that way: in the method's namespace, declared as the default namespace on the
     * method element.
     */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        if (bodyOut instanceof SoapObject) {
            SoapObject method = (SoapObject) bodyOut;
            writer.setPrefix("", method.getNamespace());
            writer.startTag(method.getNamespace(), method.getName());
            writeProperties(writer, method, method.getNamespace());
            writer.endTag(method.getNamespace(), method.getName());
        }
    }

    private void writeProperties(XmlSerializer writer, SoapObject object, String namespace) throws IOException {
        for (int i = 0; i < object.propertyCount(); i++) {
            String name = object.propertyName(i);
            Object value = object.getProperty(i);
            writer.startTag(namespace, name);
            if (value == null) {
                writer.attribute(XSI, "nil", "true");
            } else {
                writer.text(value.toString());
            }
            writer.endTag(namespace, name);
        }
    }

    @Override
    protected Object readBodyElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        return readElement(parser, true);
    }

    /**
     * Reads from a start tag to its end tag.
     *
     * @param asObject true to give a SoapObject even for an element without child elements
     */
    private Object readElement(XmlPullParser parser, boolean asObject) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        SoapObject object = asObject ? new SoapObject(namespace, name) : null;
        StringBuffer text = new StringBuffer();
        while (true) {
            int type = parser.next();
            if (type == XmlPullParser.END_TAG) {
                break;
            } else if (type == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String childName = parser.getName();
                object.addProperty(childName, readElement(parser, false));
            } else if (type == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
        if (object != null) {
            return object;
        }
        return nil ? null : text.toString();
    }
}
