/*
 * Accepts an event only when it equals the stored string; value must not be null, since equals is
 * called on it.
 */
package app.adapter;

import com.ellerel.aeonmall.xapp.CmsApi;

public class StringValueMatcher implements CmsApi.ImageValidator {
    public final String value;

    public StringValueMatcher(CollaborationImageAdapter adapter, String value) {
        this.value = value;
    }

    @Override
    public boolean accepts(Object event) {
        return value.equals(event);
    }
}
