package com.minovio.health.widget.sharepl;

/**
 * Only two constants exist, so an unset gender can only be null.
 */
public enum UserInfo$Gender {
    BOY,
    GIRL;
}
