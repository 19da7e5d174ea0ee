/*
 * A clickable text span that opens the in-app web activity on the user-protocol page when tapped.
 * The context is taken from the privacy fragment at click time and passed to the navigator.
 */
package com.zentadex.quatetix.ui.dialog;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.EasyWebActivity;

class PrivacyDialogProtocolSpan extends ClickableSpan {
  final PrivacyDialogFragment fragment;

  PrivacyDialogProtocolSpan(PrivacyDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View widget) {
    Intent intent = new Intent(fragment.getContext(), EasyWebActivity.class);
    intent.putExtra("url", "https://m.novel.example/book/protocol");
    Navigator.open(fragment.getContext(), intent);
  }
}
