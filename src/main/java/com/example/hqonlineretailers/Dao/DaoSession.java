package com.example.hqonlineretailers.Dao;

import com.example.hqonlineretailers.Dao.entity.Item;
import com.example.hqonlineretailers.Dao.entity.Record;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session handing out the Record and Item DAOs.
 */
public class DaoSession extends AbstractDaoSession {
    private final RecordDao recordDao;
    private final ItemDao itemDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        DaoConfig recordDaoConfig = daoConfigMap.get(RecordDao.class).clone();
        recordDaoConfig.initIdentityScope(type);
        DaoConfig itemDaoConfig = daoConfigMap.get(ItemDao.class).clone();
        itemDaoConfig.initIdentityScope(type);
        recordDao = new RecordDao(recordDaoConfig, this);
        itemDao = new ItemDao(itemDaoConfig, this);
        registerDao(Record.class, recordDao);
        registerDao(Item.class, itemDao);
    }

    public RecordDao getRecordDao() {
        return recordDao;
    }

    public ItemDao getItemDao() {
        return itemDao;
    }
}
