package com.minovio.health.widget.sharepl;

public class UserInfo {
    /**
     * Only two constants exist, so an unset gender can only be null.
     */
    public enum Gender {
        BOY,
        GIRL;
    }
}
