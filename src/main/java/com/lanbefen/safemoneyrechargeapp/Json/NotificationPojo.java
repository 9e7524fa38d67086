package com.lanbefen.safemoneyrechargeapp.Json;

/**
 * Row type of Inotification.getStatus. Nothing implements that callback or reads a value from it,
 * so it maps no keys.
 */
public class NotificationPojo {
}
