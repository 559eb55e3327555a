package app.core.common.observer;

import app.data.repository.Priority;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.service.MainService;

import androidx.lifecycle.Observer;

/**
 * Follows PhonemasterApp.eventBus for MainService: a LOW battery shows the battery tile's badge,
 * NORMAL hides it, and the notification is posted again.
 */
public final class ServiceStateObserver<T> implements Observer<T> {
    public final MainService service;

    public ServiceStateObserver(MainService service) {
        this.service = service;
    }

    @Override
    public void onChanged(T value) {
        if (value == null) {
            return;
        }
        // Index 3 is the battery badge in MainService.badgeVisibility.
        MainService.badgeVisibility.set(3, value == Priority.LOW);
        MainService.postNotification(this.service);
    }
}
