package com.a.a.d;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the obfuscated HTTP library's ResponseStream (xUtils 2): the response of a sync send,
 * read completely, so no connection stays open.
 */
public class j extends InputStream {

    private final int status;
    private final byte[] body;
    private final String charset;
    private final InputStream base;

    public j(int status, byte[] body, String charset) {
        this.status = status;
        this.body = body;
        this.charset = charset;
        this.base = new ByteArrayInputStream(body);
    }

    @Override
    public int read() throws IOException {
        return base.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return base.read(buffer, offset, length);
    }

    /** HTTP status */
    public int b() {
        return status;
    }

    /** body as text */
    public String c() throws IOException {
        return new String(body, charset);
    }

    /** body as stream */
    public InputStream a() {
        return base;
    }
}
