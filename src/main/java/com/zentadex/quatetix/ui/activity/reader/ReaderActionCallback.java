/*
 * Handles the text-selection menu of ReaderView for ReaderActivity. Share opens a note dialog with
 * the selected text. Copy puts the text and a link to the current book chapter on the clipboard.
 * Comment saves an annotation for the given chapter and paragraph.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.ParagraphBean;
import com.zentadex.quatetix.ui.component.readview.reader.ReaderView;

class ReaderActionCallback implements ReaderView.MenuClickListener {

    final ReaderActivity readerActivity;

    ReaderActionCallback(ReaderActivity activity) {

        this.readerActivity = activity;
    }

    @Override
    public void onShare(String data) {
        readerActivity.showNoteDialog(data);
    }

    @Override
    public void onCopy(String data) {
        //复制内容
        String urlLink = "https://m.readerapp.example/book/" + readerActivity.bookId + "/" + readerActivity.pageLoader.getCurrentChapter().getChapter();
        ClipboardManager clipboard = (ClipboardManager) readerActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", data + urlLink);
        clipboard.setPrimaryClip(clip);
    }

    @Override
    public void onComment(ChapterListBean chapterListBean, ParagraphBean paragraphBean, String note) {
        readerActivity.saveAnnotation(chapterListBean, paragraphBean, note);
    }
}
