package com.lanbefen.safemoneyrechargeapp.Json;

/**
 * Row type of IDownlineList.getBalTranDownlineList. Every screen leaves that callback empty and
 * reads no value from it, so it maps no keys.
 */
public class BalTransDownlineListPojo {
}
