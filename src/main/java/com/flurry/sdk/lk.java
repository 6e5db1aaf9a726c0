package com.flurry.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface lk<T> {
    Object a(InputStream inputStream) throws IOException;

    void a(OutputStream outputStream, Object obj) throws IOException;
}
