package com.minovio.health.widget.basetools;

/** 关于这个包
 */
public final class BaseToolsConstants {
}
