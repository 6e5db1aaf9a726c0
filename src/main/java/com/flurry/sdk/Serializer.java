/*
 * Reads one object from a stream or writes one to it; both methods use Object, not T.
 */
package com.flurry.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Serializer<T> {
    Object read(InputStream inputStream) throws IOException;

    void write(OutputStream outputStream, Object obj) throws IOException;
}
