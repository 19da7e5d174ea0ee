/*
 * Base for tab items whose settings live in a holder (ItemContext) that a builder fills in before
 * build hands it to the item. The holder keeps the inflater and the layout resource. Once builder
 * runs it also keeps the inflated view, which later view lookups go through.
 */
package com.zentadex.quatetix.ui.component.tab.item.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentadex.quatetix.ui.component.tab.item.TabItem;

public abstract class AbstractTabItem<P extends AbstractTabItem.ItemContext> implements TabItem {
    private static final int NO_ID = 0;
    public static final String EMPTY_STRING = "";
    public static final int NO_RES = 0;
    public static final int NO_TITLE = 0;
    /**
     * Default color marker; getColor returns it unchanged instead of resolving it as a resource.
     */
    public static final int COLOR_BLACK = 0xff000000;
    private P holder;

    // 加载 Tab 的视图
    @Override
    public View builder() {
        // Inflating stores the view in the holder, so this must run before any holder findViewById
        // call.
        return holder.inflateView(getHolder().layoutRes);
    }

    public P getHolder() {
        return this.holder;
    }

    /**
     *
     * 构建Tab的 建造者模型
     */
    public static abstract class AbstractBuilder<P extends ItemContext> {
        private P holder;

        public AbstractBuilder(Context context, int resLayout) {
            // createHolder is called from this constructor, so subclass implementations should not
            // depend on the subclass's own fields.
            this.holder = createHolder(context, resLayout);
        }

        protected abstract P createHolder(Context context, int resLayout);

        /**
         * Returns the base builder type, so in a chain the subclass setters have to come before
         * this call.
         */
        public AbstractBuilder setFragmentClass(Class<? extends Fragment> fragmentClass) {
            this.getHolder().fragmentClass = fragmentClass;
            return this;
        }

        public P getHolder() {
            return this.holder;
        }

        // 构建
        public abstract AbstractTabItem build();
    }

    public AbstractTabItem(P holder) {
        this.holder = holder;
    }

    public static class ItemContext {
        public View view;
        public Context context;
        public LayoutInflater layoutInflater;
        public int layoutRes;
        public Class<? extends Fragment> fragmentClass;

        public ItemContext(Context context, int layoutId) {
            this.context = context;
            this.layoutRes = layoutId;
            this.layoutInflater = LayoutInflater.from(context);
        }

        public View findViewById(int resId) {
            // view is null until inflateView has run with a nonzero layout.
            return view.findViewById(resId);
        }

        public View inflateView(int layoutId) {
            // A zero layout yields no view and leaves the stored view as it was.
            if (layoutId == NO_RES) return null;

            view = layoutInflater.inflate(layoutId, null);
            return view;
        }

        // 未设置 title 资源时返回空串
        public String getString(int resId) {
            if (resId == NO_ID) return EMPTY_STRING;

            return context.getResources().getString(resId);
        }

        public int getColor(int colorRes) {
            // Any other value is treated as a color resource id, so callers pass either
            // COLOR_BLACK or a resource id, not a raw ARGB color.
            if (colorRes == COLOR_BLACK) return COLOR_BLACK;

            return context.getResources().getColor(colorRes);
        }

    }
}
