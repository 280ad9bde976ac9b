/*
 * Builds a multipart/form-data request body in memory as an HttpEntity. The constructor picks a
 * random 30-character boundary, and each addFilePart appends a boundary line, the part headers and
 * the file bytes to buffer. getContentType exposes the boundary. writeTo and getContentLength add
 * the closing boundary line, which buffer never holds, so all parts should be added before the
 * body is sent.
 */
package com.android.volley.extra;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

public class MultipartBuilder implements HttpEntity {

	public boolean isChunked() {
		return false;
	}

	public boolean isRepeatable() {
		return false;
	}

	public boolean isStreaming() {
		return false;
	}
	
    /**
     * Holds every part written so far, without the closing boundary.
     */
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private String boundary = null;

    private void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private final static char[] BOUNDARY_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private final static byte[] BINARY_HEADER = "Content-Transfer-Encoding: binary\r\n\r\n".getBytes();
    private final static byte[] EIGHT_BIT_HEADER = "Content-Transfer-Encoding: 8bit\r\n\r\n".getBytes();


    /**
     * Draws 30 characters from BOUNDARY_CHARS with java.util.Random; the result is not checked
     * against the file contents.
     */
    private final String generateBoundary() {
        final StringBuffer buf = new StringBuffer();
        final Random rand = new Random();
        for (int i = 0; i < 30; ++i) {
            buf.append(BOUNDARY_CHARS[rand.nextInt(BOUNDARY_CHARS.length)]);
        }
        return buf.toString();
    }
    
    public MultipartBuilder() {
    	this.boundary = generateBoundary();
    }

    /**
     * Produces, for example, Content-Disposition: form-data; name="photo"; filename="a.jpg"
     * followed by CRLF; the filename clause is left out when fileName is empty.
     */
    private byte[] partHeader( String tag, String fileName ) {

        StringBuilder buf = new StringBuilder();
        buf.append( "Content-Disposition: form-data; name=\"" + tag + "\"");
        if (!TextUtils.isEmpty(fileName)) {
            buf.append("; filename=\"" + fileName + "\"");
        }
        buf.append("\r\n");
        return buf.toString().getBytes();
    }

    private void writeBoundary() throws IOException {
        this.buffer.write( ("--" + this.boundary + "\r\n").getBytes() );
    }

    /**
     * Each part is written as: --boundary CRLF, Content-Disposition, Content-Type
     * (application/octet-stream when null), the binary transfer header ending in a blank line, the
     * raw bytes, then CRLF. The file is opened before anything is written, so a missing file adds
     * nothing; an IOException is rethrown as IllegalStateException, and a read error midway leaves
     * a partial part in buffer.
     */
    public void addFilePart(String tag, File file, String contentType) {

        InputStream input = null;
        try {
            int read;

            input = new FileInputStream(file);

            writeBoundary();

            StringBuilder contentTypeDecl = new StringBuilder();
            contentTypeDecl.append("Content-Type: ").append(contentType != null ? contentType : "application/octet-stream");
            contentTypeDecl.append("\r\n");
            String contentTypeDeclString = contentTypeDecl.toString();

            buffer.write(partHeader(tag, file.getName()));

            buffer.write(contentTypeDeclString.getBytes());
            buffer.write(BINARY_HEADER);

            // Copies in 4096-byte chunks until read returns -1.
            byte[] temp = new byte[4096];
            while ( (read = input.read(temp)) != -1 ) {
                buffer.write(temp, 0, read);
            }

            buffer.write("\r\n".getBytes());
            buffer.flush();

        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            closeQuietly(input);
        }
    }

    // multipart Content-Type header carrying the boundary
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + this.boundary );
    }

    public void consumeContent() {
        if (isStreaming()) {
            throw new UnsupportedOperationException("Streaming entity does not implement #consumeContent()");
        }
    }

    /**
     * Returns only the buffered parts, without the closing boundary that writeTo appends.
     */
    public InputStream getContent() {
        return new ByteArrayInputStream(this.buffer.toByteArray());
    }

    public Header getContentEncoding() {
        return null;
    }

    /**
     * Matches what writeTo sends: the buffered bytes plus "--" + boundary + "--\r\n", which is 36
     * bytes for a 30-character boundary.
     */
    public long getContentLength() {
        return this.buffer.toByteArray().length + ("--" + this.boundary + "--\r\n").getBytes().length;
    }

    public void writeTo(OutputStream out) throws IOException {
        // copy the buffer to out, then write the closing boundary
        String endBoundary = "--" + this.boundary + "--\r\n";
        out.write( this.buffer.toByteArray() );
        out.write( endBoundary.getBytes() );
    }
    
}
