/*
 * Read-only view of an HTTP response that is also a string key-value map. It exposes the status,
 * body, caching and content headers, and can parse JSON, link a previous response and store
 * cookies for a URI through a CookieHandler.
 */
package net.zendezo;

import java.net.CookieHandler;
import java.net.URI;
import java.util.Map;

import org.json.JSONException;

import util.KeyValueMap;

public interface HttpResponse2 extends KeyValueMap<String, String> {

    public long getCreatedTime();

    public int getResponseCode();

    public String getReasonPhrase();

    public String getBody();

    public long getExpires();

    public int getContentLength();

    public String getContentType();

    public String getContentEncoding();

    public String getCharset();

    public String getEtag();

    public long getLastModified();

    public String getServer();

    public String getLocation();

    public void readJson(String json) throws JSONException;

    public Map<String, String> getHeaderMap();

    public void setPrevious(HttpResponse2 response);

    public void storeCookies(URI uri, CookieHandler handler);
}
