/*
 * Accepts an image result only when its tag equals target; a null tag is rejected, and target must
 * not be null.
 */
package app.adapter;

import com.ellerel.aeonmall.xapp.CmsApi;

public class ShopNameMatcher implements CmsApi.ImageValidator {
    public final String target;

    public ShopNameMatcher(PollAdapter adapter, String target) {
        this.target = target;
    }

    @Override
    public boolean accepts(Object tag) {
        return target.equals(tag);
    }
}
