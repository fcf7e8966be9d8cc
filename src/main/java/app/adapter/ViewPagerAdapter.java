/*
 * Pager adapter that builds one fit-centered ImageView per entry of layouts and adds it to the
 * container. It returns that view itself as the page object, and destroyItem later removes it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import pager.BasePagerAdapter;

public class ViewPagerAdapter extends BasePagerAdapter {
    public LayoutInflater inflater;

    /**
     * Each entry is passed to setImageResource, so it must be a drawable resource id, and the
     * array must not be null because getCount reads its length.
     */
    public int[] layouts;

    public ViewPagerAdapter(Context context, int[] layouts) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layouts = layouts;
    }

    @Override
    public int getCount() {
        return layouts.length;
    }

    /** One page per image id. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImageResource(layouts[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}
