/*
 * A clickable text span that opens the in-app web activity on the privacy-policy page when tapped.
 * The context is read from the privacy fragment at click time, and the activity is started through
 * the navigator.
 */
package com.zentadex.quatetix.ui.dialog;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.EasyWebActivity;

class PrivacyDialogPolicySpan extends ClickableSpan {
  final PrivacyDialogFragment fragment;

  PrivacyDialogPolicySpan(PrivacyDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(@NonNull View widget) {
    Intent intent = new Intent(fragment.getContext(), EasyWebActivity.class);
    intent.putExtra("url", "https://m.novel.example/book/private");
    Navigator.open(fragment.getContext(), intent);
  }
}
