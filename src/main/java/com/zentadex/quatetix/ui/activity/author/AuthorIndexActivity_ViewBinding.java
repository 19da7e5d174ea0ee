/*
 * Binds the two panels of AuthorIndexActivity and gives each of the four entry views its own click
 * listener class. Each entry view is kept in a field so that unbind can remove its listener. The
 * activity's switch on view ids relies on these four ids being the ones bound here, so adding an
 * entry means changing both classes.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

/**
 * Binds the two panels of AuthorIndexActivity and sends taps on its four entries to onViewClicked.
 */
public class AuthorIndexActivity_ViewBinding implements Unbinder {
  private AuthorIndexActivity target;

  private View becomeAuthorView;

  private View myWorksView;

  private View createWorkView;

  private View workNoticeView;

  @UiThread
  public AuthorIndexActivity_ViewBinding(AuthorIndexActivity target) {
    // The decor view is the search root, so the ids can sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorIndexActivity_ViewBinding(AuthorIndexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing, so a layout without any one of these six ids
    // fails at bind time.
    target.mCreateLayout = Utils.findRequiredView(source, R.id.ll_author_create, "field 'mCreateLayout'");
    target.mMenuLayout = Utils.findRequiredView(source, R.id.ll_author_menu, "field 'mMenuLayout'");
    view = Utils.findRequiredView(source, R.id.tv_become_author, "method 'onViewClicked'");
    becomeAuthorView = view;
    view.setOnClickListener(new AuthorIndexBecomeAuthorClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_my_works, "method 'onViewClicked'");
    myWorksView = view;
    view.setOnClickListener(new AuthorIndexMyWorksClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_create_work, "method 'onViewClicked'");
    createWorkView = view;
    view.setOnClickListener(new AuthorIndexCreateWorkClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_work_notice, "method 'onViewClicked'");
    workNoticeView = view;
    view.setOnClickListener(new AuthorIndexWorkNoticeClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorIndexActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreateLayout = null;
    target.mMenuLayout = null;

    // Each of the four listeners is cleared so that later taps no longer reach the activity.
    becomeAuthorView.setOnClickListener(null);
    becomeAuthorView = null;
    myWorksView.setOnClickListener(null);
    myWorksView = null;
    createWorkView.setOnClickListener(null);
    createWorkView = null;
    workNoticeView.setOnClickListener(null);
    workNoticeView = null;
  }
}
