/*
 * Feeds a ViewPager one ImageView per URL, each loaded by Picasso with a logo placeholder and an
 * error image.
 */
package in.dravebex.fragments;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import in.dravebex.R;
import in.dravebex.pojo.SearchPoso;

import java.util.List;

/**
 * The gallery of one story: a page for each picture URL.
 */
public class MyCustomPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mUrls;

    public MyCustomPagerAdapter(Context context, List<SearchPoso> newsList, List<String> urls, int position) {
        mContext = context;
        mUrls = urls;
    }

    @Override
    public int getCount() {
        // Pages match the URL list exactly; an empty list gives no pages.
        return mUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as its key, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each page gets a new ImageView; Picasso fills it asynchronously, showing logo1 until the
        // image loads and error if loading fails.
        Picasso.with(mContext).load(mUrls.get(position)).placeholder(R.mipmap.logo1)
                .error(R.mipmap.error).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the ImageView added in instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }
}
