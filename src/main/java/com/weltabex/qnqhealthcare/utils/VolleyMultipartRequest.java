/*
 * Builds a multipart/form-data body in memory and passes the raw NetworkResponse to the listener
 * without parsing it. Subclasses supply the parts by overriding getParams for text fields and
 * getByteData for files. Volley calls getBodyContentType and getBody when it sends the request,
 * and the same boundary field ties the header to the body.
 */
package com.weltabex.qnqhealthcare.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Volley request whose body is multipart/form-data: each getParams() entry as a form field and
 * each getByteData() entry as a file part. The raw NetworkResponse goes to the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * Fixed when the request is created, so the Content-Type header and every delimiter in the
     * body carry the same value.
     */
    private final String boundary = "boundary" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Text fields are written first, one part each, with only a name in the
                    // disposition and the value as UTF-8.
                    writePart(bos, "name=\"" + entry.getKey() + "\"\r\n", entry.getValue().getBytes(StandardCharsets.UTF_8));
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    // File parts add a filename and declare application/octet-stream whatever the
                    // file's format.
                    writePart(bos, "name=\"" + entry.getKey() + "\"; filename=\"" + entry.getValue().getFileName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n", entry.getValue().getContent());
                }
            }
            // The trailing "--" after the boundary marks the end of the body.
            bos.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    private void writePart(ByteArrayOutputStream bos, String disposition, byte[] content) throws IOException {
        // For field "a" with value "b" this writes "--boundaryN", then the line
        // `Content-Disposition: form-data; name="a"`, then an empty line, then "b", each line
        // ending in CRLF. The empty line comes from the disposition's own CRLF followed by the one
        // added here.
        bos.write(("--" + boundary + "\r\nContent-Disposition: form-data; " + disposition + "\r\n")
                .getBytes(StandardCharsets.UTF_8));
        bos.write(content);
        bos.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The file parts, by form field name.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // Returning null means a subclass that does not override this sends form fields only.
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Succeeds with the whole response, taking cache entries from its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /**
     * Pairs a file name with its bytes, holding both exactly as given.
     */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;

        public DataPart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }
    }
}
