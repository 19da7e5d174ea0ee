/*
 * Shows one book's detail page. It reads the book id and extra params from the launching Intent,
 * asks BookDetailNewPresenter for the detail and user tags, and fills the page as the presenter
 * calls back through the BookView methods: cover, counts, rank badge, fan circle, related
 * editions, rating, comments and similar books. Taps on the user panel need a logged-in user, then
 * open dialogs, other screens or presenter actions. A guard carousel ticks on an 800 ms Rx
 * interval while the page is resumed, and a floating card follows the audio track that is
 * currently playing. Extracted listener classes reach private state through the public getters and
 * the companion accessors.
 */
package com.zentadex.quatetix.ui.activity.look

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.zentadex.quatetix.R
import com.zentadex.quatetix.model.bean.BookDetailBean
import com.zentadex.quatetix.model.bean.BookGuardInfoBean
import com.zentadex.quatetix.model.bean.BookSignBean
import com.zentadex.quatetix.model.bean.BookUserBean
import com.zentadex.quatetix.model.bean.CollectBookBean
import com.zentadex.quatetix.navigation.ActivityResultInfo
import com.zentadex.quatetix.navigation.ActivityResultRequest
import com.zentadex.quatetix.navigation.ActivityRouter
import com.zentadex.quatetix.navigation.Navigator
import com.zentadex.quatetix.repository.local.BookRepository
import com.zentadex.quatetix.repository.manager.ConfigureManager
import com.zentadex.quatetix.repository.manager.LoginManager
import com.zentadex.quatetix.presenter.BookDetailNewPresenter
import com.zentadex.quatetix.presenter.view.BookView
import com.zentadex.quatetix.rx.RxBus
import com.zentadex.quatetix.rx.RxEvent
import com.zentadex.quatetix.ui.activity.EasyWebActivity
import com.zentadex.quatetix.ui.activity.login.LoginActivity
import com.zentadex.quatetix.ui.activity.reader.ListenAudioPlayerActivity
import com.zentadex.quatetix.ui.activity.reader.ReadComicActivity
import com.zentadex.quatetix.ui.activity.reader.ReadStoryActivity
import com.zentadex.quatetix.ui.activity.reader.ReaderActivity
import com.zentadex.quatetix.ui.adapter.VerticalBookAdapter
import com.zentadex.quatetix.ui.adapter.section.BookCommentItemSection
import com.zentadex.quatetix.ui.base.BaseMvpLceActivity
import com.zentadex.quatetix.ui.dialog.BookSignDialogFragment
import com.zentadex.quatetix.ui.dialog.BookSupportingDialogFragment
import com.zentadex.quatetix.ui.dialog.GuardProductDialogFragment
import com.zentadex.quatetix.ui.dialog.ShareDialogFragment
import com.zentadex.quatetix.utils.ClickUtils
import com.zentadex.quatetix.utils.DateUtils
import com.zentadex.quatetix.utils.DensityUtils
import com.zentadex.quatetix.utils.ImageLoader
import com.zentadex.quatetix.utils.LogUtils
import com.zentadex.quatetix.utils.StringUtils
import com.zentadex.quatetix.utils.WindowUtils
import com.zentadex.quatetix.widget.AutoHeightGridView
import com.zentadex.quatetix.widget.ScrollListenScorllView
import com.zentadex.quatetix.widget.love.LoveIconView
import com.facebook.drawee.view.SimpleDraweeView
import com.quatetix.admanager.AdFactoryProvider
import com.quatetix.admanager.IFeedAd
import com.quatetix.mediaplayer.MediaPlayerManager
import com.quatetix.payframework.PayManager
import com.umeng.socialize.UMShareAPI
import com.ximalaya.ting.android.opensdk.model.track.Track

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmField

class BookDetailNewActivity : BaseMvpLceActivity<BookDetailBean, BookView, BookDetailNewPresenter>(), BookView {

    @BindView(R.id.scrollView)
    lateinit var mScrollView: ScrollListenScorllView
    @BindView(R.id.fl_navigation)
    lateinit var mNavigationView: View
    @BindView(R.id.iv_back)
    lateinit var mBackIv: ImageView
    @BindView(R.id.iv_menu_share)
    lateinit var mShareIv: ImageView
    @BindView(R.id.tv_title)
    lateinit var mTitleTv: TextView
    @BindView(R.id.iv_bookcover_bg)
    lateinit var mBookcoverBgIv: SimpleDraweeView
    @BindView(R.id.iv_bookcover)
    lateinit var mBookcoverIv: SimpleDraweeView
    @BindView(R.id.tv_book_name)
    lateinit var mBookNameTv: TextView
    @BindView(R.id.tv_writer)
    lateinit var mWriterTv: TextView
    @BindView(R.id.iv_zhenwen)
    lateinit var mZhenwenIv: ImageView
    @BindView(R.id.iv_bookcover_vip_tag)
    lateinit var mVipTagIv: ImageView
    @BindView(R.id.tv_classify)
    lateinit var mClassifyTv: TextView
    @BindView(R.id.tv_update_status)
    lateinit var mUpdateStatusTv: TextView
    @BindView(R.id.tv_booknum)
    lateinit var mBooknumTv: TextView
    @BindView(R.id.iv_download)
    lateinit var mDownloadIv: ImageView
    @BindView(R.id.iv_sign)
    lateinit var mSignIv: ImageView

    @BindView(R.id.guard_anim_view)
    lateinit var mGuardAnimView: LoveIconView
    @BindView(R.id.tv_reward_num)
    lateinit var mRewardNumTv: TextView
    @BindView(R.id.tv_recomend_num)
    lateinit var mRecomendNumTv: TextView
    @BindView(R.id.tv_follow_num)
    lateinit var mFollowNumTv: TextView
    @BindView(R.id.tv_emg_num)
    lateinit var mEmgNumTv: TextView

    @BindView(R.id.rl_emg_rank)
    lateinit var mEmgRankView: View
    @BindView(R.id.tv_emg_rank)
    lateinit var mEmgRankTv: TextView
    @BindView(R.id.tv_emg_month)
    lateinit var mEmgMonthTv: TextView
    @BindView(R.id.iv_guard_dress)
    lateinit var mGuardDressIv: SimpleDraweeView
    @BindView(R.id.tv_guard_num)
    lateinit var mGuardNumTv: TextView
    @BindView(R.id.tv_join)
    lateinit var mJoinTv: TextView

