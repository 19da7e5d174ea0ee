/*
 * Shows either a single avatar with a name and type badge, or a group of up to five avatars laid
 * out as one gold slot, two silver slots and two bronze slots, and reports through
 * OnImageLoadedListener once the expected number of refresh calls has been counted. setUnsealBean
 * is the entry point: it resets loadedCount, picks a layout from seal_type, sets expectedCount and
 * starts the Glide loads. For any type other than 0 that carries a list, it passes the list to
 * setUnsealsBean, which overwrites expectedCount. refresh advances loadedCount and compares it
 * with expectedCount, so the two counters are state shared between the bind and whatever calls
 * refresh. The child views are looked up once, in init, which every constructor calls.
 */
package com.zentadex.quatetix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.UnsealBean;
import com.zentadex.quatetix.widget.CircleImageView;

import java.util.List;

public class ReadGuardUserView extends RelativeLayout {

    private View guardUsersLayout;
    private View guardUserLayout;
    CircleImageView sealHead;
    private TextView sealNameText;
    private ImageView sealTypeImage;

    private View bronzeLeftLayout;
    private View bronzeRightLayout;
    private View silverLeftLayout;
    private View silverRightLayout;

    private TextView nameText;
    CircleImageView goldHead;
    CircleImageView silverLeftAvatar;
    CircleImageView bronzeLeftAvatar;
    CircleImageView silverRightAvatar;
    CircleImageView bronzeRightAvatar;

    private Context context;
    /**
     * Number of refresh calls needed before onLoaded fires: 1 for a single avatar, or the smaller
     * of the list size and 5 when a list is shown.
     */
    private int expectedCount;
    /**
     * Count of refresh calls since setUnsealBean last reset it to zero.
     */
    private int loadedCount;

    private OnImageLoadedListener imageLoadedListener;

    public ReadGuardUserView(Context context) {
        super(context);
        init(context);
    }

    public ReadGuardUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReadGuardUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Switches to the group layout. expectedCount becomes the number of entries bound to a view,
     * which is at most five (entries 0 to 4).
     */
    private void setUnsealsBean(List<UnsealBean> unsealBeans) {
        guardUserLayout.setVisibility(View.GONE);
        guardUsersLayout.setVisibility(View.VISIBLE);
        // The parameter is already a List, so this test only fails for null; a null list switches
        // the visibility and does nothing else.
        if (unsealBeans instanceof List) {
            expectedCount = Math.min(unsealBeans.size(), 5);
            // The loop walks the whole list, but only indices 0 to 4 bind a view; for a list of 7,
            // expectedCount is 5 and entries 5 and 6 are skipped.
            for (int i = 0; i < unsealBeans.size(); i++) {
                UnsealBean unsealBean = unsealBeans.get(i);
                // Entry 0 is the only one whose name is shown, and its avatar goes to the gold
                // slot; entries 1 to 4 fill silver left, silver right, bronze left and bronze
                // right in that order.
                if (i == 0) {
                    nameText.setText(unsealBean.getV_user());
                    // Unlike the loads in setUnsealBean, these requests apply no circle-crop
                    // RequestOptions.
                    Glide.with(ReadGuardUserView.this)
                            .load(unsealBean.getAvatar())
                            .listener(new ReadGuardGoldAvatarListener(this))
                            .into(goldHead);
                } else if (i == 1) {
                    Glide.with(ReadGuardUserView.this)
                            .load(unsealBean.getAvatar())
                            .listener(new ReadGuardAvatarListener(this))
                            .into(silverLeftAvatar);
                } else if (i == 2) {
                    Glide.with(ReadGuardUserView.this)
                            .load(unsealBean.getAvatar())
                            .listener(new ReadGuardBackgroundListener(this))
                            .into(silverRightAvatar);
                } else if (i == 3) {
                    Glide.with(ReadGuardUserView.this)
                            .load(unsealBean.getAvatar())
                            .listener(new ReadGuardCoverListener(this))
                            .into(bronzeLeftAvatar);
                } else if (i == 4) {
                    Glide.with(ReadGuardUserView.this)
                            .load(unsealBean.getAvatar())
                            .listener(new ReadGuardThumbListener(this))
                            .into(bronzeRightAvatar);
                }
            }
        }
    }

    public void setOnImageLoadedListener(OnImageLoadedListener listener) {
        this.imageLoadedListener = listener;
    }

