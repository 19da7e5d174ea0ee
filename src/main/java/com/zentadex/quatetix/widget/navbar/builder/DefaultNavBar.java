/*
 * Builds the standard navigation bar from a Params object filled in by the fluent Builder. Builder
 * setters only record values; build creates the bar and runs builder. builder inflates the layout
 * through the base class, then applies each parameter to its view. Texts and icons are shown with
 * their click listeners, or hidden when empty or zero, and the right side can be hidden as a
 * whole. Finally it may pad the root below the status bar and set the status bar icon tone when
 * the context is an Activity.
 */
package com.zentadex.quatetix.widget.navbar.builder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.utils.WindowUtils;

/**
 * @description 最普通的selletrt的nav
 */
public class DefaultNavBar extends AbstractNavBar<DefaultNavBar.Builder.Params> {
    public DefaultNavBar(Builder.Params params) {
        super(params);
    }

    private void setViewVisible(int viewId, boolean show) {
        View view = findView(viewId);
        // INVISIBLE keeps the view's space, unlike the GONE used elsewhere, so hiding the divider
        // line does not shift the layout.
        if (view != null) view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void setTextColor(int viewId, int color) {
        TextView textView = (TextView) findView(viewId);
        if (textView != null) {
            // The value is a color resource id resolved through ContextCompat; zero or negative
            // means unset, leaving the layout's own color.
            if (color <= 0) return;
            textView.setTextColor(ContextCompat.getColor(getHost().context, color));
        }
    }

    // 设置图片，如果id==0，则隐藏imageview
    private void setImage(int imageId, int drawableId) {
        setImage(imageId, drawableId, null);
    }

    private void setBackgroundRes(int viewId, int drawableId) {
        View view = findView(viewId);
        if (view != null) {
            // Zero or negative means no background resource was given, so the layout's background
            // stays.
            if (drawableId <= 0) return;
            view.setBackgroundResource(drawableId);
        }
    }

    @Override
    public void builder() {
        // Must run first: it inflates and attaches rootView, which every findView call below
        // depends on.
        super.builder();
        setImage(R.id.iv_left, getHost().leftIcon, getHost().leftIconClick);
        setImage(R.id.iv_center, getHost().centerIcon);
        setText(R.id.tv_title, getHost().titleText);
        setTextColor(R.id.tv_title, getHost().titleColor);
        setText(R.id.tv_left, getHost().leftText, getHost().leftTextClick);
        setText(R.id.tv_right, getHost().rightText, getHost().rightTextClick);
        setTextColor(R.id.tv_left, getHost().leftTextColor);
        setTextColor(R.id.tv_right, getHost().rightTextColor);
        setImage(R.id.iv_right, getHost().rightIcon, getHost().rightIconClick);
        setBackgroundColor(R.id.ll_root, getHost().rootBackground);
        setBackgroundRes(R.id.ll_root, getHost().rootBackground);
        setViewVisible(R.id.line_view, getHost().lineVisible);
        // Runs after the right icon and text were applied, so hiding here overrides the visibility
        // set by setText and setImage.
        if (!getHost().rightVisible) {
            hide(R.id.iv_right);
            hide(R.id.tv_right);
        }
        // The screens draw behind a transparent status bar, so an immersive bar keeps its content
        // below the status bar.
        View root = findView(R.id.ll_root);
        if (getHost().immersive && root != null) {
            WindowUtils.setStatusBarPadding(getHost().context, root);
        }
        // statusBarDark is a Boolean, so null leaves the status bar untouched; an Activity is
        // required because the change goes through its window.
        if (getHost().statusBarDark != null && getHost().context instanceof Activity) {
            WindowUtils.setLightStatusBar((Activity) getHost().context, getHost().statusBarDark);
        }
    }

    private void hide(int viewId) {
        View view = findView(viewId);
        if (view != null) {
            // GONE also releases the view's space, so neighbouring views can expand.
            view.setVisibility(View.GONE);
        }
    }

    private void setBackgroundColor(int viewId, int color) {
        View view = findView(viewId);
        if (view != null) {
            if (color <= 0) return;
            view.setBackgroundColor(color);
        }
    }

    private void setText(int viewId, String text) {
        setText(viewId, text, null);
    }

    private void setText(int viewId, String text, View.OnClickListener listener) {
        View view = findView(viewId);
        if (view != null && view instanceof TextView) {
            // Null or empty text hides the view. Otherwise it is shown, filled in, and given the
            // listener, where null removes any earlier listener.
            if (TextUtils.isEmpty(text)) {
                view.setVisibility(View.GONE);
            } else {
                TextView textView = (TextView) view;
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
                textView.setOnClickListener(listener);
            }
        }
    }

    private void setImage(int imageId, int drawableId, View.OnClickListener listener) {
        // Each id passed here must exist in navigation_default, because the result is used without
        // a null check.
        ImageView imageView = (ImageView) findView(imageId);
        if (drawableId == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(drawableId);
            imageView.setOnClickListener(listener);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.navigation_default;
    }

    public static class Builder extends Factory {
        /**
         * One Params instance collects every setter value and is handed to each bar that create
         * makes.
         */
        private DefaultNavBar.Builder.Params params;

        public Builder(Context context, ViewGroup parent) {
            super(context, parent);
            this.params = new DefaultNavBar.Builder.Params(context, parent);
        }

        public Builder setLineVisible(boolean visible) {
            params.lineVisible = visible;
            return this;
        }


        public Builder setLeftIcon(int icon) {
            params.leftIcon = icon;
            return this;
        }

        public Builder setCenterIcon(int icon) {
            params.centerIcon = icon;
            return this;
        }

        public Builder setRightIcon(int icon) {
            params.rightIcon = icon;
            return this;
        }

        public Builder setTitle(String title) {
            params.titleText = title;
            return this;
        }

        public Builder setLeftText(String text) {
            params.leftText = text;
            return this;
        }

        public Builder setLeftTextRes(int text) {
            // The string is resolved immediately through the Params context, so later locale
            // changes do not affect it.
            params.leftText = params.context.getString(text);
            return this;
        }

        public Builder setTitleRes(int title) {
            params.titleText = params.context.getString(title);
            return this;
        }

        public Builder setBackgroundColor(int color) {
            params.rootBackground = color;
            return this;
        }

        public Builder setBackgroundRes(int drawableId) {
            params.backgroundRes = drawableId;
            return this;
        }

        public Builder setLeftTextColor(int color) {
            params.leftTextColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            params.titleColor = color;
            return this;
        }

        public Builder setRightTextColor(int color) {
            params.rightTextColor = color;
            return this;
        }

        public Builder setRightText(String text) {
            params.rightText = text;
            return this;
        }

        public Builder setRightText(int text) {
            params.rightText = params.context.getString(text);
            return this;
        }

        /**
         * true (the default): the bar is padded by the status bar height.
         */
        public Builder setImmersive(boolean immersive) {
            params.immersive = immersive;
            return this;
        }

        /**
         * false hides the right icon and text even when they are set.
         */
        public Builder setRightVisible(boolean visible) {
            params.rightVisible = visible;
            return this;
        }

        /**
         * true: dark status bar icons (for a light bar); false: light icons.
         */
        public Builder setStatusBarDark(boolean dark) {
            params.statusBarDark = dark;
            return this;
        }

        public Builder setLeftIconClick(View.OnClickListener listener) {
            params.leftIconClick = listener;
            return this;
        }

        public Builder setLeftTextClick(View.OnClickListener listener) {
            params.leftTextClick = listener;
            return this;
        }

        public Builder setRightIconClick(View.OnClickListener listener) {
            params.rightIconClick = listener;
            return this;
        }

        public Builder setRightTextClick(View.OnClickListener listener) {
            params.rightTextClick = listener;
            return this;
        }

        @Override
        public DefaultNavBar create() {
            return new DefaultNavBar(params);
        }

        public DefaultNavBar build() {
            // Creating and building in one call inflates the bar and inserts it into the parent
            // group.
            DefaultNavBar navBar = create();
            navBar.builder();
            return navBar;
        }


        /**
         * Defaults: line, immersive padding and the right side are on. A zero icon hides its
         * image; zero colors and backgrounds are skipped; null strings hide their text view.
         */
        public static class Params extends Factory.Host {
            public boolean lineVisible = true;
            public boolean immersive = true;
            public boolean rightVisible = true;
            /**
             * Boxed so that null can mean the status bar icon tone is left unchanged.
             */
            public Boolean statusBarDark;

            public View.OnClickListener rightIconClick;
            public View.OnClickListener rightTextClick;

            public View.OnClickListener leftIconClick;
            public View.OnClickListener leftTextClick;
            public int leftIcon;
            public int centerIcon;
            public int rightIcon;

            public int backgroundRes;
            public int rootBackground;
            public int leftTextColor;
            public int titleColor;
            public int rightTextColor;
            public String leftText;
            public String titleText;
            public String rightText;

            public Params(Context context, ViewGroup parent) {
                super(context, parent);
            }
        }
    }

}
