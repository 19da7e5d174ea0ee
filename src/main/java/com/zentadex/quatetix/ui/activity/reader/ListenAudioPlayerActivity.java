/*
 * Plays a book's chapter audio through the shared MediaPlayerManager and mirrors its state on
 * screen: chapter title, elapsed time, seek bar, cover rotation, speed and sleep timer.
 * loadIntentData reads the collected book, an optional chapter position or id and an optional
 * track list from the intent, then asks the presenter for book details. The track list comes
 * either from the intent, and is started in initView, or from the presenter through
 * onTracksLoaded. loadChapterRecord picks the start index, and playChapter hands the list to the
 * player unless it is already on that chapter. Player events come back through listener objects
 * registered in initView and released in onDestroy, and leaving saves the listening record and may
 * offer to add the book to the shelf.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookDetailBean;
import com.zentadex.quatetix.model.bean.BookRecordBean;
import com.zentadex.quatetix.model.bean.BookUserBean;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.rx.RxEvent;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.presenter.BookDetailPresenter;
import com.zentadex.quatetix.presenter.view.AudioPlayerView;
import com.zentadex.quatetix.ui.base.BaseMvpActivity;
import com.zentadex.quatetix.ui.dialog.AlertDialogFragment;
import com.zentadex.quatetix.ui.dialog.ListenAudioCategoryDialogFragment;
import com.zentadex.quatetix.ui.dialog.ListenAudioSpeedDialogFragment;
import com.zentadex.quatetix.ui.dialog.ListenAudioTimerDialogFragment;
import com.zentadex.quatetix.ui.dialog.ListenSubscribeDialogFragment;
import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;
import com.zentadex.quatetix.ui.dialog.ShareDialogFragment;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.ClickUtils;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.LogUtils;
import com.zentadex.quatetix.utils.NetworkUtils;
import com.zentadex.quatetix.utils.DateUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.widget.LoadingImageView;
import com.zentadex.quatetix.widget.ShadowImageView;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.mediaplayer.MediaPlayerManager;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackBaseInfo;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ListenAudioPlayerActivity extends BaseMvpActivity<AudioPlayerView, BookDetailPresenter>
        implements AudioPlayerView {
    /**
     * Id of the book being played, taken from the collected book; updatePlayback compares it with
     * the player's current sound to tell whether playback is already on this book.
     */
    String bookId;
    /**
     * Index into tracks of the chapter this screen wants; it is compared with the player's own
     * index and used to pick the track saved as the record on exit.
     */
    int currentIndex;
    /**
     * Chapter list handed to the player; null until either the intent's list or the presenter's
     * list is adopted.
     */
    List<Track> tracks;
    private CollectBookBean collectBook;
    private String bookTitle;
    private BookRecordBean bookRecord;
    private boolean isInShelf = false;
    BookDetailBean.BookDetailInfoBean bookDetailInfo;
    /**
     * Chapter position from the intent; only values above zero override the saved record.
     */
    private int chapterPosFromIntent;
    /**
     * Chapter id from the intent, 0 when absent; above zero, the track with that data id is chosen
     * instead of a position.
     */
    private Long chapterId;

    /**
     * List carried in the intent; when non-null it takes precedence, and onTracksLoaded then
     * ignores the presenter's list.
     */
    private List<Track> pendingTracks;

    boolean isPrepared = false;
    @BindView(R.id.tv_book_name)
    TextView mBookNameTv;
    @BindView(R.id.tv_chpater_name)
    TextView mChpaterNameTv;
    @BindView(R.id.tv_speed)
    TextView mSpeedTv;
    @BindView(R.id.tv_orign_book)
    TextView mOrignBookTv;
    @BindView(R.id.seek_bar)
    AppCompatSeekBar mSeekBar;
    @BindView(R.id.tv_progress)
    TextView mProgressTv;
    @BindView(R.id.tv_duration)
    TextView mDurationTv;
    @BindView(R.id.btn_play_previous)
    AppCompatImageView mPlayPreviousBtn;
    @BindView(R.id.btn_play_toggle)
    AppCompatImageView mPlayToggleBtn;
    @BindView(R.id.btn_play_next)
    AppCompatImageView mPlayNextBtn;
    @BindView(R.id.iv_bookcover)
    ShadowImageView mShadowIv;
    @BindView(R.id.btn_timer)
    TextView mTimerTv;
    @BindView(R.id.iv_play_loading)
    LoadingImageView mPlayLoadingIv;

    private ListenAudioTimerDialogFragment timerDialog;
    private ShareDialogFragment shareDialog;
    private ListenAudioCategoryDialogFragment categoryDialog;
    private ListenAudioSpeedDialogFragment speedDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_listen_audio_play;
    }

    @Override
    protected String getToolbarTitle() {
        return "听书播放";
    }

    /**
     * Created together with the activity so the same instance can be added in registerListeners
     * and removed again in onDestroy.
     */
    private IXmPlayerStatusListener playerStatusListener = new ListenAudioPlayerStatusListener(this);

    /**
     * Seconds chosen in the timer dialog, which sets it to 0, 900, 1800, 3600 or 5400.
     */
    private int timerSeconds = 0;

    private void bindOriginBookLink() {
        SpannableString spannableString = new SpannableString(getString(R.string.string_orign_book_label));

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.gray_thirdry));

        UnderlineSpan underlineSpan = new UnderlineSpan();

        // The colour, underline and click spans each cover the whole label, so the entire text
        // reads and acts as one link whose tap is handled by BookLinkSpan.
        spannableString.setSpan(colorSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new BookLinkSpan(this), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //注意：一定要添加该方法，不然无法开启可点击的功能
        mOrignBookTv.setMovementMethod(LinkMovementMethod.getInstance());

        mOrignBookTv.setText(spannableString);

    }

    /**
     * If the player is already on this book at currentIndex, only the screen is refreshed and
     * playback is not restarted; otherwise loading is shown and the whole list is handed to the
     * player starting at currentIndex. A null or empty list does nothing.
     */
    private void updatePlayback(List<Track> paramList) {
        if (paramList == null || paramList.size() == 0) {
            return;
        }
        Track track = (Track) MediaPlayerManager.getInstance(this).getCurrSound();
        if (track != null) {
            // Views may already be unbound when this runs late, so a null view ends the update.
            if (mChpaterNameTv == null) return;
            //更新播放标题
            mChpaterNameTv.setText(track.getTrackTitle());
            // Same book and same index means the screen was opened on the chapter that is already
            // playing, so its progress is read back from the player.
            if (track.getBookId().equals(bookId) && MediaPlayerManager.getInstance(this).getCurrentIndex() == this.currentIndex) {
                if (mDurationTv == null) {
                    return;
                }
                int position = MediaPlayerManager.getInstance(this).getPlayCurrPositon();

                int duration = MediaPlayerManager.getInstance(this).getDuration();

                if (position > 0) {
                    mProgressTv.setText(DateUtils.formatTime(MediaPlayerManager.getInstance(this).getPlayCurrPositon()));
                }

                if (duration > 0) {

                    mDurationTv.setText(DateUtils.formatTime(MediaPlayerManager.getInstance(this).getDuration()));

                    // Maps elapsed time onto the seek bar range: with max 100, position 30000 and
                    // duration 120000 the bar is set to 25. The duration check above keeps the
                    // division from being by zero.
                    float max = mSeekBar.getMax();

                    float result = max * ((float) position / duration);

                    mSeekBar.setProgress((int) result);
                }

                // Only the playing case is mirrored; a paused sound keeps whatever toggle icon is
                // already shown.
                if (MediaPlayerManager.getInstance(this).isPlaying()) {
                    mShadowIv.startRotate();

                    mPlayToggleBtn.setImageResource(R.mipmap.ic_read_audio_pause);
                }

                LogUtils.d("我还存在");
                return;
            }
        }
        //显示加载
        showLoading();

        // On a mobile network without saved permission the user is asked first;
        // PlayListConfirmListener handles the answer and nothing is played here until then.
        if (NetworkUtils.isMobileNetwork()) {
            boolean mobileAllowed = NetworkUtils.isMobileAllowed(this);
            if (!mobileAllowed) {
                showPlayMessage("当前为移动网络，是否允许用流量播放");
            } else {
                MediaPlayerManager.getInstance(this).playList(paramList, this.currentIndex);
            }
        } else {
            if (paramList != null) {
                MediaPlayerManager.getInstance(this).playList(paramList, this.currentIndex);
            }
        }
    }

    /**
     * Connects this screen to the player singleton; onDestroy clears each of these so the player
     * stops calling into a destroyed activity.
     */
    private void registerListeners() {
        MediaPlayerManager.getInstance(this).addPlayerStatusListener(playerStatusListener);

        // The timer callback may arrive off the main thread, so the text is posted to the UI
        // thread, and it is dropped once the screen is finishing.
        MediaPlayerManager.getInstance(this).setTimeStatusListener(playedSecond -> {
            if (isFinishing()) {
                return;
            }
            runOnUiThread(() -> showTimerText(playedSecond));
        });

        MediaPlayerManager.getInstance(this).setCommonBusinessHandle(new PlayerBusinessHandle(this));

        // Applies the saved speed index so the label and tempo match the last choice.
        setSpeed(ConfigManager.getInstance().getSpeedIndex());
    }

    /**
     * True only when the player is on the last track of tracks and its status is 4; in that case
     * the seek bar is also disabled. A null list gives false.
     */
    final boolean isPlaybackFinished() {
        if (tracks == null) {
            return false;
        }

        boolean isLastSound = MediaPlayerManager.getInstance(this).getCurrentIndex() == tracks.size() - 1;

        boolean isFinished = MediaPlayerManager.getInstance(this).getPlayerStatus() == 4;

        if (isLastSound && isFinished) {
            mSeekBar.setEnabled(false);
            mSeekBar.setClickable(false);
            return true;
        }
        return false;
    }

    /**
     * Picks the starting chapter: the saved record's position, replaced by the intent position
     * when that is above zero, e.g. record 3 with intent 0 gives 3, while intent 5 gives 5. A
     * chapter id above zero overrides both.
     */
    private void loadChapterRecord() {
        bookRecord = BookRepository.getInstance().getBookRecord(bookId);
        // A book with no record gets a fresh BookRecordBean, so the position read below comes from
        // that empty bean.
        if (bookRecord == null) {
            bookRecord = new BookRecordBean();
        }
        if (bookRecord.getBookName() != null) {
            mBookNameTv.setText(this.bookRecord.getBookName());
        }
        this.currentIndex = this.bookRecord.getChapterPos();

        if (chapterPosFromIntent > 0) {
            currentIndex = chapterPosFromIntent;
        }

        //加载单一音频
        if (chapterId > 0L) {
            // The track whose data id equals chapterId is searched on an io thread and played on
            // the main thread; if no track matches, or the list is null or empty, nothing is
            // played.
            if (tracks != null && tracks.size() != 0) {
                addDisposable(Observable.fromIterable(tracks)
                        .filter(track -> track.getDataId() == chapterId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(track -> {
                            currentIndex = tracks.indexOf(track);
                            playChapter(currentIndex);
                        }));
            }
        } else {
            playChapter(currentIndex);
        }
    }

    /**
     * The dialog is cached after its first build, so the link keeps the chapter id that was
     * current at that moment. It cannot be built before the book details and a sound arrive.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            if (bookDetailInfo == null || MediaPlayerManager.getInstance(this).getCurrSound() == null) return;

            String source = "https://m.novel.example/book/" + bookId + "/" + MediaPlayerManager.getInstance(this).getCurrSound().getDataId();

            shareDialog = new ShareDialogFragment(source, bookDetailInfo.getCover_img_url(),
                    bookDetailInfo.getV_book(), bookDetailInfo.getIntro());
        }
        // The fast-click check comes after building, so a dropped tap still creates and caches the
        // dialog.
        if (ClickUtils.isFastClick()) return;

        shareDialog.showDialog(getSupportFragmentManager(), "share");
    }

    /**
     * Runs for both the back icon and the back key. Signed-out users just leave; for signed-in
     * users the current track's data id goes to the presenter as the listening record, then a
     * shelved book gets its last-read time updated and the screen closes, while an unshelved book
     * gets a prompt handled by ListenDialogListener.
     */
    private void handleExit() {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.back();
            return;
        }
        //保存阅读进度
        if (tracks instanceof List && currentIndex < tracks.size()) {
            getPresenter().saveReadRecord(bookId, tracks.get(currentIndex).getDataId());
        }
        //修改收藏记录最后阅读时间
        if (isInShelf) {
            if (collectBook != null) {
                // Clears the update flag and stamps the current time as yyyy/MM/dd HH:mm:ss before
                // saving the entry locally.
                collectBook.setIsUpdate(false);
                collectBook.setLastRead(DateUtils.formatDate(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
                BookRepository.getInstance().saveCollectBook(collectBook);
            }
            Navigator.back();
            return;
        }
        AlertDialogFragment alertFragment = AlertDialogFragment.newInstance();
        alertFragment.setMessage("追书方便下次阅读，确定追书吗？");
        alertFragment.setListener(new ListenDialogListener(this));
        alertFragment.show(getSupportFragmentManager(), "alert");
    }

    /**
     * The dialog is built once with the list and index current at that time; later opens only move
     * its highlighted position.
     */
    private void showCategoryDialog() {
        if (tracks == null) return;

        if (categoryDialog == null) {
            // The cast needs tracks to be an ArrayList at runtime.
            categoryDialog = ListenAudioCategoryDialogFragment.newInstance((ArrayList<Track>) tracks, currentIndex);
            categoryDialog.setOnChapterSelectedListener(selectedIndex -> {
                // Picking the chapter already current leaves the dialog open and changes nothing.
                if (currentIndex != selectedIndex) {
                    playChapter(selectedIndex);
                    categoryDialog.dismiss();
                }
            });
        }

        categoryDialog.setPosition(currentIndex);

        categoryDialog.showDialog(getSupportFragmentManager(), "timer");
    }

    /**
     * A chosen index is saved to ConfigManager before it is applied, so registerListeners restores
     * it the next time the screen opens.
     */
    private void showSpeedDialog() {
        if (speedDialog == null) {
            speedDialog = new ListenAudioSpeedDialogFragment();
            speedDialog.setOnSpeedSelectedListener(position -> {
                ConfigManager.getInstance().setSpeedIndex(position);
                setSpeed(position);
            });
        }
        speedDialog.showDialog(getSupportFragmentManager(), "speed");
    }

    private void showTimerDialog() {
        if (timerDialog == null) {
            timerDialog = new ListenAudioTimerDialogFragment();
            timerDialog.setListener((item) -> {
                // Every pick first stops a running timer, so a new choice replaces the old one
                // instead of running alongside it.
                MediaPlayerManager.getInstance(this).stopTimer();
                switch (item) {
                    // Item 0 turns the timer off: the label goes back to its default text and no
                    // timer is started.
                    case 0:
                        timerSeconds = 0;
                        showTimerText(timerSeconds);
                        return;
                    case 1:
                        // Items 1 to 4 are minutes turned into seconds, e.g. item 2 gives 30 * 60
                        // = 1800.
                        timerSeconds = 15 * 60;
                        break;
                    case 2:
                        timerSeconds = 30 * 60;
                        break;
                    case 3:
                        timerSeconds = 60 * 60;
                        break;
                    case 4:
                        timerSeconds = 90 * 60;
                        break;
                    default:
                        timerSeconds = 0;
                        break;
                }
                MediaPlayerManager.getInstance(this).startTimer(timerSeconds);
            });
        }
        timerDialog.showDialog(getSupportFragmentManager(), "timer");
    }

    /**
     * While loading, the seek bar and play toggle are disabled so no seek or toggle reaches the
     * player; hideLoading reverses exactly these changes.
     */
    final void showLoading() {
        mPlayLoadingIv.setVisibility(View.VISIBLE);
        mPlayLoadingIv.startLoading();
        mSeekBar.setEnabled(false);
        mSeekBar.setClickable(false);
        mPlayToggleBtn.setEnabled(false);
        mPlayToggleBtn.setClickable(false);
    }

    final void hideLoading() {
        mPlayLoadingIv.setVisibility(View.INVISIBLE);
        mPlayLoadingIv.stopLoading();
        mSeekBar.setEnabled(true);
        mSeekBar.setClickable(true);
        mPlayToggleBtn.setEnabled(true);
        mPlayToggleBtn.setClickable(true);
    }

    /**
     * Puts the controls into their start state for a new sound: loading shown, play icon, zero
     * progress and times, and previous or next enabled only when the player has such a sound. A
     * null toggle view means the views are unbound, and nothing is touched.
     */
    final void resetPlayerUi() {
        if (this.mPlayToggleBtn == null) {
            return;
        }
        showLoading();
        mPlayToggleBtn.setImageResource(R.mipmap.ic_read_audio_play);

        mSeekBar.setProgress(0);
        mSeekBar.setSecondaryProgress(0);
        mProgressTv.setText("00:00");
        mDurationTv.setText("00:00");

        boolean hasPlayPrevious = MediaPlayerManager.getInstance(this).hasPreSound();
        if (hasPlayPrevious) {
            mPlayPreviousBtn.setEnabled(true);
            mPlayPreviousBtn.setClickable(true);
        } else {
            mPlayPreviousBtn.setEnabled(false);
            mPlayPreviousBtn.setClickable(false);
        }

        boolean hasPlayNext = MediaPlayerManager.getInstance(this).hasNextSound();
        if (hasPlayNext) {
            mPlayNextBtn.setEnabled(true);
            mPlayNextBtn.setClickable(true);
        } else {
            mPlayNextBtn.setEnabled(false);
            mPlayNextBtn.setClickable(false);
        }
    }

    /**
     * Stores the index before updatePlayback reads it, and resets the cover's rotation for the new
     * chapter.
     */
    private void playChapter(int currentIndex) {
        this.currentIndex = currentIndex;
        mShadowIv.resetRotate();
        updatePlayback(tracks);
    }

    /**
     * Maps the saved index to a tempo: 0 to 0.75, 1 to 1.0, 2 to 1.25, 3 to 1.5, 4 to 2.0,
     * anything else to 1.0. Index 3 shows the label "1.5x".
     */
    private void setSpeed(int speedIndex) {
        float speed;
        switch (speedIndex) {
            case 0:
                speed = 0.75f;
                break;
            case 1:
                speed = 1.0f;
                break;
            case 2:
                speed = 1.25f;
                break;
            case 3:
                speed = 1.5f;
                break;
            case 4:
                speed = 2.0F;
                break;
            default:
                speed = 1.0f;
                break;
        }
        mSpeedTv.setText(String.valueOf(speed) + "x");
        MediaPlayerManager.getInstance(this).setTempo(speed);
    }

    /**
     * Zero shows the default timer label; any other value is shown as formatted seconds.
     */
    private void showTimerText(int time) {
        if (mTimerTv == null) return;

        if (time == 0) {
            mTimerTv.setText(getString(R.string.string_listen_timer));
        } else {
            mTimerTv.setText(DateUtils.formatSeconds(time));
        }
    }

    /**
     * Relies on loadIntentData having set collectBook, whose image serves as the cover until book
     * details arrive. Tracks from the intent are started here because by now the views are bound
     * and the player listeners are registered.
     */
    @Override
    public void initView() {
        registerListeners();
        bindOriginBookLink();

        //设置封面
        ImageLoader.load(mShadowIv, collectBook.getImg_url());

        mSeekBar.setOnSeekBarChangeListener(new ListenAudioSeekBarListener(this));

        if (pendingTracks != null) {
            tracks = pendingTracks;
            loadChapterRecord();
        }
    }

    @Override
    public void loadIntentData() {
        super.loadIntentData();

        Intent mIntent = getIntent();
        // The collected book extra must be present, since it is dereferenced right away for the id
        // and title.
        collectBook = mIntent.getParcelableExtra("extra_coll_book");
        bookId = collectBook.getBook();
        String sign = mIntent.getStringExtra("extra_params");
        bookTitle = collectBook.getV_book();
        chapterPosFromIntent = mIntent.getIntExtra("chapter_pos", 0);
        // A missing extra yields 0, which loadChapterRecord treats as no chapter id.
        chapterId = mIntent.getLongExtra("chapter", 0L);

        pendingTracks = mIntent.getParcelableArrayListExtra("tracks");

        // The presenter answers later through showBookDetail, showBookUser and onTracksLoaded.
        getPresenter().loadBookDetail(bookId, sign);
    }

    @Override
    public void initTitleBar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view -> handleExit())
                .setRightIcon(R.mipmap.ic_share_black)
                .setRightIconClick(view -> showShareDialog())
                .setTitle(bookTitle).build();
    }

    /**
     * Called once a subscription succeeds: confirms with a toast, then plays the current track
     * again with the loading state shown.
     */
    @Override
    public void showAudioLoading() {
        ToastUtils.showShort("订阅成功");
        showLoading();
        MediaPlayerManager.getInstance(this).playCurrent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaching matters here because the player is a singleton that outlives this activity.
        MediaPlayerManager.getInstance(this).removePlayerStatusListener(playerStatusListener);

        MediaPlayerManager.getInstance(this).setTimeStatusListener(null);

        MediaPlayerManager.getInstance(this).setCommonBusinessHandle(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press goes through handleExit so the record is saved; returning true keeps the
        // default finish from running.
        if ((KeyEvent.KEYCODE_BACK) == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the intent data is reloaded, from the new intent. initView is not run again here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        //重新加载数据
        loadIntentData();
    }

    @OnClick({R.id.btn_play_toggle, R.id.btn_play_next, R.id.btn_play_previous, R.id.btn_category, R.id.tv_speed, R.id.btn_timer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_category:
                showCategoryDialog();
                break;
            case R.id.btn_play_next:
                // Fast repeated taps are ignored; otherwise the cover stops rotating even when
                // there is no next sound to play.
                if (ClickUtils.isFastClick()) return;

                mShadowIv.stopRotate();
                if (MediaPlayerManager.getInstance(this).hasNextSound()) {
                    MediaPlayerManager.getInstance(this).playNext();
                }
                break;
            case R.id.btn_play_previous:
                if (ClickUtils.isFastClick()) return;

                mShadowIv.stopRotate();
                if (MediaPlayerManager.getInstance(this).hasPreSound()) {
                    MediaPlayerManager.getInstance(this).playPre();
                }
                break;
            case R.id.btn_play_toggle:
                // Playing pauses; with no current URL the current track is started; otherwise
                // playback resumes, unless the last track has finished, which only shows a toast.
                if (MediaPlayerManager.getInstance(this).isPlaying()) {
                    MediaPlayerManager.getInstance(this).pause();
                } else {
                    String currPlayUrl = MediaPlayerManager.getInstance(this).getCurPlayUrl();
                    boolean isEmpty = StringUtils.isEmpty(currPlayUrl);
                    if (isEmpty) {
                        MediaPlayerManager.getInstance(this).playCurrent();
                    } else {
                        if (isPlaybackFinished()) {
                            ToastUtils.showShort("本书已听完");
                            return;
                        }
                        MediaPlayerManager.getInstance(this).play();
                    }
                }
                break;
            case R.id.tv_speed:
                showSpeedDialog();
                break;
            case R.id.btn_timer:
                showTimerDialog();
                break;
        }
    }

    @Override
    public void hideAudioLoading() {
        // Only stops the animation; unlike hideLoading it leaves the view visible and the controls
        // as they are.
        mPlayLoadingIv.stopLoading();
    }

    @Override
    public void showAudioEmpty() {
        // Notifies RxBus subscribers with an event of type 4 and an empty string, then closes the
        // screen.
        RxBus.getInstance().post(new RxEvent(4, ""));
        Navigator.back();
    }

    @NonNull
    @Override
    public BookDetailPresenter createPresenter() {
        return new BookDetailPresenter(this);
    }

    private void showPlayMessage(String msg) {
        MessageDialogFragment messageDialog = MessageDialogFragment.newInstance("播放", msg, false, true);
        messageDialog.showDialog(getSupportFragmentManager(), "message");
        // The listener is attached right after showing and also receives the dialog itself.
        messageDialog.setListener(new PlayListConfirmListener(this, messageDialog));
    }

    @Override
    public void onTracksLoaded(List<Track> list) {
        // Ignored when the intent supplied tracks, so the presenter's list never replaces a list
        // already started in initView.
        if (pendingTracks != null) {
            return;
        }
        tracks = list;
        loadChapterRecord();
    }

    @Override
    public void showBookDetail(BookDetailBean bean) {
        // A result arriving after the views are unbound is dropped.
        if (this.mBookNameTv == null) return;

        this.bookDetailInfo = bean.getBookinfo();

        // The book name view is reused for the narrator line, replacing the name set from the
        // saved record.
        mBookNameTv.setText("主播：" + bean.getBookinfo().getV_author());
        ImageLoader.load(this.mShadowIv, this.bookDetailInfo.getCover_img_url());
    }

    @Override
    public void showBookUser(BookUserBean bean) {
        // Only a value of 1 sets the flag and nothing here clears it, so once set, handleExit
        // skips the shelf prompt.
        if (bean.getZhuishu() == 1) {
            this.isInShelf = true;
        }
    }

    private void showSubscribeDialog(TrackBaseInfo trackBaseInfo) {
        // Loading is hidden first so the controls are usable again while the dialog offers its
        // purchase options; ListenSubscribeListener handles the choice.
        hideLoading();

        ListenSubscribeDialogFragment subscribeDialog = ListenSubscribeDialogFragment.newInstance(trackBaseInfo);
        subscribeDialog.setListener(new ListenSubscribeListener(this));
        subscribeDialog.showDialog(getSupportFragmentManager(), "subscribe");
    }

    /**
     * The player hands over the paywall facts of a track it may not play (PlayerBusinessHandle),
     * possibly from its own thread: the subscribe dialog then offers VIP, the chapter or the whole
     * book. Nothing is shown once the screen is finishing.
     */
    static void updateTrackInfo(ListenAudioPlayerActivity activity, TrackBaseInfo info) {
        // A null info shows nothing and posts nothing.
        if (info == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) {
                return;
            }
            activity.showSubscribeDialog(info);
        });
    }
}
