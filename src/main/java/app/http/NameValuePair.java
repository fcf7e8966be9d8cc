package app.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * A name-value pair, encodable as a URL query string.
 */
public class NameValuePair {
  public String name = null;
  public String value = "";

  /**
   * Constructor
   * @param name String
   * @param value String
   */
  public NameValuePair(String name, String value) {
    this.name = name;
    // Null becomes empty, so value is never null after construction.
    this.value = (value != null) ? value : "";
  }

  /**
   * Constructor
   * @param name String
   * @param value int
   */
  public NameValuePair(String name, int value) {
    this.name = name;
    String _s = Integer.toString(value);
    this.value = (_s != null) ? _s : "";
  }

  /**
   * Returns the pairs as a URL-encoded query string
   * @param formData list of pairs
   * @param encoding String -- character encoding
   * @return String
   */
  public static String toQueryString(List<NameValuePair> formData, String encoding) {
    // A null list yields an empty string, never null.
    if (formData == null) { return ""; }

    StringBuilder sb = new StringBuilder();
    int numBodyItems = 0;

    for (NameValuePair pair : formData) {
      // Null pairs and pairs with an empty name are dropped. If the encoding is unsupported, the
      // raw key is kept.
      if (pair == null) { continue; }
      String key = (pair.name != null && !pair.name.isEmpty()) ? pair.name : "";
      try {
        key = (!key.isEmpty()) ? URLEncoder.encode(key, encoding) : "";
      } catch (UnsupportedEncodingException e) {
      }
      if (key.isEmpty()) { continue; }

      // The separator goes before every item but the first, e.g. pairs a=1 and b=2 give "a=1&b=2".
      if(0 < numBodyItems++) {
        sb.append("&");
      }
      sb.append(key);
      sb.append("=");

      String value = (pair.value != null && !pair.value.isEmpty()) ? pair.value: "";
      try {
        value = (!value.isEmpty()) ? URLEncoder.encode(value, encoding) : "";
      } catch (UnsupportedEncodingException e) {
      }
      // An empty value still emits "key=".
      sb.append(value);
    }

    return sb.toString();
  }

  /*
   * Returns 'name=value', or an empty string when name is null
   */
  @Override
  public String toString() {
    return (name != null) ? name + "=" + value : "";
  }
}
