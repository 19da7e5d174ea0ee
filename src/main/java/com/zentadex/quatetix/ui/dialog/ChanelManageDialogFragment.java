/*
 * Shows a full-screen dialog, sliding in from the bottom, where the user chooses which optional
 * channels appear next to three fixed ones. The constructor takes the names already stored,
 * initView builds a sectioned grid list from them, and item clicks move channels between the
 * selected group and the group under the "add more" header. Leaving the dialog, by the close
 * button or the back key, goes through submitSelection. It saves the selected optional names,
 * dismisses the dialog and tells the listener whether any toggle happened.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ChannelBean;
import com.zentadex.quatetix.model.bean.ChannelSectionBean;
import com.zentadex.quatetix.repository.local.DaoSession;
import com.zentadex.quatetix.ui.adapter.ChannelManageAdapter;
import com.zentadex.quatetix.ui.base.decoration.ItemOffsetDecoration;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.WindowUtils;
import com.zentadex.quatetix.widget.blur.BlurDrawable;

import java.util.ArrayList;
import java.util.List;

public class ChanelManageDialogFragment extends BaseDialogFragment {

    @BindView(R.id.rl_root) View mRootView;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    private  List<ChannelSectionBean> sectionList;
    /**
     * A single header instance kept for the whole dialog; the click handler looks it up with
     * contains and indexOf, and adds or removes it as the unselected group fills or empties.
     */
    private ChannelSectionBean addMoreSection = new ChannelSectionBean(true,"添加更多频道");
    private ChannelManageAdapter adapter;
    private OnChannelChangeListener listener;
    /**
     * Set on any toggle of an optional channel, even one later toggled back, so it reports that
     * the user acted, not that the saved list differs.
     */
    private boolean changed=false;
    private BlurDrawable blurDrawable;
    private List<String> selectedNames;

    /**
     * Used when the system re-creates the dialog: the stored channels, without the blur.
     */
    public ChanelManageDialogFragment() {
        // Restores the stored selection but passes no blur, so initView leaves the layout's own
        // background.
        this(null, DaoSession.getInstance().getChannels());
    }

    public ChanelManageDialogFragment(BlurDrawable blurDrawable,List<String> selectedNames) {
        this.blurDrawable=blurDrawable;
        this.selectedNames = selectedNames;
    }

    /**
     * Reads each bean's selected flag rather than its position, so the order left by the click
     * handler does not matter.
     */
    private void submitSelection() {
        List<String> list = new ArrayList<>();
        for(ChannelSectionBean bean: sectionList){
            if(bean.isHeader)
                continue;
            ChannelBean channelBean = bean.t;
            // the fixed channels are always shown and are not stored
            if(channelBean.getName().equals("男生")
                    || channelBean.getName().equals("女生")
                    || channelBean.getName().equals(getString(R.string
                    .iciyuan)))
                continue;
            if(channelBean.isSelected()){
                list.add(channelBean.getName());
            }
        }

        // Only optional names are saved; the fixed three are rebuilt by initView on every open, so
        // they never need to be stored.
        DaoSession.getInstance().saveChannels(list);
        dismiss();
        // The dialog is dismissed and the selection saved even when no listener is set.
        if(listener==null)
            return;
        listener.onChannelChanged(changed);
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        Window window = getDialog().getWindow();
        // Zero decor padding and MATCH_PARENT size let the layout fill the screen, with the bottom
        // gravity anchoring the slide animation set in onCreate.
        WindowUtils.setupWindow(window);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.SlideBottomInOutDialog);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_channel_manage;
    }

    @OnClick(R.id.btn_close)
    public void onViewClicked() {
        submitSelection();
    }

    public interface OnChannelChangeListener{
        void onChannelChanged(boolean changed);
    }

    public void setListener(OnChannelChangeListener listener){
        this.listener= listener;
    }

    @Override
    protected void initView(View rootView) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                mRootView.getLayoutParams();
        // Lifts the content above the navigation bar, since the window itself covers the full
        // screen.
        params.bottomMargin = DensityUtils.getNavigationBarHeight();
        mRootView.setLayoutParams(params);
        getDialog().setOnKeyListener((dialogInterface,keyCode,keyEvent) ->
        {
            // Acting only on ACTION_DOWN and returning true consumes the key, so the default
            // cancel never closes the dialog without saving; the matching up event falls through
            // as false.
            if(keyCode== KeyEvent.KEYCODE_BACK && keyEvent
                    .getAction()== KeyEvent.ACTION_DOWN){
                submitSelection();
                return true;
            }else {
                return false;
            }

        });
        // Order is header, the three fixed channels, the selected optional ones, then the "add
        // more" header followed by the unselected ones. For example, with only "漫画" stored the
        // list is header, three fixed, 漫画, addMore, 气泡, which is seven items.
        sectionList = new ArrayList<>();
        sectionList.add(new ChannelSectionBean(true,"已选频道"));
        sectionList.add(new ChannelSectionBean(new ChannelBean("男生",R.mipmap.ic_channel_mail,true)));
        sectionList.add(new ChannelSectionBean(new ChannelBean("女生",R.mipmap.ic_channel_femail,true)));
        sectionList.add(new ChannelSectionBean(new ChannelBean(getString(R.string.iciyuan),R.mipmap.ic_channel_iciyuan,true)));
        if(selectedNames.contains("气泡"))
            sectionList.add(new ChannelSectionBean(new ChannelBean("气泡",R.mipmap.ic_channel_story,true)));
        if(selectedNames.contains("漫画"))
            sectionList.add(new ChannelSectionBean(new ChannelBean("漫画",R.mipmap.ic_channel_comic,true)));
        // The header is added only if at least one optional channel is left unselected, so it
        // never sits alone at the end.
        if(!selectedNames.contains("气泡")||!selectedNames.contains("漫画"))
            sectionList.add(addMoreSection);
        if(!selectedNames.contains("气泡"))
            sectionList.add(new ChannelSectionBean(new ChannelBean("气泡",R.mipmap.ic_channel_story,false)));
        if(!selectedNames.contains("漫画"))
            sectionList.add(new ChannelSectionBean(new ChannelBean("漫画",R.mipmap.ic_channel_comic,false)));


        if(blurDrawable!=null)
            mRootView.setBackground(blurDrawable);

        GridLayoutManager mLayoutManager = null;
        int spanCount = 2;
        int spacing = DensityUtils.dp2px(1);

        RecyclerView.ItemDecoration decoration = new ItemOffsetDecoration(spacing);
        mRecyclerView.addItemDecoration(decoration);
        mLayoutManager = new GridLayoutManager(getActivity(),spanCount);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new ChannelManageAdapter(sectionList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {

            ChannelSectionBean sectionBean = (ChannelSectionBean) adapter1
                    .getItem(position);
            if(sectionBean.isHeader)
                return;
            ChannelBean channelBean = (ChannelBean) sectionBean.t;
            // The fixed channels cannot be toggled; clicking them changes nothing and does not set
            // changed.
            if(channelBean.getName().equals("男生") || channelBean.getName()
                    .equals("女生")
                    || channelBean.getName().equals(getString(R.string
                    .iciyuan)))
                return;
            changed=true;
            if(channelBean.isSelected()){
                channelBean.setSelected(false);
                // A deselected item moves to the end, which is always below the "add more" header,
                // so the header is restored first if it was removed.
                if(!adapter1.getData().contains(addMoreSection))
                    adapter1.getData().add(addMoreSection);
                adapter.getData().remove(sectionBean);
                adapter.getData().add(sectionBean);
            }else{
                channelBean.setSelected(true);
                adapter.getData().remove(sectionBean);
                // Index 4 is directly after the header and the three fixed channels. Starting from
                // header, A, B, C, 漫画, addMore, 气泡, selecting 气泡 gives header, A, B, C, 气泡, 漫画,
                // addMore.
                if(channelBean.getName().equals("气泡"))
                    adapter.getData().add(4,sectionBean);
                else if(adapter.getData().contains(addMoreSection)){
                    int index = adapter.getData().indexOf(addMoreSection);
                    adapter.getData().add(index,sectionBean);
                }else
                    adapter.getData().add(sectionBean);

                // drop the "add more" header once nothing is left below it
                int addMoreIndex = adapter.getData().indexOf(addMoreSection);
                // In that example addMore ends at index 6, the last of seven items, so it is
                // dropped. The check for greater than zero also skips the -1 returned when the
                // header is absent.
                if(addMoreIndex>0 && addMoreIndex==adapter.getItemCount()-1){
                    adapter.getData().remove(addMoreSection);
                }
            }
            // A full refresh is needed because an item can move and the header can be added or
            // removed in a single click.
            adapter1.notifyDataSetChanged();

        });

    }
}
