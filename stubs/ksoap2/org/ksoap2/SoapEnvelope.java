// Stand-in for the ksoap2 library (not served by any registry): SOAP envelope with the members this app uses.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The body read from the reply and the body to send. */
    protected Object bodyIn;
    protected Object bodyOut;

    public SoapEnvelope(int version) {
    }
}
