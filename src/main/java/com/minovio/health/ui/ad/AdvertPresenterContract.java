package com.minovio.health.ui.ad;

/**
 * What an advert view asks of its presenter: load the adverts of one position (and module), and
 * stop, after which late answers are dropped.
 */
public interface AdvertPresenterContract {
    void loadAdvert(String position, String moduleId);

    void stop();
}
