/*
 * A clickable text span on the audio player screen that opens the reader for the book that the
 * current audio is based on. On click it looks up that book's shelf entry and builds a reader
 * intent. The intent is flagged with whether the book was already collected and carries the book
 * id and a from parameter. The span's text is drawn underlined.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.local.BookRepository;

class BookLinkSpan extends ClickableSpan {
    final ListenAudioPlayerActivity activity;
    BookLinkSpan(ListenAudioPlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Without loaded detail info there is no source book id, so the click does nothing.
        if(activity.bookDetailInfo == null){
            return;
        }
        CollectBookBean collBook = BookRepository.getInstance().getCollectBook(activity.bookDetailInfo.getOri_book() + "");
        Intent intent = new Intent(activity, ReaderActivity.class);
        if(collBook != null){
            intent.putExtra("extra_is_collected", true);
        }else{
            // The reader still needs a bean for a book that is not on the shelf, so a fresh one
            // carrying only the book id is passed.
            collBook = new CollectBookBean();
            collBook.setBook(activity.bookDetailInfo.getOri_book() + "");
            intent.putExtra("extra_is_collected", false);
        }
        intent.putExtra("extra_coll_book", collBook);
        intent.putExtra("book", activity.bookDetailInfo.getOri_book());
        intent.putExtra("extra_params", "from=ting");
        Navigator.start(activity, intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(true);
    }
}
