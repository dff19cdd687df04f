// Stand-in for com.yonyou.sns.im.core.YYIMChatManager of the YonYou IM SDK and its IM server (not available):
// a small working chat store kept in memory and in a JSON file under the app's files dir, one file per user.
// The other party (e.g. the customer-service account) writes through the receive* methods; what only the
// server does (another login of the same account) is conflictLogin().
package com.yonyou.sns.im.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.yonyou.sns.im.entity.YYMessage;
import com.yonyou.sns.im.util.CommonConstants;
import com.yonyou.sns.im.util.common.FileUtils;
import com.yonyou.sns.im.util.message.MessageResDownloadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class YYIMChatManager {

    /** Told (on the main thread) whenever the conversation with chatId changed. */
    public interface OnChatChangeListener {
        void onChatChanged(String chatId);
    }

    private static final int NOTIFY_ID = 0x1a1;
    private static final String CHANNEL_ID = "yyim_message";
    private static final YYIMChatManager INSTANCE = new YYIMChatManager();

    private final Gson gson = new Gson();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "yyim-send");
            t.setDaemon(true);
            return t;
        }
    });
    private final List<OnChatChangeListener> listeners = new ArrayList<>();
    private Context context;
    private String userId;
    private boolean connected;
    private Store store = new Store();

    /** What the per-user file holds. */
    private static class Store {
        int nextId = 1;
        List<YYMessage> messages = new ArrayList<>();
    }

    private YYIMChatManager() {
    }

    public static YYIMChatManager getInstance() {
        return INSTANCE;
    }

    /** Connects userId and loads its stored messages (kept as they are when userId is already in). */
    public synchronized void login(Context ctx, String userId) {
        boolean same = userId.equals(this.userId);
        this.context = ctx.getApplicationContext();
        this.userId = userId;
        if (!same) {
            this.store = load();
        }
        this.connected = true;
    }

    public synchronized void logout() {
        connected = false;
        userId = null;
        store = new Store();
    }

    /**
     * The same account has logged in on another device: the server drops this connection and the
     * SDK broadcasts CommonConstants.CONNECTION_CONFLICT. Sending fails until the next login.
     */
    public void conflictLogin() {
        Context ctx;
        synchronized (this) {
            connected = false;
            ctx = context;
        }
        if (ctx != null) {
            ctx.sendBroadcast(new Intent(CommonConstants.CONNECTION_CONFLICT).setPackage(ctx.getPackageName()));
        }
    }

    public void addChatChangeListener(OnChatChangeListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeChatChangeListener(OnChatChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** The conversation with chatId, oldest first. */
    public synchronized List<YYMessage> getMessages(String chatId) {
        List<YYMessage> list = new ArrayList<>();
        for (YYMessage m : store.messages) {
            if (chatId != null && chatId.equals(m.getOppoId())) {
                list.add(m);
            }
        }
        return list;
    }

    /** The image messages of the conversation with chatId, oldest first. */
    public synchronized ArrayList<YYMessage> getImageMessage(String chatId) {
        ArrayList<YYMessage> list = new ArrayList<>();
        for (YYMessage m : getMessages(chatId)) {
            if (m.getType() == YYMessage.TYPE_IMAGE) {
                list.add(m);
            }
        }
        return list;
    }

    public synchronized YYMessage getMessage(int id) {
        for (YYMessage m : store.messages) {
            if (m.get_id() == id) {
                return m;
            }
        }
        return null;
    }

    /** Sends a text; a null or blank text is not sent and null is returned. */
    public YYMessage sendTextMessage(String toId, String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        YYMessage m = newMessage(toId, YYMessage.TYPE_TEXT);
        m.getChatContent().setMessage(text);
        synchronized (this) {
            m.setStatus(connected ? YYMessage.STATUS_SUCCESS : YYMessage.STATUS_FAILED);
        }
        add(m);
        return m;
    }

    /**
     * Sends the picture at path: it is copied into the chat's files with a thumbnail on a worker
     * thread; meanwhile the message shows the original as its thumbnail and is marked loading.
     */
    public YYMessage sendImageMessage(String toId, String path) {
        YYMessage m = newMessage(toId, YYMessage.TYPE_IMAGE);
        m.setRes_original_url(path);
        m.setRes_thumb_local(path);
        add(m);
        uploadImage(m);
        return m;
    }

    /** Sends a recorded audio file of duration seconds. */
    public YYMessage sendAudioMessage(String toId, String path, int duration) {
        YYMessage m = newMessage(toId, YYMessage.TYPE_AUDIO);
        m.setRes_local(path);
        m.getChatContent().setDuration(duration);
        m.setSpecific_status(1);
        synchronized (this) {
            m.setStatus(connected && FileUtils.isFileExist(path) ? YYMessage.STATUS_SUCCESS : YYMessage.STATUS_FAILED);
        }
        add(m);
        return m;
    }

    /** Sends a failed message again. */
    public void resendMessage(int id) {
        YYMessage m = getMessage(id);
        if (m == null) {
            return;
        }
        if (m.getType() == YYMessage.TYPE_IMAGE && !FileUtils.isFileExist(m.getRes_local())) {
            uploadImage(m);
            return;
        }
        synchronized (this) {
            boolean ok = connected && (m.getType() != YYMessage.TYPE_AUDIO || FileUtils.isFileExist(m.getRes_local()));
            m.setStatus(ok ? YYMessage.STATUS_SUCCESS : YYMessage.STATUS_FAILED);
        }
        changed(m);
    }

    /** The other party (fromId) writes a text to this user. */
    public YYMessage receiveTextMessage(String fromId, String text) {
        YYMessage m = newIncoming(fromId, YYMessage.TYPE_TEXT);
        m.getChatContent().setMessage(text);
        add(m);
        return m;
    }

    /** The other party sends an audio clip of duration seconds, downloaded from url on the first tap. */
    public YYMessage receiveAudioMessage(String fromId, String url, int duration) {
        YYMessage m = newIncoming(fromId, YYMessage.TYPE_AUDIO);
        m.setRes_original_url(url);
        m.getChatContent().setDuration(duration);
        add(m);
        return m;
    }

    public void deleteSingleChatById(String pid) {
        String chatId = null;
        synchronized (this) {
            for (Iterator<YYMessage> it = store.messages.iterator(); it.hasNext(); ) {
                YYMessage m = it.next();
                if (m.getPid().equals(pid)) {
                    chatId = m.getOppoId();
                    it.remove();
                }
            }
            if (chatId == null) {
                return;
            }
            save();
        }
        notifyChanged(chatId);
    }

    /** Marks an audio message as played. */
    public void updateAudioReaded(int id) {
        YYMessage m = getMessage(id);
        if (m != null) {
            m.setSpecific_status(1);
            changed(m);
        }
    }

    /** Removes the new-message notification. */
    public void cancelNotifier() {
        Context ctx;
        synchronized (this) {
            ctx = context;
        }
        if (ctx != null) {
            ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
        }
    }

    /** Where message resources (pictures, thumbnails, audio) of this user are kept. */
    public synchronized File getResDir() {
        File dir = new File(context.getFilesDir(), "yyim/res");
        dir.mkdirs();
        return dir;
    }

    /** A message's fields changed (from any thread): store it and tell the listeners. */
    public void changed(YYMessage m) {
        synchronized (this) {
            save();
        }
        notifyChanged(m.getOppoId());
    }

    private void uploadImage(final YYMessage m) {
        m.setStatus(YYMessage.STATUS_SENDING);
        m.setRes_status(YYMessage.RES_STATUS_LOADING);
        changed(m);
        final File dir = getResDir();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                File local = new File(dir, m.getPid() + ".jpg");
                File thumb = new File(dir, m.getPid() + "_thumb.jpg");
                try {
                    FileUtils.copy(new FileInputStream(m.getRes_original_url()), local);
                    m.setRes_local(local.getPath());
                    m.setRes_thumb_local(MessageResDownloadTask.makeThumbnail(local, thumb));
                    ok = true;
                } catch (IOException | RuntimeException e) {
                    ok = false;
                }
                synchronized (YYIMChatManager.this) {
                    m.setRes_status(YYMessage.RES_STATUS_DONE);
                    m.setStatus(ok && connected ? YYMessage.STATUS_SUCCESS : YYMessage.STATUS_FAILED);
                }
                changed(m);
            }
        });
    }

    private YYMessage newMessage(String toId, int type) {
        YYMessage m = new YYMessage();
        m.setPid(UUID.randomUUID().toString());
        synchronized (this) {
            m.setFromId(userId);
        }
        m.setToId(toId);
        m.setType(type);
        m.setDirection(YYMessage.DIRECTION_SEND);
        m.setDate(System.currentTimeMillis());
        return m;
    }

    private YYMessage newIncoming(String fromId, int type) {
        YYMessage m = newMessage(null, type);
        synchronized (this) {
            m.setToId(userId);
        }
        m.setFromId(fromId);
        m.setDirection(YYMessage.DIRECTION_RECEIVE);
        return m;
    }

    private void add(YYMessage m) {
        synchronized (this) {
            if (userId == null) {
                throw new IllegalStateException("not logged in to the IM");
            }
            m.set_id(store.nextId++);
            store.messages.add(m);
            save();
        }
        boolean heard;
        synchronized (listeners) {
            heard = !listeners.isEmpty();
        }
        if (m.getDirection() == YYMessage.DIRECTION_RECEIVE && !heard) {
            notifyNew(m);
        }
        notifyChanged(m.getOppoId());
    }

    private void notifyChanged(final String chatId) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                List<OnChatChangeListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<>(listeners);
                }
                for (OnChatChangeListener l : copy) {
                    l.onChatChanged(chatId);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /** Posts a notification for a message that arrives while no chat screen listens. */
    private void notifyNew(YYMessage m) {
        Context ctx;
        synchronized (this) {
            ctx = context;
        }
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(ctx, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(ctx);
        }
        String text = m.getType() == YYMessage.TYPE_TEXT ? m.getChatContent().getMessage()
                : m.getType() == YYMessage.TYPE_IMAGE ? "[图片]" : "[语音]";
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(m.getFromId())
                .setContentText(text)
                .setAutoCancel(true);
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(ctx, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        nm.notify(NOTIFY_ID, builder.build());
    }

    private File storeFile() {
        return new File(context.getFilesDir(), "yyim/" + userId + ".json");
    }

    private Store load() {
        File f = storeFile();
        if (f.isFile()) {
            try (Reader r = new FileReader(f)) {
                Store s = gson.fromJson(r, Store.class);
                if (s != null && s.messages != null) {
                    return s;
                }
            } catch (IOException | RuntimeException ignored) {
                // an unreadable store starts empty
            }
        }
        return new Store();
    }

    private void save() {
        if (context == null || userId == null) {
            return;
        }
        File f = storeFile();
        f.getParentFile().mkdirs();
        try (Writer w = new FileWriter(f)) {
            gson.toJson(store, w);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write the chat store " + f, e);
        }
    }
}