    @BindView(R.id.tv_read)
    lateinit var mReadTv: TextView
    @BindView(R.id.tv_follow)
    lateinit var mFollowTv: TextView
    @BindView(R.id.tv_intro)
    lateinit var mIntroTv: TextView
    @BindView(R.id.tv_intro_long)
    @JvmField
    var mIntroLongTv: TextView? = null
    @BindView(R.id.tv_category)
    lateinit var mCategoryTv: TextView
    @BindView(R.id.tv_time)
    lateinit var mTimeTv: TextView

    @BindView(R.id.tv_rate_score)
    lateinit var mRateTv: TextView
    @BindView(R.id.rating_bar)
    lateinit var mRatingBar: RatingBar
    @BindView(R.id.iv_avatar_first)
    lateinit var mFirstAvatarIv: SimpleDraweeView
    @BindView(R.id.iv_avatar_second)
    lateinit var mSecondAvatarIv: SimpleDraweeView
    @BindView(R.id.iv_avatar_third)
    lateinit var mThirdAvatarIv: SimpleDraweeView

    @BindView(R.id.tv_more_comment)
    lateinit var mMoreCommentTv: TextView
    @BindView(R.id.recycler_comment)
    lateinit var mCommentRecycler: RecyclerView

    @BindView(R.id.tv_expand)
    lateinit var mExpandTv: TextView

    @BindView(R.id.feed_ad_container)
    lateinit var mFeedAdContainer: ViewGroup

    @BindView(R.id.iv_animation)
    lateinit var mAnimationIv: ImageView
    /**
     * Taken from the drawable of mListenningAnimationIv while audio plays, and replaceable through
     * setListenAnimation. It is stopped in onStop and whenever updateListeningState finds nothing
     * playing.
     */
    private var listeningAnimation: AnimationDrawable? = null

    @BindView(R.id.ll_peripheral)
    lateinit var mPeripheralView: View
    @BindView(R.id.iv_peripheral1)
    lateinit var mPeripheralIv1: ImageView
    @BindView(R.id.iv_peripheral2)
    lateinit var mPeripheralIv2: ImageView

    @BindView(R.id.gv_samework)
    lateinit var mSameworkGv: AutoHeightGridView


    @BindView(R.id.rl_fan_coil_info)
    lateinit var mFanCoilInfoView: View
    @BindView(R.id.iv_fan_coil_avatar)
    lateinit var mFanCoilAvatarIv: SimpleDraweeView
    @BindView(R.id.tv_fan_coil_name)
    lateinit var mFanCoilNameTv: TextView
    @BindView(R.id.tv_fan_coil_count)
    lateinit var mFanCoilCountTv: TextView

    @BindView(R.id.rl_fan_coil_empty)
    lateinit var mFanCoilEmptyView: View
    @BindView(R.id.iv_fan_coil_empty)
    lateinit var mFanCoilEmptyIv: ImageView
    @BindView(R.id.iv_fan_coil_empty_author)
    lateinit var mFanCoilEmptyAuthorIv: ImageView
    @BindView(R.id.tv_create_fan_coil)
    lateinit var mCreateFanCoilTv: TextView

    @BindView(R.id.cl_listening)
    lateinit var mListeningView: View
    @BindView(R.id.iv_listening_animation)
    lateinit var mListenningAnimationIv: ImageView
    @BindView(R.id.iv_listening)
    lateinit var mListeningIv: SimpleDraweeView

    /**
     * Built once on the first guard tap and reused after that, so its pay-success listener is
     * attached only once.
     */
    private var guardDialog: GuardProductDialogFragment? = null
    /**
     * Built lazily by showShareDialog once bookDetail exists, then reused for every later share
     * tap.
     */
    private var shareDialog: ShareDialogFragment? = null
    /**
     * Replaced with a fresh dialog on every recommend, reward or emg tap. Each tap attaches its
     * own listener.
     */
    private var supportingDialog: BookSupportingDialogFragment? = null

    // 用户属性
    private var bookUser: BookUserBean? = null

    /**
     * Stays null until bindBookGuards sees at least one guard. While it is null,
     * startGuardAnimation does nothing.
     */
    private var guards: List<BookGuardInfoBean.BookGuardsBean>? = null

    /**
     * Read from the "isOpened" extra. When it is true and the book is type 3, tapping read goes
     * through ActivityRouter instead of building an Intent.
     */
    private var isOpened = false

    private var bookId: String? = null
    private var bookDetail: BookDetailBean? = null
    private var sameworkAdapter: VerticalBookAdapter? = null
    private var commentAdapter: SectionedRecyclerViewAdapter? = null
    /**
     * Starts at 0. In this code it is read and written only through the companion's getGuardIndex
     * and setScrollOffset.
     */
    private var scrollOffset = 0
    /**
     * Always between 0 and 255. Only updateNavigationAlpha writes it.
     */
    private var navAlpha: Int = 0
    /**
     * Null until loadFeedAd creates an ad. onResume resumes it and onDestroy destroys it.
     */
    private var feedAd: IFeedAd? = null
    /**
     * Read from the "extra_params" extra and handed unchanged to presenter.loadBookDetail.
     */
    private var extraParams: String? = null

    private var guardAnimation: AnimationDrawable? = null
    /**
     * Keeps startGuardAnimation from stacking a second interval on top of a running one.
     * stopGuardAnimation resets it.
     */
    private var guardAnimating = false
    /**
     * Handle to the running carousel interval, so stopGuardAnimation can remove that one
     * subscription without touching the others.
     */
    private var guardDisposable: Disposable? = null

    override fun getActivityTitle(): String {
        return getString(R.string.book_detail)
    }

    /**
     * Called from onResume. When MediaPlayerManager reports playback, the current sound is cast to
     * Track, so it must be a Track here. The card then shows that track's cover and its animation
     * starts. Otherwise the card becomes INVISIBLE, which keeps its layout space, and any
     * animation already taken is stopped.
     */
    private fun updateListeningState() {
        if (MediaPlayerManager.getInstance(this).isPlaying) {
            val track = MediaPlayerManager.getInstance(this).getCurrSound() as Track

            mListeningView.visibility = View.VISIBLE
            ImageLoader.loadAvatar(mListeningIv, track.bookCover)

            // Relies on the layout giving this ImageView an AnimationDrawable; the cast fails
            // otherwise.
            listeningAnimation = mListenningAnimationIv.drawable as AnimationDrawable
            listeningAnimation!!.start()
        } else {
            mListeningView.visibility = View.INVISIBLE
            if (listeningAnimation != null) {
                listeningAnimation!!.stop()
            }
        }
    }

    override fun showBookGuard(bookGuardInfoBean: BookGuardInfoBean) {
        bindBookGuards(bookGuardInfoBean)
    }

