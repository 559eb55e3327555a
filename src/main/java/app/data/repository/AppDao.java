package app.data.repository;

import androidx.lifecycle.LiveData;

import app.data.model.AppRecord;
import app.data.model.NotificationItem;

import d0.n;
import d0.q.d_2;

import java.util.List;

/**
 * Methods that return Object take a continuation as their last argument. getItems and observeItems
 * return their results directly instead.
 */
public interface AppDao {
    Object insertRecord(AppRecord appRecord, d_2<? super n> continuation);

    Object insertRecords(List<AppRecord> appRecords, d_2<? super n> continuation);

    Object getRecords(d_2<? super List<AppRecord>> continuation);

    List<NotificationItem> getItems();

    /**
     * Gives back a stream of every item through the continuation, while observeItems only watches
     * one package name.
     */
    Object observeAllItems(d_2<? super v.a.h2.b<? extends List<NotificationItem>>> continuation);

    LiveData<List<NotificationItem>> observeItems(String packageName);

    Object updateItems(List<NotificationItem> items, d_2<? super n> continuation);

    Object deleteItems(List<NotificationItem> items, d_2<? super n> continuation);
}
