package com.veldara.forwa.bulk_messaging_utilities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.onlinetech.autoreply.R;
import com.veldara.forwa.database.AppDatabase;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import data.dao.CampaignRecord;
import data.dao.CampaignDao;

/**
 * Foreground service that sends a campaign's unsent records one at a time: each record opens the
 * chat of its number in the record's messaging app with the message (and the attachment for image,
 * video or document), and is marked sent. It stops when no campaign has unsent records left.
 */
public final class WASenderFgSvc extends Service {
    public static final String CHANNEL_ID = "bulk_sender";
    public static final int NOTIFICATION_ID = 5;
    /** The time the messaging app gets for one message before the next one is opened. */
    public static final long SEND_GAP_MILLIS = 4000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /** Campaigns still sending; touched on the main thread only. */
    private int campaigns;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String campaignName = intent.getStringExtra("campaignName");
        startForeground(NOTIFICATION_ID, notification(campaignName));
        if (intent.getBooleanExtra("start", false)) {
            campaigns++;
            worker.execute(new CampaignSender(intent.getStringExtra("source"), campaignName, intent.getStringExtra("messageType")));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        worker.shutdownNow();
        super.onDestroy();
    }

    private Notification notification(String campaignName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.sender_channel), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.sender_notification_text, campaignName))
                .setOngoing(true)
                .build();
    }

    private void campaignDone() {
        campaigns--;
        if (campaigns == 0) {
            stop();
        }
    }

    private void stop() {
        stopForeground(true);
        stopSelf();
    }

    private AppDatabase database() {
        return AppDatabase.get(this);
    }

    /**
     * The intent to the record's app (the app index of the import and compose dialogs: 1 is
     * WhatsApp Business, else WhatsApp): its chat with the number and the message; image, video
     * and document are shared to that chat with the attachment, or go as text when none was picked.
     */
    private Intent chatIntent(CampaignRecord record, String messageType) {
        String phone = (record.countryCode + record.number).replaceAll("[^0-9]", "");
        String mimeType = "image".equals(messageType) ? "image/*"
                : "video".equals(messageType) ? "video/*"
                : "document".equals(messageType) ? "application/pdf" : null;
        Intent intent;
        if (mimeType == null || record.filePath == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + phone + "&text=" + Uri.encode(record.message)));
        } else {
            Uri attachment = Uri.parse(record.filePath);
            if (attachment.getScheme() == null) {
                attachment = Uri.fromFile(new File(record.filePath));
            }
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType(mimeType);
            intent.putExtra(Intent.EXTRA_STREAM, attachment);
            intent.putExtra(Intent.EXTRA_TEXT, record.message);
            intent.putExtra("jid", phone + "@s.whatsapp.net");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setPackage(getString("1".equals(record.appName) ? R.string.keyWhatsappBusiness : R.string.keyWhatsapp));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** One step of a campaign on the worker: sends its first unsent record, then the next after the gap. */
    private final class CampaignSender implements Runnable {
        private final String source;
        private final String campaignName;
        private final String messageType;

        CampaignSender(String source, String campaignName, String messageType) {
            this.source = source;
            this.campaignName = campaignName;
            this.messageType = messageType;
        }

        @Override
        public void run() {
            CampaignDao dao = database().campaignDao();
            List<CampaignRecord> unsent = dao.getUnsent(source, campaignName);
            if (unsent.isEmpty()) {
                handler.post(WASenderFgSvc.this::campaignDone);
                return;
            }
            CampaignRecord record = unsent.get(0);
            Intent chat = chatIntent(record, messageType);
            handler.post(() -> startActivity(chat));
            dao.markSent(record.id, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
            handler.postDelayed(() -> {
                if (!worker.isShutdown()) {
                    worker.execute(this);
                }
            }, SEND_GAP_MILLIS);
        }
    }
}
