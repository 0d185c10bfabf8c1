// Stand-in for the ksoap2 library (not served by any registry): a SOAP element with named properties, kept in order.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    protected String namespace;
    protected String name;
    private final List<String> nombres = new ArrayList<>();
    private final List<Object> valores = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        nombres.add(name);
        valores.add(value);
        return this;
    }

    public Object getProperty(int index) {
        return valores.get(index);
    }

    public int getPropertyCount() {
        return valores.size();
    }

    String getName() {
        return name;
    }

    String getNamespace() {
        return namespace;
    }

    String getPropertyName(int index) {
        return nombres.get(index);
    }

    /** As ksoap2 prints it: an element read without type is "anyType", so an empty one is "anyType{}". */
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(name).append('{');
        for (int i = 0; i < valores.size(); i++) {
            b.append(nombres.get(i)).append('=').append(valores.get(i)).append("; ");
        }
        return b.append('}').toString();
    }
}
