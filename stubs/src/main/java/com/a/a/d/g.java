/*
 * Collects headers, form fields, file parts and a body entity, and hands them to the sender only
 * through prepare. prepare sets the headers and content type on an HttpURLConnection and returns
 * the whole body as bytes: url-encoded fields, the given entity, or a multipart body it builds
 * itself. xUtils' own RequestParams has no such method and feeds Apache HttpClient requests
 * instead.
 */
package com.a.a.d;

import com.a.a.d.b.a.a_2;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the obfuscated HTTP library's RequestParams (xUtils 2): request headers, form fields, file parts
 * (multipart/form-data) or a whole body entity.
 */
public class g {

    private final List<String[]> headers = new ArrayList<>();
    private final List<String[]> fields = new ArrayList<>();
    private final List<Object[]> files = new ArrayList<>();
    private HttpEntity entity;

    /** adds a request header */
    public void a(String name, String value) {
        headers.add(new String[]{name, value});
    }

    /** sets a request header, replacing one of the same name */
    public void b(String name, String value) {
        for (Iterator<String[]> it = headers.iterator(); it.hasNext(); ) {
            if (it.next()[0].equalsIgnoreCase(name)) {
                it.remove();
            }
        }
        a(name, value);
    }

    /** adds a form field */
    public void c(String name, String value) {
        fields.add(new String[]{name, value});
    }

    /** adds a file part; the body becomes multipart/form-data */
    public void a(String name, File file) {
        files.add(new Object[]{name, file});
    }

    /** sets the whole body */
    public void a(HttpEntity entity) {
        this.entity = entity;
    }

    /** Used by c_2: puts the headers and the content type on conn and returns the body (null without one). */
    public byte[] prepare(HttpURLConnection conn, boolean withBody) throws IOException {
        for (String[] header : headers) {
            conn.addRequestProperty(header[0], header[1] == null ? "" : header[1]);
        }
        if (!withBody) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        HttpEntity body = entity;
        if (body == null && files.isEmpty()) {
            a_2 form = new a_2();
            for (String[] field : fields) {
                form.a(field[0], field[1]);
            }
            body = form;
        }
        if (body != null) {
            if (body.getContentType() != null) {
                conn.setRequestProperty("Content-Type", body.getContentType().getValue());
            }
            body.writeTo(out);
            return out.toByteArray();
        }
        String boundary = "----FormBoundary" + System.nanoTime();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        for (String[] field : fields) {
            part(out, boundary, "name=\"" + field[0] + "\"", "text/plain; charset=UTF-8");
            out.write((field[1] == null ? "" : field[1]).getBytes("UTF-8"));
            out.write("\r\n".getBytes("UTF-8"));
        }
        for (Object[] file : files) {
            File f = (File) file[1];
            part(out, boundary, "name=\"" + file[0] + "\"; filename=\"" + f.getName() + "\"", "application/octet-stream");
            InputStream in = new FileInputStream(f);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    private static void part(ByteArrayOutputStream out, String boundary, String disposition, String type)
            throws IOException {
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; " + disposition
                + "\r\nContent-Type: " + type + "\r\n\r\n").getBytes("UTF-8"));
    }
}
