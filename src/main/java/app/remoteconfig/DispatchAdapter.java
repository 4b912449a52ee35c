package app.remoteconfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import fancy.lib.similarphoto.model.RecycleBinPhoto;
import fancy.lib.similarphoto.ui.presenter.PhotoRecycleBinPresenter;

import utils.CollectionUtils;
import g20.ActionCallback;
import gy.PhotoRecycleBinController;
import hg.EventOptions;
import hg.EventParams;
import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParamsKt;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.utils.lazy.LazyValue;
import iy.RecycleBinPhotoReader;
import jy.RecycleBinDayGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import player.events.PlayerEventCallbacks;
import pi.Transformer;
import qs.PhotoRecycleBinDao;
import w5.EntryMapper;
import w5.MappedEntry;
import wg.ListenerNotifier;

public final class DispatchAdapter implements ConditionEvaluator.ConditionCallback, LazyValue, ListenerSet.IterationFinishedEvent, ListenerNotifier.Callback, ActionCallback, Transformer {
    public final int type;

    public final Object target;

    public DispatchAdapter(Object d, int eventTime) {
        this.type = eventTime;
        this.target = d;
    }

    @Override
    public Object apply(Object object) {
        switch (this.type) {
            case 5:
                PhotoRecycleBinPresenter d = (PhotoRecycleBinPresenter)this.target;
                PhotoRecycleBinController d2 = d.controller;
                long time = System.currentTimeMillis();
                SparseArray<List<RecycleBinPhoto>> group = new SparseArray<List<RecycleBinPhoto>>();

                // Photos deleted within the last seven days.
                PhotoRecycleBinDao dao = d2.dao;
                List<RecycleBinPhoto> all = new ArrayList<RecycleBinPhoto>();
                String[] args = new String[2];
                long now = System.currentTimeMillis();
                SQLiteDatabase readableDatabase = dao.dbHelper.getReadableDatabase();
                args[0] = String.valueOf(now - 7 * 86400000L);
                args[1] = String.valueOf(now);
                try (Cursor cursor = readableDatabase.query("photo_recycle_bin", null,
                        "deleted_time >= ? AND deleted_time < ?", args, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            all.add(RecycleBinPhotoReader.fromCursor(cursor));
                        } while (cursor.moveToNext());
                    }
                }

                // Groups photos by the number of days left before removal.
                for (RecycleBinPhoto photo : all) {
                    int diff = 7 - (int) ((time - photo.deletedTime) / 86400000L);
                    if (diff > 0) {
                        List<RecycleBinPhoto> list = group.get(diff);
                        if (list == null) {
                            list = new ArrayList<RecycleBinPhoto>();
                            group.put(diff, list);
                        }
                        list.add(photo);
                    }
                }

                List<RecycleBinDayGroup> r = new ArrayList<RecycleBinDayGroup>();
                for (int groupId = 1; groupId <= 7; groupId++) {
                    List<RecycleBinPhoto> list = group.get(groupId);
                    if (!CollectionUtils.isEmpty(list)) {
                        r.add(new RecycleBinDayGroup(groupId, list));
                    }
                }

                return r;
            default:
                EntryMapper mapper = (EntryMapper)this.target;
                MappedEntry entry = (MappedEntry)object;
                mapper.getClass();
                return entry;
        }
    }

    @Override
    public void invoke(Object object0, FlagSet flagSet) {
        SimpleBasePlayer.L((SimpleBasePlayer)this.target, (Player.Listener)object0, flagSet);
    }

    public DispatchAdapter(PlayerEventCallbacks.EventInfo eventInfo, EventParams params, EventOptions options, IOException error, boolean canceled) {
        this.type = 3;
        this.target = options;
    }

    @Override
    public void invoke(Object object) {
        EventOptions eventParams2 = (EventOptions)this.target;
        ((PlayerEventCallbacks) object).handleLoadData(eventParams2);
    }

    @Override
    public boolean matches(String key) {
        return ((PlaceholderResolver)this.target).matcher.matches(key);
    }

    @Override
    public Object get() {
        switch (this.type) {
            case 1:
                return InternalGAMAd.g((InternalGAMAd)this.target);
            default:
                return AdaptiveRenderingParamsKt.d((Rendering.Phase.ViewComponent.ViewComponentType)this.target);
        }
    }
}