    /**
     * Switches the sign icon to the task-center image and marks the cached bookUser as signed.
     * After that, the next iv_sign tap opens BookTaskCenterActivity instead of signing again. It
     * then shows the sign dialog and posts an RxEvent with code 4.
     */
    override fun showSignResult(bookSignBean: BookSignBean) {
        mSignIv.setImageResource(R.mipmap.ic_book_task_center)
        if (bookUser != null) {
            bookUser!!.isSign_status = true
        }
        BookSignDialogFragment(bookSignBean).showDialog(supportFragmentManager, "book_sign")
        val rxEvent = RxEvent(4, "")
        RxBus.getInstance().post(rxEvent)
    }

    /**
     * Wires the scroll listener for the title bar and gives the comment list a vertical
     * LinearLayoutManager. It also subscribes to RxBus events with code 5 on the main thread. The
     * subscription goes through addDisposable, so it is disposed together with the rest of the
     * base class's subscriptions.
     */
    override fun initViews() {
        mScrollView.setListener(TitleScrollListener(this))

        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        mCommentRecycler.layoutManager = manager

        addDisposable(RxBus.getInstance().toObservable(5).observeOn(AndroidSchedulers.mainThread()).subscribe(UserRateEventConsumer<RxEvent>(this)))
    }

    /**
     * Returns without building anything while bookDetail is still null, so a later tap can retry.
     * The URL is the "book" entry of the config's share_link map followed by bookId; for example,
     * an entry "S/" with bookId "12" gives "S/12". Without such a map, a fixed base is used with
     * the same bookId suffix.
     */
    private fun showShareDialog() {
        if (shareDialog == null) {
            if (bookDetail == null) {
                return
            }
            val configInfo = ConfigureManager.getInstance().getConfigInfo()
            val url: String
            if (configInfo != null && configInfo.share_link is Map<*, *>) {
                url = ((configInfo.share_link as Map<*, *>)["book"] as String?) + bookId!!
            } else {
                url = "https://m.bookapp.example/m/share/" + bookId
            }

            val bookBean = bookDetail!!.bookinfo
            shareDialog = ShareDialogFragment(url, bookBean.cover_img_url, bookBean.v_book, bookBean.intro)
        }

        // When ClickUtils.isFastClick() returns true the dialog is not shown. The dialog has
        // already been built above either way.
        if (ClickUtils.isFastClick()) {
            return
        }

        shareDialog!!.showDialog(supportFragmentManager, "share")
    }

    /**
     * Loading starts right here, as soon as the extras are read. loadData unwraps bookId with !!,
     * so the launching Intent must carry a "book" string.
     */
    override fun readIntentExtras() {
        super.readIntentExtras()
        bookId = intent.getStringExtra("book")
        extraParams = intent.getStringExtra("extra_params")
        isOpened = intent.getBooleanExtra("isOpened", false)
        loadData(false)
    }

    /**
     * Makes the status bar transparent and pads mNavigationView so the custom title bar sits clear
     * of it.
     */
    override fun setupNavigation() {
        WindowUtils.setTransparentStatusBar(this)
        WindowUtils.setStatusBarPadding(this, mNavigationView)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_book_detail_new
    }

    override fun createPresenter(): BookDetailNewPresenter {
        return BookDetailNewPresenter(this)
    }

    /**
     * Forwards every result to UMShareAPI except an OK result for this screen's request code (the
     * companion's 10). For example, (10, RESULT_OK) from the comment screen is not forwarded,
     * while (10, RESULT_CANCELED) and any other request code are.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != getRequestCode() || resultCode != Activity.RESULT_OK) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Opens the audio player for the current Track. It passes the locally collected book when
     * BookRepository has one; otherwise it builds a minimal CollectBookBean carrying only the
     * track's book id and name. The chapter extra is the track's dataId.
     */
    @OnClick(R.id.cl_listening)
    fun onClickListeningView() {
        val track = MediaPlayerManager.getInstance(this).getCurrSound() as Track

        val intent = Intent(this, ListenAudioPlayerActivity::class.java)
        var collectionBook: CollectBookBean? = BookRepository.getInstance().getCollectBook(track.bookId)
        if (collectionBook == null) {
            collectionBook = CollectBookBean()
            collectionBook.book = track.bookId
            collectionBook.v_book = track.bookName
        }
        intent.putExtra("book", track.bookId)
        intent.putExtra("chapter", track.dataId)
        intent.putExtra("extra_coll_book", collectionBook)
        Navigator.open(this, intent)
    }

    /**
     * Releases the PayManager singleton and destroys the feed ad, if one was created, after the
     * base teardown.
     */
    protected override fun onDestroy() {
        super.onDestroy()
        PayManager.getInstance().release()
        if (feedAd != null) {
            feedAd!!.destroy()
        }
    }

    /**
     * Runs in this order: refresh the listening card, restart the guard carousel (a no-op while
     * guards is null or it is already running), then resume the ad.
     */
    protected override fun onResume() {
        super.onResume()
        updateListeningState()
        startGuardAnimation()
        if (feedAd != null) {
            feedAd!!.resume()
        }
    }

    /**
     * Pairs with onResume. The guard interval and the listening animation stop here and are
     * started again on the next resume.
     */
    protected override fun onStop() {
        super.onStop()

        stopGuardAnimation()
        if (listeningAnimation != null) {
            listeningAnimation!!.stop()
        }
    }

