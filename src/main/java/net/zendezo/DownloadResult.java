/*
 * Holds the request, response, body stream and any exception from one download, so a caller can
 * inspect the outcome and then release what it holds through close.
 */
package net.zendezo;

import java.io.Closeable;
import java.io.InputStream;

import util.IOUtils;

public class DownloadResult implements Closeable{
    private HttpRequest request;
    private HttpResponse2 response;
    private InputStream stream;
    private Exception error;

    public DownloadResult(HttpRequest request, HttpResponse2 response,
                    InputStream stream, Exception error){
        this.request = request;
        this.response = response;
        this.stream = stream;
        this.error = error;
    }

    public Exception getError() {
        return error;
    }

    public HttpResponse2 getResponse() {
        return response;
    }

    public InputStream getStream() {
        return stream;
    }

    @Override
    public void close(){
        IOUtils.closeQuietly(stream);
        IOUtils.closeQuietly(request);
    }
}
