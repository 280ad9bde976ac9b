package com.minovio.health.fragment;

/**
 * Told by a home tab how a share it started ended.
 */
public interface ShareListener {

    void ShareSuccess(String message);

    void ShareFailed(String message);
}