    /**
     * Every id in this list needs a logged-in user. Without one, LoginActivity opens and the tap
     * is dropped, so the user must tap again after logging in.
     */
    @OnClick(R.id.btn_open_guard, R.id.ll_follow, R.id.iv_sign, R.id.cl_recommend, R.id.cl_reward, R.id.cl_emg_info, R.id.iv_download, R.id.tv_rate, R.id.tv_wirte_comment, R.id.tv_more_comment, R.id.rl_fan_coil_info, R.id.tv_create_fan_coil)
    fun onUserViewClicked(view: View?) {
        val loginManager = LoginManager.sharedInstance()
        if (!loginManager.isLogin()) {
            Navigator.open(LoginActivity::class.java)
            return
        }
        when (view!!.id) {
            // The guard dialog gets bookId, the argument "1" and a from param naming this book as
            // the source.
            R.id.btn_open_guard -> {
                if (guardDialog == null) {
                    guardDialog = GuardProductDialogFragment.newInstance(bookId, "1", "from=cover&from_book=" + bookId)
                    guardDialog!!.setPaySuccessListener(GuardSuccessListener(this))
                }
                if (ClickUtils.isFastClick()) {
                    return
                }
                guardDialog!!.show(supportFragmentManager, "guard")
            }

            // Recommend, reward and emg each build a new BookSupportingDialogFragment with second
            // argument 0, 1 or 2 and their own animation listener. The dialog and listener are
            // replaced before the fast-click check, so even a debounced tap swaps
            // supportingDialog.
            R.id.cl_recommend -> {
                supportingDialog = BookSupportingDialogFragment.newInstance(bookId!!,
                        0, "from=cover&from_book=" + bookId!!)
                supportingDialog!!.setListener(SupportAnimStartListener(this))
                if (ClickUtils.isFastClick()) {
                    return
                }
                supportingDialog!!.show(supportFragmentManager, "supporting")
            }
            R.id.cl_reward -> {
                supportingDialog = BookSupportingDialogFragment.newInstance(bookId!!,
                        1, "from=cover&from_book=" + bookId!!)
                supportingDialog!!.setListener(SupportAnimRestartListener(this))
                if (ClickUtils.isFastClick()) {
                    return
                }
                supportingDialog!!.show(supportFragmentManager, "supporting")
            }
            R.id.cl_emg_info -> {
                supportingDialog = BookSupportingDialogFragment.newInstance(bookId!!,
                        2, "from=cover&from_book=" + bookId!!)
                supportingDialog!!.setListener(SupportAnimReplayListener(this))
                if (ClickUtils.isFastClick()) {
                    return
                }
                supportingDialog!!.show(supportFragmentManager, "supporting")
            }
            R.id.ll_follow -> {
                presenter.follow(bookId!!)
            }
            R.id.tv_more_comment -> {
                val intent = Intent(this, BookCommentDetailActivity::class.java)
                intent.putExtra("book", bookId)
                Navigator.open(this, intent)
            }
            // Opened with getRequestCode(), so its result comes back to onActivityResult as
            // request code 10.
            R.id.tv_wirte_comment -> {
                val commentIntent = Intent(this, PostCommentActivity::class.java)
                commentIntent.putExtra("book", bookId)
                Navigator.open(commentIntent, getRequestCode())
            }
            // When the user has already rated the book, the rate detail opens. Otherwise,
            // including while bookUser has not loaded yet, the rate screen opens.
            R.id.tv_rate -> {
                var rateIntent: Intent? = null
                if (bookUser != null && bookUser!!.isIs_user_rate_book) {
                    rateIntent = Intent(this, BookRateDetailActivity::class.java)
                } else {
                    rateIntent = Intent(this, BookRateActivity::class.java)
                }
                rateIntent.putExtra("book", bookId)
                Navigator.open(this, rateIntent)
            }
            // Ignored until the detail has loaded. Type 4 books open the listen download screen;
            // all other types open BookDownloadActivity. bindBookDetail hides this button for
            // types 2 and 3.
            R.id.iv_download -> {
                if (bookDetail == null) {
                    return
                }
                var activeIntent: Intent? = null
                if (bookDetail!!.bookinfo.book_type == 4) {
                    activeIntent = Intent(this, ListenBookDownloadActivity::class.java)
                } else {
                    activeIntent = Intent(this, BookDownloadActivity::class.java)
                }
                activeIntent.putExtra("book", bookId)
                activeIntent.putExtra("v_book", bookDetail!!.bookinfo.v_book)
                activeIntent.putExtra("cover", bookDetail!!.bookinfo.cover_img_url)
                activeIntent.putExtra("author", bookDetail!!.bookinfo.penname)
                Navigator.open(this, activeIntent)
            }
            // A signed user goes to the task center. Otherwise, or while bookUser is still null,
            // the presenter is asked to sign; showSignResult is where this page records a
            // successful sign.
            R.id.iv_sign -> {
                if (bookUser != null && bookUser!!.isSign_status) {
                    val intent = Intent(this, BookTaskCenterActivity::class.java)
                    intent.putExtra("book", bookId)
                    intent.putExtra("v_book", bookDetail!!.bookinfo.v_book)
                    Navigator.open(this, intent)
                } else {
                    presenter.signBook(bookId!!)
                }
            }

            R.id.rl_fan_coil_info -> {
                val groupIntent = Intent(this, FanCoilDetailActivity::class.java)
                groupIntent.putExtra("book", bookId)
                Navigator.open(this, groupIntent)
            }
            // Starts CreateFanCoilActivity through ActivityResultRequest. Results that pass
            // ActivityResultPredicate reach ActivityResultRefreshConsumer, and the subscription is
            // tracked with addDisposable.
            R.id.tv_create_fan_coil -> {
                val createIntent = Intent(this, CreateFanCoilActivity::class.java)
                createIntent.putExtra("book", bookId)
                addDisposable(ActivityResultRequest(this).start(createIntent).filter(ActivityResultPredicate)
                        .subscribe(ActivityResultRefreshConsumer<ActivityResultInfo>(this)))
            }
        }
    }

