/*
 * Lays out the forum index as a Section of post rows under an optional header. When sectionIndex
 * is 1 or less, the header is a tab strip built from the bean's class names with currentTab
 * preselected; higher indexes get an empty header. The constructor, the header holder factory and
 * the header bind all branch on that same test. Each row binds one post: avatar and dress, a name
 * colored by membership, a capped level badge, HTML content and a picture grid.
 */
package com.zentadex.quatetix.ui.adapter.section;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.CommunityBean;
import com.zentadex.quatetix.model.bean.TabEntity;
import com.zentadex.quatetix.ui.adapter.EmptyViewHolder;
import com.zentadex.quatetix.ui.adapter.PictureAdapter;
import com.zentadex.quatetix.utils.DisplayUtils;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.LevelResUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 论坛首页内容区域
 */
public class CommunityIndexSection extends Section {
    Context context;
    private CommunityBean communityBean;
    private int currentTab;
    /**
     * Decides the header kind: 1 or less shows the tab strip, anything larger an empty header.
     */
    private int sectionIndex;
    /**
     * Stays null until setTabSelectListener is called; it is package-visible rather than private,
     * so code in this package that holds the section can read it.
     */
    TabSelectListener tabSelectListener;

    public CommunityIndexSection(Context context, CommunityBean communityBean, int sectionIndex, int currentTab) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_community_index)
                .headerResourceId(sectionIndex > 1 ? R.layout.layout_empty : R.layout.header_community_classes )
                .build());
        this.context = context;
        this.communityBean = communityBean;
        this.sectionIndex = sectionIndex;
        this.currentTab = currentTab;
    }

    @Override
    public int getContentItemsTotal() {
        // The row count is the size of the post list, which must be non-null.
        return communityBean.getList().size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        // Must use the same threshold as the constructor's layout choice; otherwise the holder
        // type would not match the inflated layout and the cast in header bind would fail.
        return  sectionIndex > 1? new EmptyViewHolder(view) : new CommunityHeaderViewHoleder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new CommunityItemViewHoleder(view);
    }

    public void setTabSelectListener(TabSelectListener listener){
        this.tabSelectListener = listener;
    }

    @Override
    public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder) {
        // Empty headers have nothing to bind, and casting their EmptyViewHolder below would throw.
        if (sectionIndex > 1){
            return;
        }
        CommunityHeaderViewHoleder holeder = (CommunityHeaderViewHoleder)holder;

        //设置导航菜单
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        final List<CommunityBean.ClassesBean> classesBeans = communityBean.getClasses();
        for (CommunityBean.ClassesBean bean : classesBeans) {
            String name = bean.getName();
            // Blank names are skipped, so tab positions count only the named classes; every name
            // must be non-null.
            if (name.length() > 0){
                TabEntity entity = new TabEntity(name, 0, 0);
                tabEntities.add(entity);
            }
        }

        holeder.menuTabView.setTabData(tabEntities);

        // currentTab is applied only when it falls inside the built tabs; e.g. with three tabs, a
        // currentTab of 3 leaves the strip's default selection.
        if (currentTab < tabEntities.size()){
            holeder.menuTabView.setCurrentTab(currentTab);
        }

        holeder.menuTabView.setOnTabSelectListener(new MenuTabSelectListener(this));
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        CommunityItemViewHoleder holeder = (CommunityItemViewHoleder)viewHolder;
        // The picture grid is disabled and not clickable, leaving click handling to the row
        // listener set at the end.
        holeder.picsGv.setEnabled(false);
        holeder.picsGv.setClickable(false);
        holeder.picsGv.setPressed(false);

        final CommunityBean.ListBean bean =  communityBean.getList().get(position);
        ImageLoader.loadImage(holeder.headerIv, bean.getImg_url());
        ImageLoader.loadAvatarDress(holeder.dressIv,bean.getAvatar_dress());
        holeder.nameTv.setText(bean.getV_user());
        holeder.titleTv.setText(bean.getTitle());
        holeder.timeTv.setText(bean.getTime());
        // Visibility is set in both cases because recycled holders keep the state of earlier
        // posts.
        holeder.newTv.setVisibility(bean.isIs_new()? View.VISIBLE:View.GONE);

        //处理html
        String html = bean.getContent();
        holeder.contentTv.setText(Html.fromHtml(html));

        holeder.lookTimeTv.setText(bean.getVisit_num());
        // Concatenating with an empty string makes the reply count a String, so setText treats it
        // as text.
        holeder.commentTv.setText(bean.getReply_num()+"");
        
        //根据vip来设置标签显示
        if (bean.isIs_member()){
            // Members get the member name color; member_type 2 selects the other VIP icon, and any
            // other type gets the standard one.
            holeder.vipTv.setVisibility(View.VISIBLE);
            holeder.nameTv.setTextColor(ContextCompat.getColor(context,R.color.color_text_DC0B0B));
            if (bean.getMember_type() == 2){
                holeder.vipTv.setImageResource(R.mipmap.icon_vip_frever);
            }else {
                holeder.vipTv.setImageResource(R.mipmap.icon_vip);
            }
        }else{
            // Both branches set the color and the visibility, because holders are reused across
            // members and non-members.
            holeder.nameTv.setTextColor(ContextCompat.getColor(context,R.color.color_text_23A3C4));
            holeder.vipTv.setVisibility(View.GONE);
        }

        //等级
        int level = bean.getPay_level();
        // Levels above 28 are clamped, e.g. 35 shows the level-28 badge, so LevelResUtils is asked
        // only for 1 to 28.
        if (level > 28){
            level = 28;
        }

        // A zero or negative level hides the badge instead of looking up a resource.
        if (level > 0){
            holeder.payLevelIv.setVisibility(View.VISIBLE);
            holeder.payLevelIv.setBackground(context.getResources().getDrawable(LevelResUtils.getLevelRes(level)));
        } else{
            holeder.payLevelIv.setVisibility(View.GONE);
        }

        //帖子图片
        if (bean.getImgs() != null){
            // The grid shows only for a non-null image list; each cell is a third of the screen
            // width minus 40 dp, e.g. (1080 - 120) / 3 = 320 px when 40 dp is 120 px.
            int itemWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context,40)) / 3;
            PictureAdapter adapter = new PictureAdapter(context, bean.getImgUrls(), itemWidth);
            holeder.picsGv.setAdapter(adapter);
            holeder.picsGv.setVisibility(View.VISIBLE);
        } else{
            holeder.picsGv.setVisibility(View.GONE);
        }

        //处理点击事件
        holeder.rootView.setOnClickListener(new ItemClickListener(this, bean));
    }

    /**
     * Header holder for the tab strip; it is built only when sectionIndex is 1 or less.
     */
    static class CommunityHeaderViewHoleder extends RecyclerView.ViewHolder{
        @BindView(R.id.sliding_tab_menu)
        CommonTabLayout menuTabView;
        public CommunityHeaderViewHoleder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    static class CommunityItemViewHoleder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_root_view)
        View rootView;

        @BindView(R.id.iv_head)
        SimpleDraweeView headerIv;

        @BindView(R.id.iv_dress)
        SimpleDraweeView dressIv;

        @BindView(R.id.iv_pay_level)
        ImageView payLevelIv;

        @BindView(R.id.iv_vip)
        ImageView vipTv;

        @BindView(R.id.tv_name)
        TextView nameTv;

        @BindView(R.id.tv_time)
        TextView timeTv;

        @BindView(R.id.tv_title)
        TextView titleTv;

        @BindView(R.id.tv_content)
        TextView contentTv;

        @BindView(R.id.tv_new)
        TextView newTv;

        @BindView(R.id.tv_look)
        TextView lookTimeTv;

        @BindView(R.id.tv_comment)
        TextView commentTv;

        @BindView(R.id.tv_like)
        TextView likeTv;

        @BindView(R.id.gv_pic)
        GridView picsGv;

        public CommunityItemViewHoleder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Callback that the owner registers with setTabSelectListener to hear which tab position was
     * chosen.
     */
    public interface TabSelectListener{
        /**
         * 选中Tab
         */
        void onTabSelect(int position);
    }
}
