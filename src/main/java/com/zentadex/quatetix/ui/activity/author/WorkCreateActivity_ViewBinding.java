/*
 * Binds the work-creation screen's views into WorkCreateActivity's fields and attaches a click
 * listener to seven of them, then undoes both in unbind. The constructor looks up each id under
 * the source view and writes the typed reference straight into the activity's fields. Views that
 * receive a listener are also kept in this object's own fields, so that unbind can detach the
 * listeners after it has nulled the activity's references. Each listener is built with this
 * binding and the target. unbind may run only once per binding, and a second call throws.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.widget.ActivityLinearLayout;

public class WorkCreateActivity_ViewBinding implements Unbinder {
    private WorkCreateActivity target;

    /**
     * Only views that carry a click listener are held here; for the rest, the activity's own
     * fields are enough to clear.
     */
    private View fenleiView;
    private View tagView;
    private View zhengwenView;
    private View bookTypeView;
    private View channelView;
    private View introView;
    private View createView;

    @UiThread
    public WorkCreateActivity_ViewBinding(WorkCreateActivity target) {
        // With no explicit source, ids are looked up under the activity window's decor view, so
        // the whole content hierarchy is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkCreateActivity_ViewBinding(final WorkCreateActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType fails with an exception naming this field if the id
        // is missing from the layout or the view has another type.
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", EditText.class);
        target.mInviterEt = Utils.findRequiredViewAsType(source, R.id.et_inviter, "field 'mInviterEt'", EditText.class);
        target.mBookTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_book_type, "field 'mBookTypeTv'", TextView.class);
        target.mChannelTv = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'mChannelTv'", TextView.class);
        target.mFenleiTv = Utils.findRequiredViewAsType(source, R.id.tv_fenlei, "field 'mFenleiTv'", TextView.class);
        // One lookup serves both as the rlFenlei field and as the click source, so the description
        // names both for the error message.
        view = Utils.findRequiredView(source, R.id.rl_fenlei, "field 'rlFenlei' and method 'onViewClicked'");
        target.rlFenlei = Utils.castView(view, R.id.rl_fenlei, "field 'rlFenlei'", RelativeLayout.class);
        fenleiView = view;
        view.setOnClickListener(new WorkCreateClassClickListener(this, target));
        target.mTagLl = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'mTagLl'", ActivityLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_tag, "field 'rlTag' and method 'onViewClicked'");
        target.rlTag = Utils.castView(view, R.id.rl_tag, "field 'rlTag'", RelativeLayout.class);
        tagView = view;
        view.setOnClickListener(new WorkCreateTagClickListener(this, target));
        target.mIntroTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mIntroTv'", TextView.class);
        // The text section row is stored untyped as a plain View in mZhengwenView and also takes a
        // click listener.
        view = Utils.findRequiredView(source, R.id.rl_zhengwen, "field 'mZhengwenView' and method 'onViewClicked'");
        target.mZhengwenView = view;
        zhengwenView = view;
        view.setOnClickListener(new WorkCreateZhengwenClickListener(this, target));
        target.mZhengwenTv = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'mZhengwenTv'", TextView.class);
        // The book type, channel, intro and create views get only a listener; the activity has no
        // field for them.
        view = Utils.findRequiredView(source, R.id.rl_book_type, "method 'onViewClicked'");
        bookTypeView = view;
        view.setOnClickListener(new WorkCreateBookTypeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_channel, "method 'onViewClicked'");
        channelView = view;
        view.setOnClickListener(new WorkCreateChannelClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_intro, "method 'onViewClicked'");
        introView = view;
        view.setOnClickListener(new WorkCreateIntroClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_create, "method 'onViewClicked'");
        createView = view;
        view.setOnClickListener(new WorkCreateSubmitClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkCreateActivity target = this.target;
        // Clearing target first makes any later call fail here, rather than running into the
        // already-nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameEt = null;
        target.mInviterEt = null;
        target.mBookTypeTv = null;
        target.mChannelTv = null;
        target.mFenleiTv = null;
        target.rlFenlei = null;
        target.mTagLl = null;
        target.rlTag = null;
        target.mIntroTv = null;
        target.mZhengwenView = null;
        target.mZhengwenTv = null;

        // Each listener holds this binding and the target, so detaching it stops the views from
        // keeping the activity reachable after unbind.
        fenleiView.setOnClickListener(null);
        fenleiView = null;
        tagView.setOnClickListener(null);
        tagView = null;
        zhengwenView.setOnClickListener(null);
        zhengwenView = null;
        bookTypeView.setOnClickListener(null);
        bookTypeView = null;
        channelView.setOnClickListener(null);
        channelView = null;
        introView.setOnClickListener(null);
        introView = null;
        createView.setOnClickListener(null);
        createView = null;
    }
}
