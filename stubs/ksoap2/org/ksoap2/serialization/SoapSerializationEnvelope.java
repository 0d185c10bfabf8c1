// Stand-in for the ksoap2 library (not served by any registry): writes the request as SOAP 1.1 XML and reads the reply.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** As ksoap2 does for .NET services: the method element's namespace is the default one of its parameters. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first property of the response element (its Result): a SoapPrimitive for text, else a SoapObject. */
    public Object getResponse() throws IOException {
        SoapObject cuerpo = (SoapObject) bodyIn;
        return cuerpo == null || cuerpo.getPropertyCount() == 0 ? null : cuerpo.getProperty(0);
    }

    /** The request as the XML text sent over HTTP. */
    public String escribir() {
        SoapObject o = (SoapObject) bodyOut;
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:i=\"" + XSI
                + "\" xmlns:v=\"" + ENV + "\"><v:Header /><v:Body>");
        String metodo = (dotNet ? "" : "n0:") + o.getName();
        b.append('<').append(metodo).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(o.getNamespace()).append("\">");
        for (int i = 0; i < o.getPropertyCount(); i++) {
            String n = o.getPropertyName(i);
            Object v = o.getProperty(i);
            if (v == null) {
                b.append('<').append(n).append(" i:nil=\"true\" />");
            } else if (v instanceof String || v instanceof Number || v instanceof Boolean || v instanceof Character) {
                b.append('<').append(n).append('>').append(texto(v.toString())).append("</").append(n).append('>');
            } else {
                throw new RuntimeException("Cannot serialize: " + v);
            }
        }
        return b.append("</").append(metodo).append("></v:Body></v:Envelope>").toString();
    }

    /** Reads the reply: the response element goes to bodyIn; a SOAP Fault is thrown as an IOException. */
    public void leer(InputStream in) throws IOException {
        Element sobre;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            sobre = f.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new IOException("Respuesta SOAP no válida: " + e, e);
        }
        Element cuerpo = hijo(sobre, "Body");
        Element respuesta = cuerpo == null ? null : hijo(cuerpo, null);
        if (respuesta == null) {
            throw new IOException("Respuesta SOAP sin cuerpo");
        }
        if ("Fault".equals(respuesta.getLocalName())) {
            Element s = hijo(respuesta, "faultstring");
            throw new IOException(s == null ? "SOAP Fault" : s.getTextContent());
        }
        bodyIn = leer(respuesta);
    }

    private static Object leer(Element e) {
        SoapObject o = new SoapObject(e.getNamespaceURI(), "anyType");
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                o.addProperty(n.getLocalName(), leer((Element) n));
            }
        }
        String t = e.getTextContent();
        return o.getPropertyCount() > 0 || t.isEmpty() || "true".equals(e.getAttributeNS(XSI, "nil"))
                ? o : new SoapPrimitive(t);
    }

    private static Element hijo(Element e, String nombre) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (nombre == null || nombre.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String texto(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
