/*
 * Binds SearchActivity's view fields and click handlers from a root view and reverses that in
 * unbind. Each id is looked up with Utils.findRequiredView or findRequiredViewAsType, which fail
 * on a missing or wrongly typed view. The cancel and clear-history views each get a listener and
 * are kept so unbind can detach them.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.widget.ClearEditText;
import com.zentadex.quatetix.widget.TagCloudLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View cancelView;

  private View clearHistoryView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is the window's root, so every id in the activity layout can be found under
    // it.
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target=target;
    View view;
    target.mSearchEt=Utils.findRequiredViewAsType(source,R.id.et_search,"field 'mSearchEt'",ClearEditText.class);
    target.mDynamicRecyclerView=Utils.findRequiredViewAsType(source,R.id.recycler_dynamic,"field 'mDynamicRecyclerView'",RecyclerView.class);
    target.mSearchRecyclerView=Utils.findRequiredViewAsType(source,R.id.recycler_search,"field 'mSearchRecyclerView'",RecyclerView.class);
    target.mSuggestionView=Utils.findRequiredView(source,R.id.ll_search_suggestion,"field 'mSuggestionView'");
    target.mRecommendTagCloud=Utils.findRequiredViewAsType(source,R.id.container,"field 'mRecommendTagCloud'",TagCloudLayout.class);
    target.mHistroyTagCloud=Utils.findRequiredViewAsType(source,R.id.his_container,"field 'mHistroyTagCloud'",TagCloudLayout.class);
    view=Utils.findRequiredView(source,R.id.tv_cancel,"method 'onViewClicked'");
    cancelView=view;
    view.setOnClickListener(new SearchActivityClickListener(this,target));
    view=Utils.findRequiredView(source,R.id.btn_clear_his,"method 'onViewClicked'");
    clearHistoryView=view;
    view.setOnClickListener(new SearchActivityDebounceListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target=this.target;
    // unbind sets target to null, so a second call throws instead of clearing again.
    if(target==null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target=null;
    target.mSearchEt=null;
    target.mDynamicRecyclerView=null;
    target.mSearchRecyclerView=null;
    target.mSuggestionView=null;
    target.mRecommendTagCloud=null;
    target.mHistroyTagCloud=null;

    // Listeners are removed from the stored views so those views stop holding the binding and the
    // activity after unbind.
    cancelView.setOnClickListener(null);
    cancelView=null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView=null;
  }
}