    /**
     * Each call adds one to loadedCount, and onLoaded fires only on the call where the count
     * equals expectedCount: with expectedCount 3, the third call fires it and a fourth does not.
     * With no listener set, the count still advances but nothing is reported.
     */
    final void refresh() {
        loadedCount++;
        if (loadedCount == expectedCount && imageLoadedListener != null) {
            imageLoadedListener.onLoaded();
        }
    }

    /**
     * The context must be an Activity for the isFinishing cast. Returns without touching any view
     * when the context is missing or the activity is finishing.
     */
    public void setUnsealBean(UnsealBean unsealBean) {
        if (context == null) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        // Reset before any load starts, so that counts from an earlier bind do not carry into this
        // one.
        loadedCount = 0;
        RequestOptions requestOptions = new RequestOptions().circleCrop();
        // Type 0 shows the single-user layout and returns early, so a list on a type 0 bean is
        // never shown.
        if (unsealBean.getSeal_type() == 0) {
            // 用户解封
            guardUserLayout.setVisibility(VISIBLE);
            guardUsersLayout.setVisibility(GONE);
            expectedCount = 1;
            sealNameText.setText(unsealBean.getV_user());
            if (unsealBean.getSeal_type() == 0) {
                sealTypeImage.setImageResource(R.mipmap.img_seal_user);
            } else {
                sealTypeImage.setImageResource(R.mipmap.img_seal_guild);
            }
            // This is the only load in the type 0 branch, which matches its expectedCount of 1.
            Glide.with(ReadGuardUserView.this)
                    .load(unsealBean.getAvatar())
                    .apply(requestOptions)
                    .listener(new ReadGuardSealAvatarListener(this))
                    .into(sealHead);
            return;
        } else if (unsealBean.getSeal_type() == 1) {
            // 粉丝圈解封
            expectedCount = 1;
            // Type 1 shows the group layout with only the gold slot. INVISIBLE hides the four side
            // slots but keeps their space in the layout, and expectedCount is 1 for the single
            // gold avatar.
            guardUserLayout.setVisibility(GONE);
            guardUsersLayout.setVisibility(VISIBLE);
            bronzeLeftLayout.setVisibility(INVISIBLE);
            bronzeRightLayout.setVisibility(INVISIBLE);
            silverLeftLayout.setVisibility(INVISIBLE);
            silverRightLayout.setVisibility(INVISIBLE);
            nameText.setText("粉丝圈解封");
            Glide.with(ReadGuardUserView.this)
                    .load(unsealBean.getAvatar())
                    .apply(requestOptions)
                    .listener(new ReadGuardFansAvatarListener(this))
                    .into(goldHead);
        }

        // Reached for any type other than 0. A non-empty list makes the side slots visible again,
        // and setUnsealsBean then reloads the gold slot and nameText from entry 0, replacing the
        // type 1 avatar and label set above.
        if (unsealBean.getList() != null) {

            bronzeLeftLayout.setVisibility(VISIBLE);
            bronzeRightLayout.setVisibility(VISIBLE);
            silverLeftLayout.setVisibility(VISIBLE);
            silverRightLayout.setVisibility(VISIBLE);

            setUnsealsBean(unsealBean.getList());
        }
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this view as the root attaches the layout's children directly to it, so
        // the lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_read_guard_user, ReadGuardUserView.this);

        guardUsersLayout = view.findViewById(R.id.rl_guard_users);
        guardUserLayout = view.findViewById(R.id.rl_guard_user);
        sealHead = view.findViewById(R.id.iv_seal_head);
        sealNameText = view.findViewById(R.id.tv_seal_name);
        sealTypeImage = view.findViewById(R.id.iv_seal_type);

        bronzeLeftLayout = view.findViewById(R.id.rl_gurad_bronze_left);
        silverLeftLayout = view.findViewById(R.id.rl_guard_sliver_left);
        bronzeRightLayout = view.findViewById(R.id.rl_guard_bronze_right);
        silverRightLayout = view.findViewById(R.id.rl_guard_sliver_right);

        nameText = view.findViewById(R.id.tv_name);
        goldHead = view.findViewById(R.id.iv_head_gold);
        silverLeftAvatar = view.findViewById(R.id.iv_head_sliver_left);
        silverRightAvatar = view.findViewById(R.id.iv_head_sliver_right);
        bronzeLeftAvatar = view.findViewById(R.id.iv_head_bronze_left);
        bronzeRightAvatar = view.findViewById(R.id.iv_head_bronze_right);
    }

    /**
     * Fired at most once per bind, on the call where loadedCount reaches expectedCount.
     */
    public interface OnImageLoadedListener {

        void onLoaded();
    }
}
