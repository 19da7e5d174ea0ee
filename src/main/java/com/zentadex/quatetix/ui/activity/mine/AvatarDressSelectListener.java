/*
 * Reacts to avatar dress fragment events for selection only: choosing a dress records it on the
 * activity and shows its preview.
 */
package com.zentadex.quatetix.ui.activity.mine;

import com.zentadex.quatetix.model.bean.AvatarDressBean;
import com.zentadex.quatetix.ui.fragment.AvatarDressFragment;

class AvatarDressSelectListener implements AvatarDressFragment.OnDressActionListener {
  final AvatarDressActivity activity;

  AvatarDressSelectListener(AvatarDressActivity activity) {
    this.activity = activity;
  }

  /**
   * Empty, so a delete request from the fragment does nothing with this listener.
   */
  @Override
  public void onDelete(AvatarDressBean.DressesBean bean) {
  }

  @Override
  public void onDressSelected(AvatarDressBean.DressesBean bean) {
    activity.selectedDress = bean;
    activity.showDressPreview(bean);
  }
}
