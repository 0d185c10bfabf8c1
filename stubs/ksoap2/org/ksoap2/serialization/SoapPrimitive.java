// Stand-in for the ksoap2 library (not served by any registry): a text value read from a SOAP reply.
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final Object value;

    SoapPrimitive(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value == null ? null : value.toString();
    }
}
