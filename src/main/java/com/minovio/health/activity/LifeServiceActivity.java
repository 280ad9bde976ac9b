package com.minovio.health.activity;

/**
 * Life services: the web page screen opened with the life-service page's "webUrl", its "title"
 * and "hidbtn" (hides the share button), as SimpleWebActivity reads them.
 */
public class LifeServiceActivity extends SimpleWebActivity {
}
