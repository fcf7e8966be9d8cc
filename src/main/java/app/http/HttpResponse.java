package app.http;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HTTP Response class
 * A simplified response object with one level of depth -- you can only get one header value for each header name.
 */
public class HttpResponse {
    /**
     * Null until setHeaders is given a map. Lookups are exact-case, so "Location" matches only
     * that spelling.
     */
    public Map<String, String> headers;
    public int statusCode;
    public byte[] body;

  /**
   * Constructor
   * @param statusCode int
   */
  public HttpResponse(int statusCode) {
    this.statusCode = statusCode;
    this.body = null;
    this.headers = null;
  }

  /**
   * Returns body as text string
   * @return String
   */
  public String getBodyText() {
    // Null when there is no body. toString then gives e.g. "400:null".
    String s = null;
    if (body != null) {
      try {
        s = new String(body, "UTF-8");
      } catch (UnsupportedEncodingException e) {
      }
    }

    return s;
  }

  /**
   * Returns true if the HTTP request was a success
   * @return boolean
   */
  public boolean isSuccess() {
    return statusCode >= 200 && statusCode <= 299;
  }

  public boolean isError() {
    // A 3xx status counts as neither success nor error.
    return statusCode < 200 || statusCode > 399;
  }

  /**
   * Sets response headers, keeping the first value of each
   * @param headers Map of String
   */
  public void setHeaders(Map<String, List<String>> headers) {
    if (headers == null) {
      this.headers = null;
    } else {
      this.headers = new HashMap<String, String>();
      for (Map.Entry<String, List<String>> kv : headers.entrySet())
      {
        List<String> list = kv.getValue();
        // An empty value list stores an empty string. A null list throws a NullPointerException.
        String value = (list.isEmpty()) ? "" : list.get(0);
        this.headers.put(kv.getKey(), value);
      }
    }
  }

  /*
   * Returns 'statusCode:bodyString'
   */
  @Override
  public String toString() {
    return Integer.toString(this.statusCode) + ":" + this.getBodyText();
  }
}
