/*
 * Tangram cell view that shows a rotating one-line notice above a row of navigation entries.
 * cellInited parses the cell's "chain" array into chains and shows the first title. postBindView
 * starts a ChannelChainHandler loop that every 3 seconds advances index, slides the notice up and
 * swaps in the next title, and postUnBindView stops that loop. A click on the notice opens the
 * entry at index modulo the list size, while the other entries open fixed screens. The chains,
 * index and handler fields are shared by the loop and the click handler.
 */
package com.zentadex.quatetix.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookSectionBean;
import com.zentadex.quatetix.model.bean.ChainBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.SchemeActivity;
import com.zentadex.quatetix.ui.activity.look.BookClassActivity;
import com.zentadex.quatetix.ui.activity.look.BookClassDetailActivity;
import com.zentadex.quatetix.ui.activity.look.BookRankingActivity;
import com.zentadex.quatetix.ui.activity.look.BookRankingDetailActivity;
import com.zentadex.quatetix.ui.activity.look.StoryActivity;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.JsonUtils;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.CellRender;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ChannelChainView extends FrameLayout {
  @BindView(R.id.rl_chain)
  View chainView;

  @BindView(R.id.tv_notification)
  TextView mNotificationTv;

  @BindView(R.id.rl_ranking)
  View rankingView;

  @BindView(R.id.rl_class1)
  View class1View;

  @BindView(R.id.rl_all_class)
  View allclassView;

  @BindView(R.id.tv_class1)
  TextView class1Tv;

  /**
   * Set only by cellInited; it stays null until a "chain" array has been parsed, and it keeps its
   * old value when parsing throws.
   */
  List<ChainBean> chains;

  /**
   * Messages with what == 1 drive the rotation; removeCallbacksAndMessages(null) on this handler
   * stops it.
   */
  private Handler handler = new ChannelChainHandler(this);

  /**
   * Counts rotation ticks and is never reset; it is always read modulo chains.size(), so with 3
   * entries ticks 3, 6, … show the first title again.
   */
  int index = 0;

  /**
   * Holds the view through a WeakReference so a pending delayed message does not keep a detached
   * view alive; once the view is gone, the message is dropped and no further tick is queued.
   */
  static class ChannelChainHandler extends Handler {
    private WeakReference viewRef;

    public ChannelChainHandler(ChannelChainView view) {
      viewRef = new WeakReference(view);
    }

    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 1) {
        ChannelChainView chainView = (ChannelChainView) viewRef.get();
        if (chainView == null) {
          return;
        }
        // size is captured here and reused by the end-of-animation callback, so that callback
        // takes the modulo with this tick's list length.
        int size = chainView.chains.size();
        if (chainView.chains == null || size == 0) return;
        // The index advances before the slide starts, so during the 500 ms animation a click
        // already resolves to the upcoming title.
        chainView.index++;
        // Moves the text upward by 15 dp plus half its own height; at a density where 15 dp is 45
        // px, a 40 px tall view ends at -65 px.
        ObjectAnimator animator = ObjectAnimator.ofFloat(chainView.mNotificationTv, "translationY", 0, -DensityUtils.dp2px(15) - chainView.mNotificationTv.getHeight() / 2).setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {
          }

          @Override
          public void onAnimationEnd(Animator animation) {
            // A zero-length animator snaps the text back to translationY 0 right after the new
            // title is set, so the next title appears in place without sliding in.
            Animator animator = ObjectAnimator.ofFloat(chainView.mNotificationTv, "translationY", 0, 0).setDuration(0);
            chainView.mNotificationTv.setText(chainView.chains.get(chainView.index % size).getTitle());
            animator.start();
          }

          @Override
          public void onAnimationCancel(Animator animation) {
          }

          @Override
          public void onAnimationRepeat(Animator animation) {
          }
        });
        animator.start();
        // The next tick is queued 3 s after this one starts, independent of the animation, so each
        // 3 s period includes the 0.5 s slide.
        chainView.handler.sendEmptyMessageDelayed(1, 3000);
      }
    }
  }

  public ChannelChainView(@NonNull Context context) {
    super(context);
    initView();
  }

  public ChannelChainView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public ChannelChainView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  @CellRender
  public void cellInited(BaseCell cell) {
    //各种UI数据
    try {
      // If the key is missing, getJSONArray throws and the catch lets execution go on, so the view
      // is still shown with whatever chains held before.
      JSONArray array = cell.extras.getJSONArray("chain");
      if (array == null) return;
      chains = JsonUtils.parseList(array.toString(), ChainBean.class);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    chainView.setVisibility(VISIBLE);
    if (chains != null && chains.size() > 0) {
      // index is not reset here, so after a rebind the first tick shows chains[(index + 1) %
      // size], which need not be the second entry.
      mNotificationTv.setText(chains.get(0).getTitle());
    }
  }

  @CellRender
  public void postBindView(BaseCell cell) {
    if (chains != null && chains.size() > 0) {
      // Clearing pending messages first keeps repeated binds from running several rotation loops
      // at once.
      handler.removeCallbacksAndMessages(null);
      handler.sendEmptyMessageDelayed(1, 3000);
    }
  }

  @CellRender
  public void postUnBindView(BaseCell cell) {
    // Stops further ticks when the cell is unbound; an animation already running still finishes
    // and sets its title.
    handler.removeCallbacksAndMessages(null);
  }

  private void initView() {
    // ButterKnife.bind fails if any required id used by this view, including rl_story, is missing
    // from this layout.
    inflate(getContext(), R.layout.header_look_chain_and_class, this);
    ButterKnife.bind(this);
  }

  @OnClick({R.id.rl_ranking, R.id.rl_class1, R.id.rl_all_class, R.id.rl_chain, R.id.rl_story})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_story:
        Navigator.open(StoryActivity.class);
        break;
      case R.id.rl_chain:
        if (chains == null) return;
        if (chains.size() == 0) return;

        MobclickAgent.onEvent(getContext(), "notification_click");
        // Picks the entry that the rotation last selected; for example, index 4 with 3 chains
        // opens chains[1].
        ChainBean chainBean = chains.get(index % chains.size());
        // Ad entries open their action as a URI with an ACTION_VIEW intent. NEW_TASK is added
        // because startActivity is called on the view's context, which need not be an Activity.
        if (chainBean.isIs_ad()) {
          Intent intent = new Intent();
          intent.setAction("android.intent.action.VIEW");
          Uri content_url = Uri.parse(chainBean.getAction());
          intent.setData(content_url);

          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          getContext().startActivity(intent);
        } else {
          // Other entries go through SchemeActivity, with the action string under "uri" and a
          // fixed "from=home" parameter.
          Intent intent = new Intent(getContext(), SchemeActivity.class);
          intent.putExtra("uri", chainBean.getAction());
          intent.putExtra("extra_params", "from=home");
          Navigator.open(getContext(), intent);
        }
        break;
      case R.id.rl_ranking:
        Navigator.open(BookRankingActivity.class);
        break;
      case R.id.rl_class1:
        // Builds a section with a fixed title and action URL and hands it to the ranking detail
        // screen under "book_section", the same key the header and footer views use.
        BookSectionBean bookSectionBean = new BookSectionBean();
        bookSectionBean.setTitle("全本作品");
        bookSectionBean.setAction_url("home/get_platinum_list");
        Intent intent = new Intent(getContext(), BookRankingDetailActivity.class);
        intent.putExtra("book_section", bookSectionBean);
        Navigator.open(BookRankingDetailActivity.class, intent);
        break;
      case R.id.rl_all_class:
        Navigator.open(BookClassActivity.class);
        break;
      default:
        break;
    }
  }
}
