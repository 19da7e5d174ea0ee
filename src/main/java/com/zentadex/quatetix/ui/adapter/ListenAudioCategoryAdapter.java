/*
 * Renders audio Tracks as chapter rows and highlights the one row whose position equals
 * playingPosition. setPlayingPosition stores a new index and redraws every row. convert then
 * colours that row, shows its listening animation, and starts or stops the animation depending on
 * whether MediaPlayerManager reports playback. Every other row hides its animation and stops it.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.utils.StringUtils;
import com.quatetix.mediaplayer.MediaPlayerManager;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class ListenAudioCategoryAdapter extends CommonAdapter<Track> {

    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until a caller
     * sets another value, and an index outside the list matches no row.
     */
    private int playingPosition = 0;

    public ListenAudioCategoryAdapter(Context context, List<Track> datas) {
        super(context, R.layout.item_listen_category, datas);
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
        // A full refresh is used because both the old and the new highlighted rows must be
        // rebound.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, Track track, int position) {
        TextView tv_chapter = (TextView) holder.getView(R.id.tv_chapter);
        ImageView iv_vip = (ImageView) holder.getView(R.id.iv_vip);
        tv_chapter.setText(track.getTrackTitle());
        iv_vip.setVisibility(track.isVip() ? View.VISIBLE : View.GONE);
        // The default colour is applied first because a recycled view may still carry the
        // highlight colour from an earlier row.
        tv_chapter.setTextColor(ContextCompat.getColor(mContext, R.color.read_setting_seekbar));
        // The duration is scaled by 1000 before formatting, so for example 90 becomes 90000.
        holder.setText(R.id.tv_chapter_size, StringUtils.formatDuration(track.getDuration() * 1000L));
        ImageView iv = (ImageView) holder.getView(R.id.iv_listening_animation);
        // The image's drawable must be an AnimationDrawable, because any other drawable makes this
        // cast throw ClassCastException.
        AnimationDrawable animatable = (AnimationDrawable) iv.getDrawable();
        if (position == playingPosition) {
            tv_chapter.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_E02829));
            tv_chapter.setSelected(true);
            iv.setVisibility(View.VISIBLE);
            if (MediaPlayerManager.getInstance(mContext).isPlaying()) {
                animatable.start();
            } else {
                animatable.stop();
            }
        } else {
            // INVISIBLE rather than GONE keeps the icon's layout space, so highlighted and plain
            // rows keep the same layout.
            iv.setVisibility(View.INVISIBLE);
            animatable.stop();
        }
    }

}
