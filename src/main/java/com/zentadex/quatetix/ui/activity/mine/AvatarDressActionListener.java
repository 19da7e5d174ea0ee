/*
 * Handles the two actions the avatar dress fragment reports: a delete request opens an alert
 * dialog asking for confirmation before anything is removed, and a selection stores the dress on
 * the activity and shows its preview.
 */
package com.zentadex.quatetix.ui.activity.mine;

import com.zentadex.quatetix.model.bean.AvatarDressBean;
import com.zentadex.quatetix.ui.dialog.AlertDialogFragment;
import com.zentadex.quatetix.ui.fragment.AvatarDressFragment;

class AvatarDressActionListener implements AvatarDressFragment.OnDressActionListener {
  final AvatarDressActivity activity;

  AvatarDressActionListener(AvatarDressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDelete(AvatarDressBean.DressesBean bean) {
    AlertDialogFragment fragment = AlertDialogFragment.newInstance();
    fragment.setMessage("活动专属装扮删除后无法恢复，确认删除吗？");
    // The confirm listener keeps this object so it can reach the activity's presenter once the
    // user agrees.
    fragment.setActionListener(new DressDeleteConfirmListener(this, bean));
    fragment.show(activity.getSupportFragmentManager(), "alert");
  }

  @Override
  public void onDressSelected(AvatarDressBean.DressesBean bean) {
    activity.selectedDress = bean;
    activity.showDressPreview(bean);
  }
}
