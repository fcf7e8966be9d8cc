/*
 * Accepts an image result only when its tag equals target; MallLogoAdapter extends it to also
 * check the view's current item.
 */
package app.adapter;

import com.ellerel.aeonmall.xapp.CmsApi;

public class StringMatcher implements CmsApi.ImageValidator {

    public final String target;

    public StringMatcher(MallLogoAdapter adapter, String target) {
        this.target = target;
    }

    @Override
    public boolean accepts(Object tag) {
        return target.equals(tag);
    }
}
