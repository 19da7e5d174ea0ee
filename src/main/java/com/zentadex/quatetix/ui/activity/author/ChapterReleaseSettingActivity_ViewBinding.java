/*
 * Binds ChapterReleaseSettingActivity's five view fields from its layout. Clicks on rl_no_set,
 * rl_set and rl_time go through ReleaseNoSetClickListener, ReleaseSetClickListener and
 * ReleaseTimeClickListener, each of which calls the activity's onViewClicked. unbind clears the
 * fields, detaches the listeners and can run only once.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ChapterReleaseSettingActivity_ViewBinding implements Unbinder {

    private ChapterReleaseSettingActivity target;

    /**
     * Kept so unbind can remove the listeners from the three clickable rows.
     */
    private View noSetView;
    private View setView;
    private View timeView;

    @UiThread
    public ChapterReleaseSettingActivity_ViewBinding(ChapterReleaseSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChapterReleaseSettingActivity_ViewBinding(ChapterReleaseSettingActivity target, View view) {
        this.target = target;

        // Each clickable row is found once, cast into its field and given a listener. A missing or
        // wrongly typed view throws with the quoted description.
        noSetView = Utils.findRequiredView(view, R.id.rl_no_set, "field 'mNoSetView' and method 'onViewClicked'");
        target.mNoSetView = Utils.castView(noSetView, R.id.rl_no_set, "field 'mNoSetView'", RelativeLayout.class);
        noSetView.setOnClickListener(new ReleaseNoSetClickListener(this,target));
        setView = Utils.findRequiredView(view, R.id.rl_set, "field 'mSetView' and method 'onViewClicked'");
        target.mSetView = Utils.castView(setView, R.id.rl_set, "field 'mSetView'", RelativeLayout.class);
        setView.setOnClickListener(new ReleaseSetClickListener(this,target));
        timeView = Utils.findRequiredView(view, R.id.rl_time, "field 'mTimeView' and method 'onViewClicked'");
        target.mTimeView = Utils.castView(timeView, R.id.rl_time, "field 'mTimeView'", RelativeLayout.class);
        timeView.setOnClickListener(new ReleaseTimeClickListener(this,target));
        // mPubIv and mTimeTv are only bound, not made clickable.
        target.mPubIv = Utils.findRequiredViewAsType(view, R.id.tv_pub, "field 'mPubIv'", ImageView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChapterReleaseSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a repeated unbind throws instead of running again.
        this.target = null;

        target.mNoSetView = null;
        target.mSetView = null;
        target.mTimeView = null;
        target.mPubIv = null;
        target.mTimeTv = null;

        noSetView.setOnClickListener(null);
        noSetView = null;
        setView.setOnClickListener(null);
        setView = null;
        timeView.setOnClickListener(null);
        timeView = null;
    }
}
