/*
 * Holds one DAO per entity type for a single session, together with the per-session configs behind
 * them. The constructor clones each DaoConfig that DaoMaster registered and gives each clone its
 * own identity scope of the requested type. It then builds each DAO on its clone with this session
 * and registers the DAO under its entity class, so the session's generic methods can find it.
 * Because every session clones its configs, two sessions never share cached entity objects. clear
 * empties those caches, and the getters hand out the DAOs built here.
 */
package com.zentadex.quatetix.model.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.zentadex.quatetix.model.bean.AuthCodeBean;
import com.zentadex.quatetix.model.bean.BookRecordBean;
import com.zentadex.quatetix.model.bean.ChapterBean;
import com.zentadex.quatetix.model.bean.ChapterDownloadedBean;
import com.zentadex.quatetix.model.bean.ChapterDownloadingBean;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.model.bean.DownloadAlbumBean;
import com.zentadex.quatetix.model.bean.SearchWordBean;
import com.zentadex.quatetix.model.bean.StoryChapterRecordBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones. Their identity scopes are the caches that clear empties.
     */
    private final DaoConfig authCodeBeanDaoConfig;
    private final DaoConfig bookRecordBeanDaoConfig;
    private final DaoConfig chapterBeanDaoConfig;
    private final DaoConfig chapterDownloadedBeanDaoConfig;
    private final DaoConfig chapterDownloadingBeanDaoConfig;
    private final DaoConfig chapterListBeanDaoConfig;
    private final DaoConfig collectBookBeanDaoConfig;
    private final DaoConfig downloadAlbumBeanDaoConfig;
    private final DaoConfig searchWordBeanDaoConfig;
    private final DaoConfig storyChapterRecordBeanDaoConfig;

    /**
     * Built once in the constructor; each getter always returns the same instance for this
     * session.
     */
    private final AuthCodeBeanDao authCodeBeanDao;
    private final BookRecordBeanDao bookRecordBeanDao;
    private final ChapterBeanDao chapterBeanDao;
    private final ChapterDownloadedBeanDao chapterDownloadedBeanDao;
    private final ChapterDownloadingBeanDao chapterDownloadingBeanDao;
    private final ChapterListBeanDao chapterListBeanDao;
    private final CollectBookBeanDao collectBookBeanDao;
    private final DownloadAlbumBeanDao downloadAlbumBeanDao;
    private final SearchWordBeanDao searchWordBeanDao;
    private final StoryChapterRecordBeanDao storyChapterRecordBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db for the session's own operations.
        super(db);

        // Cloning keeps this session's cache apart from DaoMaster's shared config and from other
        // sessions. If the DAO class was never registered in DaoMaster, get returns null and the
        // clone call throws.
        authCodeBeanDaoConfig = daoConfigMap.get(AuthCodeBeanDao.class).clone();
        // Creates the cache of the requested type on this clone only.
        authCodeBeanDaoConfig.initIdentityScope(type);

        bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        bookRecordBeanDaoConfig.initIdentityScope(type);

        chapterBeanDaoConfig = daoConfigMap.get(ChapterBeanDao.class).clone();
        chapterBeanDaoConfig.initIdentityScope(type);

        chapterDownloadedBeanDaoConfig = daoConfigMap.get(ChapterDownloadedBeanDao.class).clone();
        chapterDownloadedBeanDaoConfig.initIdentityScope(type);

        chapterDownloadingBeanDaoConfig = daoConfigMap.get(ChapterDownloadingBeanDao.class).clone();
        chapterDownloadingBeanDaoConfig.initIdentityScope(type);

        chapterListBeanDaoConfig = daoConfigMap.get(ChapterListBeanDao.class).clone();
        chapterListBeanDaoConfig.initIdentityScope(type);

        collectBookBeanDaoConfig = daoConfigMap.get(CollectBookBeanDao.class).clone();
        collectBookBeanDaoConfig.initIdentityScope(type);

        downloadAlbumBeanDaoConfig = daoConfigMap.get(DownloadAlbumBeanDao.class).clone();
        downloadAlbumBeanDaoConfig.initIdentityScope(type);

        searchWordBeanDaoConfig = daoConfigMap.get(SearchWordBeanDao.class).clone();
        searchWordBeanDaoConfig.initIdentityScope(type);

        storyChapterRecordBeanDaoConfig = daoConfigMap.get(StoryChapterRecordBeanDao.class).clone();
        storyChapterRecordBeanDaoConfig.initIdentityScope(type);

        // All configs are prepared before any DAO is built. Each DAO receives this session;
        // CollectBookBeanDao, for example, stores it and passes it to the entities it attaches.
        authCodeBeanDao = new AuthCodeBeanDao(authCodeBeanDaoConfig, this);
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);
        chapterBeanDao = new ChapterBeanDao(chapterBeanDaoConfig, this);
        chapterDownloadedBeanDao = new ChapterDownloadedBeanDao(chapterDownloadedBeanDaoConfig, this);
        chapterDownloadingBeanDao = new ChapterDownloadingBeanDao(chapterDownloadingBeanDaoConfig, this);
        chapterListBeanDao = new ChapterListBeanDao(chapterListBeanDaoConfig, this);
        collectBookBeanDao = new CollectBookBeanDao(collectBookBeanDaoConfig, this);
        downloadAlbumBeanDao = new DownloadAlbumBeanDao(downloadAlbumBeanDaoConfig, this);
        searchWordBeanDao = new SearchWordBeanDao(searchWordBeanDaoConfig, this);
        storyChapterRecordBeanDao = new StoryChapterRecordBeanDao(storyChapterRecordBeanDaoConfig, this);

        // Maps each entity class to its DAO, so session calls that take only an entity can pick
        // the right DAO.
        registerDao(AuthCodeBean.class, authCodeBeanDao);
        registerDao(BookRecordBean.class, bookRecordBeanDao);
        registerDao(ChapterBean.class, chapterBeanDao);
        registerDao(ChapterDownloadedBean.class, chapterDownloadedBeanDao);
        registerDao(ChapterDownloadingBean.class, chapterDownloadingBeanDao);
        registerDao(ChapterListBean.class, chapterListBeanDao);
        registerDao(CollectBookBean.class, collectBookBeanDao);
        registerDao(DownloadAlbumBean.class, downloadAlbumBeanDao);
        registerDao(SearchWordBean.class, searchWordBeanDao);
        registerDao(StoryChapterRecordBean.class, storyChapterRecordBeanDao);
    }
    
    public void clear() {
        // Empties every identity scope, so later loads build fresh objects from the database
        // instead of returning cached ones.
        authCodeBeanDaoConfig.clearIdentityScope();
        bookRecordBeanDaoConfig.clearIdentityScope();
        chapterBeanDaoConfig.clearIdentityScope();
        chapterDownloadedBeanDaoConfig.clearIdentityScope();
        chapterDownloadingBeanDaoConfig.clearIdentityScope();
        chapterListBeanDaoConfig.clearIdentityScope();
        collectBookBeanDaoConfig.clearIdentityScope();
        downloadAlbumBeanDaoConfig.clearIdentityScope();
        searchWordBeanDaoConfig.clearIdentityScope();
        storyChapterRecordBeanDaoConfig.clearIdentityScope();
    }

    /**
     * The getters hand out the DAO instances created in the constructor, one per entity type, all
     * bound to this session.
     */
    public AuthCodeBeanDao getAuthCodeBeanDao() {
        return authCodeBeanDao;
    }

    public BookRecordBeanDao getBookRecordBeanDao() {
        return bookRecordBeanDao;
    }

    public ChapterBeanDao getChapterBeanDao() {
        return chapterBeanDao;
    }

    public ChapterDownloadedBeanDao getChapterDownloadedBeanDao() {
        return chapterDownloadedBeanDao;
    }

    public ChapterDownloadingBeanDao getChapterDownloadingBeanDao() {
        return chapterDownloadingBeanDao;
    }

    public ChapterListBeanDao getChapterListBeanDao() {
        return chapterListBeanDao;
    }

    /**
     * Returns the DAO that passes this session on to every CollectBookBean it attaches.
     */
    public CollectBookBeanDao getCollectBookBeanDao() {
        return collectBookBeanDao;
    }

    public DownloadAlbumBeanDao getDownloadAlbumBeanDao() {
        return downloadAlbumBeanDao;
    }

    public SearchWordBeanDao getSearchWordBeanDao() {
        return searchWordBeanDao;
    }

    public StoryChapterRecordBeanDao getStoryChapterRecordBeanDao() {
        return storyChapterRecordBeanDao;
    }

}
