/*
 * Tab item with an optional icon and title whose look switches between a normal and a selected
 * icon and text color. The builder stores the title, icons and color resource ids in an
 * ItemHolder. builder inflates the layout and applies the normal style, and setChecked swaps the
 * styles afterwards. The icon and title views are looked up in the inflated view on first use and
 * then cached in fields.
 */
package com.zentadex.quatetix.ui.component.tab.item.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentadex.quatetix.R;

/**
 * Default Tab item 根据 Holder 构成
 */
public class DefaultTabItem extends AbstractTabItem<DefaultTabItem.ItemHolder> {
    private ImageView iconView;
    private TextView titleView;

    public DefaultTabItem(ItemHolder holder) {
        super(holder);
    }

    /**
     * Applies the unselected style right after inflating, so a fresh indicator starts unchecked
     * until setChecked(true) is called.
     */
    @Override
    public View builder() {
        View view = super.builder();
        applyStyle(getHolder().icon, getHolder().textColor);

        return view;
    }

    /**
     * Relies on builder having run first, since view lookups go through the holder's inflated
     * view.
     */
    @Override
    public void setChecked(boolean checked) {
        if (checked) {
            applyStyle(getHolder().selectedIcon,getHolder().selectedTextColor);
        } else {
            applyStyle(getHolder().icon,getHolder().textColor);
        }
    }

    @Override
    public Class<? extends Fragment> getFragmentClass() {
        return this.getHolder().fragmentClass;
    }

    /**
     * The title doubles as the TabSpec tag, so tabs with equal titles would both be checked by
     * BaseTabActivity.onTabChanged.
     */
    @Override
    public String getTag() {
        return this.getHolder().title;
    }

    private void applyStyle(int drawableId, int colorId) {
        this.applyIcon(drawableId);
        this.applyTitle(colorId);
    }

    private void applyTitle(int colorId) {
        // Visibility and text are set only on the first successful lookup; later calls only change
        // the text color.
        if (titleView == null) {
            View view = getHolder().findViewById(R.id.tv_tab);
            if ((view != null) && (view instanceof TextView)) {
                titleView = (TextView) view;

                if (TextUtils.isEmpty(getHolder().title)) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(getHolder().title);
                }

            }
        }

        // colorId goes through the holder's getColor, so it must be a color resource id or the
        // COLOR_BLACK default.
        if (titleView != null)
            titleView.setTextColor(getHolder().getColor(colorId));
    }

    private void applyIcon(int drawableId) {
        if (iconView == null) {
            View view = getHolder().findViewById(R.id.iv_tab);
            if ((view != null) && (view instanceof ImageView))
                iconView = (ImageView) getHolder().findViewById(R.id.iv_tab);
        }

        if (iconView != null) {
            // A zero id (the NO_RES default) hides the icon, e.g. a tab built without
            // setSelectedIcon loses its icon when checked.
            if (drawableId == 0) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(drawableId);
            }
        }
    }

    // 基类Holder
    public static class ItemHolder extends ItemContext {
        /**
         * These defaults give a tab with no title, no icon and black text unless the builder sets
         * them.
         */
        public String title = EMPTY_STRING;
        public int textColor = COLOR_BLACK;
        public int selectedTextColor = COLOR_BLACK;
        public int icon = NO_RES;
        public int selectedIcon = NO_RES;

        public ItemHolder(Context context, int layoutId) {
            super(context, layoutId);
        }
    }

    public static class Builder extends AbstractTabItem.AbstractBuilder<ItemHolder> {

        public Builder(Context context, int resLayout) {
            super(context, resLayout);
        }

        @Override
        protected ItemHolder createHolder(Context context, int layoutId) {
            return new ItemHolder(context, layoutId);
        }

        public Builder setTitle(String title) {
            this.getHolder().title = title;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.getHolder().textColor = textColor;
            return this;
        }

        public Builder setTitleRes(int titleRes) {
            // Resolved to text immediately; 0 gives the empty string, which hides the title view.
            this.getHolder().title = getHolder().getString(titleRes);
            return this;
        }

        public Builder setIcon(int icon) {
            this.getHolder().icon = icon;
            return this;
        }

        public Builder setSelectedIcon(int _selectedIcon) {
            this.getHolder().selectedIcon = _selectedIcon;
            return this;
        }

        public Builder setSelectedTextColor(int _selectedTextColor) {
            this.getHolder().selectedTextColor = _selectedTextColor;
            return this;
        }


        @Override
        public DefaultTabItem build() {
            DefaultTabItem item = new DefaultTabItem(getHolder());
            return item;
        }
    }
}
