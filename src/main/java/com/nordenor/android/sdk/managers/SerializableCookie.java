/*
 * Makes an Apache HTTP client cookie storable with Java serialization by writing its fields by
 * hand and rebuilding a BasicClientCookie on read; writeObject and readObject must keep the same
 * field order.
 */
package com.nordenor.android.sdk.managers;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class SerializableCookie implements Serializable {
    /**
     * Transient so default serialization skips it; the custom hooks below carry its data instead.
     */
    private transient Cookie cookie;

    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();

        oos.writeObject(cookie.getName());

        oos.writeObject(cookie.getValue());

        oos.writeObject(cookie.getPath());

        oos.writeObject(cookie.getDomain());

        oos.writeObject(cookie.getExpiryDate());

        oos.writeInt(cookie.getVersion());
    }

    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        ois.defaultReadObject();
        // Java evaluates arguments left to right, so name is read before value, matching the write
        // order; attributes not written come back at BasicClientCookie defaults.
        cookie = new BasicClientCookie((String) ois.readObject(), (String) ois.readObject());

        ((BasicClientCookie) cookie).setPath((String) ois.readObject());

        ((BasicClientCookie) cookie).setDomain((String) ois.readObject());

        ((BasicClientCookie) cookie).setExpiryDate((Date) ois.readObject());

        ((BasicClientCookie) cookie).setVersion(ois.readInt());
    }

    public Cookie getCookie() {
        return cookie;
    }
}
