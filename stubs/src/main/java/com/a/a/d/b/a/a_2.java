/*
 * Keeps the pairs as one encoded string and converts it to UTF-8 bytes again on each length,
 * content or write call, so the body charset here is always UTF-8.
 */
package com.a.a.d.b.a;

import org.apache.http.entity.AbstractHttpEntity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Stand-in for the obfuscated HTTP library's BodyParamsEntity (xUtils 2): a repeatable UTF-8 form body;
 * a pair whose value is null is written as the bare name.
 */
public class a_2 extends AbstractHttpEntity {

    private final StringBuilder content = new StringBuilder();

    public a_2() {
        setContentType("application/x-www-form-urlencoded; charset=UTF-8");
    }

    public a_2 a(String name, String value) {
        if (content.length() > 0) {
            content.append('&');
        }
        content.append(encode(name));
        if (value != null) {
            content.append('=').append(encode(value));
        }
        return this;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] bytes() {
        try {
            return content.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long getContentLength() {
        return bytes().length;
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(bytes());
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(bytes());
        out.flush();
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
