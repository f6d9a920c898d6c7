package com.veldara.forwa.notifyUtils;

import android.service.notification.NotificationListenerService;

/** Answers messaging apps' notifications by the saved rules. (Skeleton: area 3 gives it its behaviour.) */
public class NotificationService extends NotificationListenerService {
}