    /**
     * Unlike onUserViewClicked, none of these taps needs a login.
     */
    @OnClick(R.id.iv_back, R.id.iv_bookcover, R.id.tv_read, R.id.iv_changesame, R.id.iv_menu_share, R.id.rl_contri, R.id.tv_writer, R.id.tv_expand, R.id.guard_anim_view, R.id.cl_category)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_back -> Navigator.back()
            // A book already in the local collection is passed with extra_is_collected true.
            // Otherwise the bean built from bookinfo is passed with false. The reader is then
            // picked by book_type: 1 text reader, 2 comic reader, 3 story reader, 4 audio player.
            // Every path that reaches Navigator.open adds "from=cover".
            R.id.tv_read -> {
                var readBook = BookRepository.getInstance().getCollectBook(bookId)
                val readIntent = Intent()
                if (readBook != null) {
                    readIntent.putExtra("extra_is_collected", true)
                } else {
                    if (bookDetail!!.bookinfo == null) {
                        return
                    }
                    readBook = bookDetail!!.bookinfo.collectBookBean
                    readIntent.putExtra("extra_is_collected", false)
                }
                readIntent.putExtra("extra_coll_book", readBook)
                if (bookDetail!!.bookinfo.book_type == 1) {
                    readIntent.setClass(this, ReaderActivity::class.java)
                } else if (bookDetail!!.bookinfo.book_type == 2) {
                    readIntent.setClass(this, ReadComicActivity::class.java)
                    readIntent.putExtra("book", bookId)
                } else if (bookDetail!!.bookinfo.book_type == 3) {
                    // On an already opened story, ActivityRouter.open is called with the class
                    // alone, and none of the extras prepared above are passed.
                    if (isOpened) {
                        ActivityRouter.open(ReadStoryActivity::class.java)
                        return
                    }
                    readIntent.setClass(this, ReadStoryActivity::class.java)
                    readIntent.putExtra("book", bookId)
                } else if (bookDetail!!.bookinfo.book_type == 4) {
                    readIntent.setClass(this, ListenAudioPlayerActivity::class.java)
                    readIntent.putExtra("book", bookId)
                }
                readIntent.putExtra("extra_params", "from=cover")
                Navigator.open(this, readIntent)
            }
            R.id.iv_bookcover -> {
                if (bookDetail == null) {
                    return
                }
                // Only a cover that has a dress URL leads anywhere. It opens the fixed guard-level
                // page in EasyWebActivity.
                if (bookDetail!!.bookinfo.cover_dress_url != null) {
                    val intent = Intent(this, EasyWebActivity::class.java)
                    intent.putExtra("url", "https://m.bookapp.example/member/guardlevel")
                    Navigator.open(this, intent)
                }
            }
            R.id.tv_writer -> {
                val intent = Intent(this, ProfileInfoActivity::class.java)
                intent.putExtra("user", bookDetail!!.bookinfo.author)
                Navigator.open(ProfileInfoActivity::class.java, intent)
            }
            // The presenter receives the similar-books adapter so it can refresh the grid. The
            // adapter is null when the detail had no samebook list.
            R.id.iv_changesame -> presenter.changeSame(bookId!!, sameworkAdapter)
            R.id.iv_menu_share -> showShareDialog()
            R.id.rl_contri -> {
                val shareIntent = Intent(this, BookActivenessActivity::class.java)
                shareIntent.putExtra("book", bookId)
                shareIntent.putExtra("v_book", bookDetail!!.bookinfo.v_book)
                shareIntent.putExtra("position", 1)
                Navigator.open(this, shareIntent)
            }
            // Toggles between the short and long intro. mExpandTv's selected state is true exactly
            // while the long intro is showing.
            R.id.tv_expand -> {
                if (mIntroTv.visibility == View.VISIBLE) {
                    mIntroLongTv!!.visibility = View.VISIBLE
                    mIntroTv.visibility = View.GONE
                    mExpandTv.isSelected = true
                } else {
                    mIntroLongTv!!.visibility = View.GONE
                    mIntroTv.visibility = View.VISIBLE
                    mExpandTv.isSelected = false
                }
            }
            R.id.guard_anim_view -> {
                val listIntent = Intent(this, BookGuardListActivity::class.java)
                listIntent.putExtra("book", bookId)
                Navigator.open(BookGuardListActivity::class.java, listIntent)
            }
            R.id.cl_category -> {
                val categoryIntent = Intent(this, BookCategoryActivity::class.java)
                categoryIntent.putExtra("book_type", bookDetail!!.bookinfo.book_type)
                categoryIntent.putExtra("book_name", bookDetail!!.bookinfo.v_book)
                categoryIntent.putExtra("book", bookId)
                Navigator.open(this, categoryIntent)
            }
            else -> {
            }
        }
    }

    /**
     * { 根据滚动距离计算标题栏背景透明度 }
     * *
     * @param scrollY
     */
    private fun updateNavigationAlpha(scrollY: Int) {
        // Maps scroll linearly from 0..dp(200) onto alpha 0..255, multiplying before the integer
        // division to keep precision. For example, if dp(200) is 600 px, scrollY 300 gives
        // 300*255/600 = 127. At or below 0 the alpha is 0; above 600 it is 255. The title bar is
        // painted white at that alpha.
        val maxOffset = DensityUtils.dp(200)
        if (scrollY <= 0) {
            navAlpha = 0
        } else if (scrollY > maxOffset) {
            navAlpha = 255
        } else {
            navAlpha = (scrollY - 0) * 255 / (maxOffset - 0)
        }
        mNavigationView.setBackgroundColor(Color.argb(navAlpha, 255, 255, 255))
    }

    /**
     * { 打开另一本书的详情页 }
     * *
     * @param newBookId
     */
    private fun launchBookDetail(newBookId: Int) {
        // Opens another instance of this activity. The int id becomes a string because
        // readIntentExtras reads "book" with getStringExtra. The current book is recorded as the
        // source; for example, 57 opened from book "12" gives book "57" and extra_params
        // "from=cover&from_book=12".
        val intent = Intent()
        intent.setClass(this, BookDetailNewActivity::class.java)
        intent.putExtra("book", "" + newBookId)
        intent.putExtra("extra_params", "from=cover&from_book=" + bookId!!)
        Navigator.open(this, intent)
    }

    /**
     * { 推荐数加一并刷新显示 }
     */
    override fun reload() {
        // Adds one to the locally held recommend count without refetching, then shows it wrapped
        // in full-width parentheses.
        bookDetail!!.bookinfo.recommend_count = bookDetail!!.bookinfo.recommend_count + 1
        mRecomendNumTv.text = "（" + StringUtils.formatNumber(bookDetail!!.bookinfo.recommend_count.toString()) + "）"
    }

    /**
     * The casts require is_show to be a Boolean and platform and ad_id to be Strings. When is_show
     * is false nothing else happens and the container keeps its layout visibility. Otherwise the
     * platform's factory builds a feed ad, the first of its views goes into the container, the
     * interaction listener is attached and the ad starts loading.
     */
    private fun loadFeedAd(adMap: Map<String, Any>) {
        val isShow = adMap["is_show"] as Boolean
        if (!isShow) {
            return
        }
        val platform = adMap["platform"] as String
        val adId = adMap["ad_id"] as String
        LogUtils.debug("ADContent:$platform")
        LogUtils.debug("ADContent:$adId")
        mFeedAdContainer.visibility = View.VISIBLE
        // The ad width is the screen width less 30 dp; for example, a 1080 px screen with dp(30) =
        // 90 px gives 990 px.
        feedAd = AdFactoryProvider.getFactory(platform).createFeedAd(this, adId, 1, DensityUtils.screenWidth() - DensityUtils.dp(30))
        mFeedAdContainer.addView(if (feedAd != null) feedAd!!.getAdViews()?.get(0) else null)
        if (feedAd != null) {
            feedAd!!.setFeedAdInteractionListener(FeedAdListener(this))
        }
        if (feedAd != null) {
            feedAd!!.loadAd()
        }
    }

    /**
     * Passes the whole map to loadFeedAd, so this page reads only the ad keys from it.
     */
    override fun showDetailMap(result: Map<String, Any>) {
        loadFeedAd(result)
    }

    /**
     * Asks the presenter to add the follow, shows follow_count plus one, and posts an RxEvent with
     * code 4. The stored follow_count is not changed, so with a count of 41 every call shows (42).
     */
    override fun showEmpty() {
        presenter.addFollow(bookId!!)

        if (bookDetail != null) {
            val bookInfo = bookDetail!!.bookinfo
            mFollowNumTv.text = "（" + StringUtils.formatNumber((bookInfo.follow_count + 1).toString()) + "）"
        }
        val rxEvent = RxEvent(4, "")
        RxBus.getInstance().post(rxEvent)
    }

    override fun showBookDetail(data: BookDetailBean) {
        bindBookDetail(data)
    }

    override fun showBookUser(bookUserBean: BookUserBean) {
        bindBookUser(bookUserBean)
    }

    override fun showBookStatus(bookSignBean: BookSignBean) {
        // The sign button already follows BookUserBean.sign_status (showBookUser), so the status
        // answer changes nothing on this page.
    }

    override fun showCover(cover: Any) {
        // This page uploads no cover.
    }

    /**
     * pullToRefresh is ignored; each call reloads both the book detail and the user tags for
     * bookId.
     */
    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadBookDetail(bookId!!, extraParams)
        presenter.loadUserTags()
    }

    /**
     * { 开始守护动画 }
     */
    private fun startGuardAnimation() {
        // Returns early when there are no guards or a carousel is already running. Otherwise it
        // starts an interval whose first tick comes 800 ms after subscribing, delivered on the
        // main thread to GuardCarouselConsumer. The disposable is kept in guardDisposable so it
        // can be stopped alone, and also in the base container so it is disposed with everything
        // else.
        if (guards == null) {
            return
        }
        if (guardAnimating) {
            return
        }
        guardAnimating = true
        val disposable = Observable.interval(800, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(GuardCarouselConsumer<Long>(this))
        guardDisposable = disposable
        addDisposable(disposable)
    }

    /**
     * { 停止守护动画 }
     */
    private fun stopGuardAnimation() {
        // Only the guard interval is removed and disposed from compositeDisposable.
        // The flag is reset so the next onResume can start a fresh interval.
        val disposables = compositeDisposable ?: return
        guardAnimating = false
        guardDisposable?.let { disposables.remove(it) }
        guardDisposable = null
    }

    /**
     * { 绑定图书守护数据 }
     * *
     * @param guardInfoBean
     */
    private fun bindBookGuards(guardInfoBean: BookGuardInfoBean) {
        // A null guard list counts as zero. The label caps at "99+": 120 guards show "99+", while
        // 99 show "99". Only a non-zero count replaces guards and starts the carousel; with zero,
        // guards keeps its earlier value. A carousel that is already running keeps going and reads
        // the new list.
        val guardInfo = ArrayList<BookGuardInfoBean.BookGuardsBean>()
        var guardCount = 0
        if (guardInfoBean.book_guards != null) {
            guardCount += guardInfoBean.book_guards.size
            guardInfo.addAll(guardInfoBean.book_guards)
        }
        mGuardNumTv.text = if (guardCount > 99) "99+" else guardCount.toString() + ""
        if (guardCount > 0) {
            guards = guardInfo
            startGuardAnimation()
        }
    }

    /**
     * { 绑定图书用户信息 }
     * *
     * @param bookUserBean
     */
    private fun bindBookUser(bookUserBean: BookUserBean) {
        // Caches the bean for the sign and rate taps. When zhuishu is 1, the follow button gets a
        // fixed grey label and its layout stops taking taps, and the sign icon appears. A signed
        // status switches that icon to the task-center image, as showSignResult does.
        bookUser = bookUserBean
        if (bookUserBean.zhuishu == 1) {
            mFollowTv.text = "已追"
            mFollowTv.setTextColor(ContextCompat.getColor(this, R.color.color_text_949aa9))
            val followView = findViewById<View>(R.id.ll_follow)
            followView!!.isClickable = false
            mSignIv.visibility = View.VISIBLE
        }
        if (bookUserBean.isSign_status) {
            mSignIv.setImageResource(R.mipmap.ic_book_task_center)
        }
    }

    /**
     * { 绑定书籍详情信息 }
     * *
     * @param bookDetail
     */
    private fun bindBookDetail(bookDetail: BookDetailBean) {
        // This must be assigned first: bindFanCoil and the later steps read this.bookDetail rather
        // than the parameter.
        this.bookDetail = bookDetail
        val bookInfo = bookDetail.bookinfo

        // Types 2 and 3 hide the download button. It is never shown again here, so a later bind of
        // another type leaves it hidden.
        if (bookInfo.book_type == 2 || bookInfo.book_type == 3) {
            mDownloadIv.visibility = View.GONE
        }
        ImageLoader.loadImage(mBookcoverBgIv, bookInfo.cover_img_url)
        ImageLoader.loadAvatar(mBookcoverIv, bookInfo.cover_img_url)
        if (!StringUtils.isEmpty(bookInfo.cover_dress_url)) {
            ImageLoader.loadImage(mGuardDressIv, bookInfo.cover_dress_url)
        }
        if (bookInfo.fullflag == 1) {
            mUpdateStatusTv.text = getString(R.string.book_status_full)
        } else {
            mUpdateStatusTv.text = getString(R.string.book_status_updating)
        }
        if ("buy" == bookInfo.pay_type) {
            mVipTagIv.visibility = View.VISIBLE
        }
        mBookNameTv.text = bookInfo.v_book
        mWriterTv.text = bookInfo.penname
        mClassifyTv.text = bookInfo.category
        // Type 2 shows chapter_count with one unit suffix and type 4 with another. All other types
        // show the formatted public_size with a third suffix.
        if (bookDetail.bookinfo.book_type == 2) {
            mBooknumTv.text = bookInfo.chapter_count.toString() + "话"
        } else if (bookDetail.bookinfo.book_type == 4) {
            mBooknumTv.text = bookInfo.chapter_count.toString() + "集"
        } else {
            mBooknumTv.text = StringUtils.formatNumber(bookInfo.public_size)!! + "字"
        }
        mFollowNumTv.text = "（" + StringUtils.formatNumber("" + bookInfo.follow_count) + "）"
        mEmgNumTv.text = getString(R.string.devilfruit_label, StringUtils.formatNumber(bookInfo.ticket_monthly))
        mRecomendNumTv.text = StringUtils.formatNumber(bookInfo.recommend_count.toString())
        mRewardNumTv.text = StringUtils.formatNumber(bookInfo.reward_count)
        if (bookInfo.zhengwen == 1) {
            mZhenwenIv.visibility = View.VISIBLE
        } else {
            mZhenwenIv.visibility = View.GONE
        }
        if (bookDetail.bookinfo.book_type == 4) {
            mReadTv.text = "立即收听"
        }
        // 粉丝圈
        bindFanCoil(bookDetail.fansCoilInfo)
        // 作品简介
        mIntroTv.text = bookInfo.intro
        mIntroLongTv!!.text = bookInfo.intro
        // IntroLineCountRunnable runs on the long intro's handler 100 ms after this bind returns,
        // once the text just set has had a layout pass.
        mIntroLongTv!!.postDelayed(IntroLineCountRunnable(this), 100)
        // 更新时间
        val d = java.lang.Long.valueOf(bookInfo.u_time.toString() + "000")!!
        val dateTime = DateUtils.formatDate(d, "yyyy-MM-dd'T'HH:mm:ss")
        mCategoryTv.text = bookInfo.v_u_chapter
        // The time is formatted with the pattern, reformatted by StringUtils.formatTime with the
        // same pattern, and then parsed by Html.fromHtml, so markup in that output renders.
        mTimeTv.text = Html.fromHtml(StringUtils.formatTime(dateTime, "yyyy-MM-dd'T'HH:mm:ss") + " 更新")

        // With a stamp, the badge shows the rank and month. Teams 1, 2 and 3 each choose a
        // background and a text color; any other team keeps the layout defaults. Without a stamp
        // the badge becomes INVISIBLE and keeps its space.
        if (bookDetail.emgs_stamp != null) {
            mEmgRankView.visibility = View.VISIBLE
            mEmgRankTv.text = "第" + bookDetail.emgs_stamp.rank + "名"
            mEmgMonthTv.text = "" + bookDetail.emgs_stamp.month + "月恶魔果实榜"
            when (bookDetail.emgs_stamp.team) {
                1 -> {
                    mEmgRankView.setBackgroundResource(R.mipmap.img_emg_rank_no1)
                    mEmgRankTv.setTextColor(Color.parseColor("#d02c2d"))
                    mEmgMonthTv.setTextColor(Color.parseColor("#d02c2d"))
                }
                2 -> {
                    mEmgRankView.setBackgroundResource(R.mipmap.image_emg_rank_no2)
                    mEmgRankTv.setTextColor(Color.parseColor("#f8a86e"))
                    mEmgMonthTv.setTextColor(Color.parseColor("#f8a86e"))
                }
                3 -> {
                    mEmgRankView.setBackgroundResource(R.mipmap.image_emg_rank_no3)
                    mEmgRankTv.setTextColor(Color.parseColor("#58b6d8"))
                    mEmgMonthTv.setTextColor(Color.parseColor("#58b6d8"))
                }
            }
        } else {
            mEmgRankView.visibility = View.INVISIBLE
        }
        bindPeripheral(bookDetail.bookinfo)
        val bookRate = bookDetail.book_rate
        val score = bookRate.score
        val rateCount = bookRate.rate_count
        // A score above 0 fills the score and rater-count labels; otherwise they keep their layout
        // text. The bar always shows half the score, so a score of 8 gives 4 stars and 0 gives
        // none.
        if (score > 0) {
            mRateTv.text = getString(R.string.book_rate_socre, score)
            val peopleRateTv = findViewById<TextView>(R.id.tv_rate_people)
            peopleRateTv!!.text = getString(R.string.book_rate_people, rateCount)
        }
        mRatingBar.rating = (score / 2).toFloat()

        if (bookDetail.fansinfo != null) {
            val fansinfo = bookDetail.fansinfo
            val imgs = fansinfo.img
            // Shows up to three fan avatars. Each slot becomes visible only when that image
            // exists, so a list of two leaves the third slot as the layout had it.
            if (imgs != null && imgs.size > 0) {
                mFirstAvatarIv.visibility = View.VISIBLE
                ImageLoader.loadAvatar(mFirstAvatarIv, imgs[0])
                if (imgs.size > 1) {
                    mSecondAvatarIv.visibility = View.VISIBLE
                    ImageLoader.loadAvatar(mSecondAvatarIv, imgs[1])
                }
                if (imgs.size > 2) {
                    mThirdAvatarIv.visibility = View.VISIBLE
                    ImageLoader.loadAvatar(mThirdAvatarIv, imgs[2])
                }
            }
        }

        if (this.bookDetail != null) {
            val bookInfo1 = this.bookDetail!!.bookinfo
            mMoreCommentTv.text = getString(R.string.string_comment_more, bookInfo1.total_review_count)
        }

        // The adapter is created and attached only on the first bind. A section is added only when
        // review_data is a List; any other shape adds nothing.
        if (commentAdapter == null) {
            commentAdapter = SectionedRecyclerViewAdapter()
            mCommentRecycler.adapter = commentAdapter
        }
        if (this.bookDetail!!.review_data is List<*>) {
            val itemSection = BookCommentItemSection(this, bookId, false, true, this.bookDetail!!.review_data)
            itemSection.setListener(CommentItemListener(this))
            commentAdapter!!.addSection(itemSection)
            commentAdapter!!.notifyDataSetChanged()
        }
        // A samebook list gets a new adapter on each bind, and grid taps go to
        // BookItemClickListener. Without the list, sameworkAdapter stays as it was, null on a
        // first bind.
        if (this.bookDetail!!.samebook != null) {
            val mDatas = this.bookDetail!!.samebook
            sameworkAdapter = VerticalBookAdapter(this, mDatas)
            mSameworkGv.adapter = sameworkAdapter
            mSameworkGv.onItemClickListener = BookItemClickListener(this)
        }
    }

    /**
     * With no fan circle, the empty panel shows. The author's variant, with its create button,
     * appears only when the logged-in user equals bookinfo.author; everyone else, including a
     * logged-out user, sees the plain empty image. With a fan circle, the info row shows its
     * avatar, name and fan count.
     */
    private fun bindFanCoil(fanCoilBean: BookDetailBean.FanCoilBean?) {
        if (fanCoilBean == null) {
            mFanCoilEmptyView.visibility = View.VISIBLE
            val loginManager = LoginManager.sharedInstance()
            val userBean = loginManager.userBean
            if (userBean != null && userBean.getUser() == bookDetail!!.bookinfo.author) {
                mFanCoilEmptyIv.visibility = View.GONE
                mFanCoilEmptyAuthorIv.visibility = View.VISIBLE
                mCreateFanCoilTv.visibility = View.VISIBLE
            } else {
                mFanCoilEmptyIv.visibility = View.VISIBLE
                mFanCoilEmptyAuthorIv.visibility = View.GONE
                mCreateFanCoilTv.visibility = View.GONE
            }
        } else {
            mFanCoilEmptyView.visibility = View.GONE
            mFanCoilInfoView.visibility = View.VISIBLE
            mFanCoilAvatarIv.setImageURI(fanCoilBean.groupAvatar)
            mFanCoilNameTv.text = fanCoilBean.groupName
            mFanCoilCountTv.text = "" + fanCoilBean.fansCount + "粉丝"
        }
    }

    /**
     * [ 绑定关联书 ]
     *
     * @param bookInfo
     */
    private fun bindPeripheral(bookInfo: BookDetailBean.BookDetailInfoBean) {
        // Types 1, 2 and 4 each have two related-edition slots, and the panel shows when either
        // related id is non-zero. Type 1 puts audio in slot 1 and comic in slot 2, type 2 puts
        // novel then audio, and type 4 puts novel then comic. When only the slot-2 kind exists,
        // slot 1 is hidden; for example, type 1 with ting_book 0 and comic_book 5 shows only the
        // comic icon. Other types leave the panel untouched.
        if (bookInfo.book_type == 1) {
            if (bookInfo.ting_book != 0 || bookInfo.comic_book != 0) {
                mPeripheralView.visibility = View.VISIBLE
            }
            if (bookInfo.ting_book != 0) {
                mPeripheralIv1.visibility = View.VISIBLE
                mPeripheralIv1.setImageResource(R.mipmap.ic_peripheral_audio)
                mPeripheralIv1.setOnClickListener(TingBookClickListener(this, bookInfo))
            }
            if (bookInfo.comic_book != 0) {

                if (bookInfo.ting_book == 0) {
                    mPeripheralIv1.visibility = View.GONE
                }
                mPeripheralIv2.setVisibility(View.VISIBLE)
                mPeripheralIv2.setImageResource(R.mipmap.ic_peripheral_comic)
                mPeripheralIv2.setOnClickListener(ComicBookClickListener(this, bookInfo))
            }
        } else if (bookInfo.book_type == 2) {
            if (bookInfo.ori_book != 0 || bookInfo.ting_book != 0) {
                mPeripheralView.visibility = View.VISIBLE
            }
            if (bookInfo.ori_book != 0) {
                mPeripheralIv1.visibility = View.VISIBLE
                mPeripheralIv1.setImageResource(R.mipmap.ic_peripheral_novel)
                mPeripheralIv1.setOnClickListener(OriBookClickListener(this, bookInfo))
            }
            if (bookInfo.ting_book != 0) {
                if (bookInfo.ori_book == 0) {
                    mPeripheralIv1.visibility = View.GONE
                }
                mPeripheralIv2.setVisibility(View.VISIBLE)
                mPeripheralIv2.setImageResource(R.mipmap.ic_peripheral_audio)
                mPeripheralIv2.setOnClickListener(TingBookTagClickListener(this, bookInfo))
            }
        } else if (bookInfo.book_type == 4) {
            if (bookInfo.ori_book != 0 || bookInfo.comic_book != 0) {
                mPeripheralView.visibility = View.VISIBLE
            }
            if (bookInfo.ori_book != 0) {
                mPeripheralIv1.visibility = View.VISIBLE
                mPeripheralIv1.setImageResource(R.mipmap.ic_peripheral_novel)
                mPeripheralIv1.setOnClickListener(OriBookTagClickListener(this, bookInfo))
            }
            if (bookInfo.comic_book != 0) {
                if (bookInfo.ori_book == 0) {
                    mPeripheralIv1.visibility = View.GONE
                }
                mPeripheralIv2.visibility = View.VISIBLE
                mPeripheralIv2.setImageResource(R.mipmap.ic_peripheral_comic)
                mPeripheralIv2.setOnClickListener(ComicBookTagClickListener(this, bookInfo))
            }
        }
    }

    // Views and state read by the pulled-out listeners of this screen.
    fun getTitleTv(): TextView = mTitleTv
    fun getBookNameTv(): TextView = mBookNameTv
    fun getIntroTv(): TextView = mIntroTv
    fun getExpandTv(): TextView = mExpandTv
    fun getGuardNumTv(): TextView = mGuardNumTv
    fun getGuardAnimView(): LoveIconView = mGuardAnimView
    fun getFanCoilInfoView(): View = mFanCoilInfoView
    fun getAnimationIv(): ImageView = mAnimationIv
    /**
     * Lets listener classes swap or stop the listening animation; onStop and updateListeningState
     * act on whatever value is set here.
     */
    fun getListenAnimation(): AnimationDrawable? = listeningAnimation
    fun setListenAnimation(animation: AnimationDrawable?) {
        listeningAnimation = animation
    }

    /**
     * Each accessor takes the activity explicitly, so classes outside it can read or change its
     * private fields without an instance method.
     */
    companion object {
        fun getBookId(activity: BookDetailNewActivity): String? = activity.bookId
        fun getExtraParams(activity: BookDetailNewActivity): String? = activity.extraParams
        fun getBookUser(activity: BookDetailNewActivity): BookUserBean? = activity.bookUser
        fun getSameworkAdapter(activity: BookDetailNewActivity): VerticalBookAdapter? = activity.sameworkAdapter
        // The guard carousel steps through guards with scrollOffset as its index.
        fun getGuardList(activity: BookDetailNewActivity): List<BookGuardInfoBean.BookGuardsBean>? = activity.guards
        fun getGuardIndex(activity: BookDetailNewActivity): Int = activity.scrollOffset
        fun setScrollOffset(activity: BookDetailNewActivity, offset: Int) {
            activity.scrollOffset = offset
        }
        /**
         * Opens the given id as a new detail page, recording this page's bookId as the source.
         */
        fun openBook(activity: BookDetailNewActivity, bookId: Int) = activity.launchBookDetail(bookId)
        /**
         * Entry point for the scroll listener to recompute the title-bar alpha.
         */
        fun updateScrollState(activity: BookDetailNewActivity, scrollY: Int) = activity.updateNavigationAlpha(scrollY)

        /**
         * Held in the companion, so every instance shares it. It is never reassigned in this code,
         * and it matches both the comment-post launch and the onActivityResult filter.
         */
        private var requestCode = 10

        fun getRequestCode(): Int {
            return requestCode
        }
    }
}
