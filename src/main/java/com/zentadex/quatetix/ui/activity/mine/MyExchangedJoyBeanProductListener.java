/*
 * Row-action listener for MyExchangedJoyBeanProductAdapter. The complete-info action opens
 * MyExchangedJoyBeanProductActivity's item menu for the tapped product. The detail action has an
 * empty handler.
 */
package com.zentadex.quatetix.ui.activity.mine;

import com.zentadex.quatetix.model.bean.MyExchangedJoyProductBean;
import com.zentadex.quatetix.ui.adapter.MyExchangedJoyBeanProductAdapter;

class MyExchangedJoyBeanProductListener implements MyExchangedJoyBeanProductAdapter.OnProductActionListener {
  final MyExchangedJoyBeanProductActivity target;

  MyExchangedJoyBeanProductListener(MyExchangedJoyBeanProductActivity target) {
    this.target = target;
  }

  @Override
  public void onCompleteInfoClick(MyExchangedJoyProductBean item, int position) {
    target.showItemMenu(item);
  }

  @Override
  public void onDetailClick(MyExchangedJoyProductBean item, int position) {
  }
}
