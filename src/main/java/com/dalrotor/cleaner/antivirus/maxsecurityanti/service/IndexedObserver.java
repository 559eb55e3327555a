package com.dalrotor.cleaner.antivirus.maxsecurityanti.service;

import androidx.lifecycle.Observer;

/**
 * Follows one of PhonemasterApp's badge flags for MainService: index is the badge it drives in
 * MainService.badgeVisibility (0 boost, 1 clean, 2 cpu). Each change posts the notification again.
 */
public final class IndexedObserver<T> implements Observer<T> {
    public final int index;
    public final MainService service;

    public IndexedObserver(int index, MainService service) {
        this.index = index;
        this.service = service;
    }

    @Override
    public void onChanged(T value) {
        MainService.badgeVisibility.set(this.index, Boolean.TRUE.equals(value));
        MainService.postNotification(this.service);
    }
}
