// Stand-in for the "viewquery" view helper (viewquery.viewquery.ViewHolder, AQuery-like): pick a
// view under a root by id, then show, hide, set its text or load an image into it.
package viewquery.viewquery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ViewHolder {

    private final View root;
    private View view;

    public ViewHolder(View root) {
        this.root = root;
        this.view = root;
    }

    /** Makes the view with this id (under the root) the one the next calls act on. */
    public ViewHolder id(int id) {
        view = root.findViewById(id);
        return this;
    }

    public ViewHolder show() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ViewHolder hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    public ViewHolder setText(CharSequence text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    /** Loads url into the current ImageView, using the memory and/or disk cache as asked. */
    public ViewHolder loadImage(String url, boolean memCache, boolean fileCache) {
        if (view instanceof ImageView) {
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(!memCache)
                    .diskCacheStrategy(fileCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
            Glide.with(view).load(url).apply(options).into((ImageView) view);
        }
        return this;
    }
}
