/*
 * Stand-in for the ksoap2 library (org.ksoap2.serialization.SoapObject), written for this
 * project. ksoap2 is not served by any registry here; this holds only what the app uses.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * An element with a namespace, a name and ordered named properties. A property value is a
 * String, a nested SoapObject or null (in answers); outgoing values are written as their text.
 */
public class SoapObject {

    private final String namespace;
    private final String name;
    private final List<String> propertyNames = new ArrayList<String>();
    private final List<Object> propertyValues = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    String getNamespace() {
        return namespace;
    }

    String getName() {
        return name;
    }

    int propertyCount() {
        return propertyNames.size();
    }

    String propertyName(int index) {
        return propertyNames.get(index);
    }

    /**
     * Appends a property; properties keep the order they are added in.
     *
     * @return this object
     */
    public SoapObject addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
        return this;
    }

    /**
     * @throws IndexOutOfBoundsException for an index that is not a property
     */
    public Object getProperty(int index) {
        return propertyValues.get(index);
    }

    /**
     * @return the value of the first property with that name
     * @throws RuntimeException if there is no property of that name
     */
    public Object getProperty(String name) {
        int index = propertyNames.indexOf(name);
        if (index < 0) {
            throw new RuntimeException("no property named " + name + " in " + this.name);
        }
        return propertyValues.get(index);
    }

    /**
     * @return the property's text (a nested object gives its toString), null for a null value
     * @throws IndexOutOfBoundsException for an index that is not a property
     */
    public String getPropertyAsString(int index) {
        Object value = getProperty(index);
        return value == null ? null : value.toString();
    }

    /**
     * e.g. LoginResponse{LoginResult=true; }
     */
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(name).append('{');
        for (int i = 0; i < propertyNames.size(); i++) {
            buf.append(propertyNames.get(i)).append('=').append(propertyValues.get(i)).append("; ");
        }
        buf.append('}');
        return buf.toString();
    }
}
