/*
 * Handles taps on the message detail screen's emoticon keyboard. The delete button only shows the
 * soft keyboard for the chat field again. Items of type EMOTICON are not inserted as text. Any
 * other emoji bean or emoticon entity has its text inserted into the chat field at the cursor.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.text.Editable;
import android.text.TextUtils;

import com.quatetix.emoticonskeyboard.constants.EmoticonType;
import com.quatetix.emoticonskeyboard.utils.EmoticonUtils;
import com.sj.emoji.EmojiBean;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;

class MyMessageDetailEmoticonListener implements EmoticonClickListener {
  final MyMessageDetailActivity activity;

  MyMessageDetailEmoticonListener(MyMessageDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onEmoticonClick(Object object, int actionType, boolean isDelBtn) {
    if (isDelBtn) {
      EmoticonUtils.showSoftInput(activity.mEmoticonKeyBoard.getEtChat());
      return;
    }
    if (object == null) {
      return;
    }
    if (actionType == EmoticonType.EMOTICON) {
      // 此类表情不作为文字插入
      if (object instanceof EmoticonEntity) {
      }
    } else {
      // Emoji beans give their emoji string and emoticon entities their content; any other object
      // leaves content null and is dropped by the empty check below.
      String content = null;
      if (object instanceof EmojiBean) {
        content = ((EmojiBean) object).emoji;
      } else if (object instanceof EmoticonEntity) {
        content = ((EmoticonEntity) object).getContent();
      }
      if (TextUtils.isEmpty(content)) {
        return;
      }
      // Inserting at the selection start puts the text at the cursor: with "abcd", the cursor at 2
      // and content "X", the field becomes "abXcd".
      int index = activity.mEmoticonKeyBoard.getEtChat().getSelectionStart();
      Editable editable = activity.mEmoticonKeyBoard.getEtChat().getText();
      editable.insert(index, content);
    }
  }
}
